package utils.reznic.net.android.objects.banner;

import android.graphics.Bitmap;

/**
 * A loaded banner: its image and the address it came from.
 */
public class BannerObject {
	public Bitmap bitmap;
	public String url;

	public BannerObject(Bitmap bitmap, String url) {
		this.bitmap = bitmap;
		this.url = url;
	}
}
