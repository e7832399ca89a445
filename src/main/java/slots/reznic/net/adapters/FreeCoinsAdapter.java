/*
 * Fills each list row with one GameObject's bitmap, title and text, and sends a tap on the row's
 * install button to the listener given at construction, passing that row's game.
 */
package slots.reznic.net.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import slots.reznic.net.R;
import slots.reznic.net.mangers.banners.GameObject;

/**
 * Rows of the free-coins dialog: a companion game's icon, title, text and install button.
 */
public class FreeCoinsAdapter extends ArrayAdapter<GameObject> {

	public interface OnGameClickListener {
		public void OnClick(GameObject game);
	}

	private OnGameClickListener listener;

	public FreeCoinsAdapter(Context context, int resource, ArrayList<GameObject> games, OnGameClickListener listener) {
		super(context, resource, games);
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// Inflates only when the list offers no row to reuse; a reused row keeps its views,
			// and the lines below refill them.
			row = LayoutInflater.from(getContext()).inflate(R.layout.free_coint_adapter, parent, false);
		}
		final GameObject game = getItem(position);
		((ImageView) row.findViewById(R.id.banner_icon)).setImageBitmap(game.bitmap);
		((TextView) row.findViewById(R.id.banner_desc_title)).setText(game.title);
		((TextView) row.findViewById(R.id.banner_desc_text)).setText(game.text);
		// The click handler is set again on every call, so a reused row reports the game now at
		// its position, not the one it showed before.
		row.findViewById(R.id.banner_install_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.OnClick(game);
			}
		});
		return row;
	}
}
