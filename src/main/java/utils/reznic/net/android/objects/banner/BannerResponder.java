package utils.reznic.net.android.objects.banner;

import java.util.ArrayList;

public interface BannerResponder {

	/**
	 * Called on the main thread with the banners that loaded; error is true when none
	 * loaded.
	 */
	public void onFinishBannerLoad(ArrayList<BannerObject> banners, boolean error);
}
