/*
 * Data record for one promoted app offer; FreeCoinsManager.init sets installed.
 */
package slots.reznic.net.mangers.banners;

import android.graphics.Bitmap;

public class GameObject {
    public int id;
    public Bitmap bitmap;
    public String title;
    public String packageName;
    public String text;
    public String marketURL;
    public String successInstallText;
    public boolean installed = false;
}
