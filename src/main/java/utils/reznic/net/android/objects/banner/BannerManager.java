package utils.reznic.net.android.objects.banner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import utils.reznic.net.Utils;

/**
 * Fetches banner images off the main thread and hands them to the responder on the main thread.
 */
public class BannerManager {

	private final Activity activity;
	private final String[] urls;
	private BannerResponder responder;

	public BannerManager(Activity activity, String[] urls) {
		this.activity = activity;
		this.urls = urls;
	}

	public void setResponder(BannerResponder responder) {
		this.responder = responder;
	}

	public void load() {
		new Thread(new Runnable() {
			public void run() {
				final ArrayList<BannerObject> banners = new ArrayList<BannerObject>();
				for (String url : urls) {
					Bitmap bitmap = null;
					try {
						InputStream in = new URL(url).openStream();
						try {
							bitmap = BitmapFactory.decodeStream(in);
						} finally {
							in.close();
						}
					} catch (Exception e) {
						Utils.LOG.w(BannerManager.class, "load(): " + url + " " + e);
					}
					if (bitmap != null) banners.add(new BannerObject(bitmap, url));
				}
				// The responder loads again on an error and adds what it is handed, so the
				// loading fails only when no banner came.
				final boolean error = banners.isEmpty();
				activity.runOnUiThread(new Runnable() {
					public void run() {
						responder.onFinishBannerLoad(banners, error);
					}
				});
			}
		}).start();
	}
}
