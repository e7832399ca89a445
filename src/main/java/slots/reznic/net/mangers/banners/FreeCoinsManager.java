/*
 * Offers coin rewards for installing other apps. The constructor fills a fixed list of three
 * GameObject entries, and init checks each entry against the saved Settings and the device's
 * installed packages. A newly found install adds 1000 to the score, shows its toast and is
 * recorded through disableFreeCoins, so later runs see it through haveFreeCoins and pay nothing
 * again. If any entry is still uninstalled, showDialog lists the remaining ones, and tapping one
 * opens that entry's store URI.
 */
package slots.reznic.net.mangers.banners;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

import slots.reznic.net.R;
import slots.reznic.net.adapters.FreeCoinsAdapter;
import slots.reznic.net.mangers.Settings;

import utils.reznic.net.StringUtils;
import utils.reznic.net.Utils;

public class FreeCoinsManager {
    private Activity activity;
    private Settings settings;
    /**
     * Holds the offers in display order; showDialog removes installed entries from it in place, so
     * after construction it only shrinks.
     */
    private ArrayList<GameObject> games = new ArrayList<>();

    /**
     * Each icon is decoded from resources here, and the ids given below are the keys Settings uses
     * to remember paid rewards.
     */
    public FreeCoinsManager(Activity activity, Settings settings) {
        this.activity = activity;
        this.settings = settings;
        GameObject burp = new GameObject();
        burp.id = 1;
        burp.bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_burp);
        burp.title = "Burplings Expansion Free";
        burp.text = "Install and get 1000 coins";
        burp.packageName = "burplingsexp.reznic.net";
        burp.marketURL = "market://details?id=burplingsexp.reznic.net&referrer=utm_source%3Dslots.free.coins%26utm_medium%3Dslots.free.coins%26utm_campaign%3DRA";
        burp.successInstallText = "Congratulation!!!\n You have received 1000 Coins for installing the Burplings";

        GameObject domino = new GameObject();
        domino.id = 2;
        domino.bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_domino);
        domino.packageName = "domino.reznic.net";
        domino.text = "Install and get 1000 coins";
        domino.title = "Dominoes Online Free";
        domino.marketURL = "market://details?id=domino.reznic.net&referrer=utm_source%3Dslots.free.coins%26utm_medium%3Dslots.free.coins%26utm_campaign%3DRA";
        domino.successInstallText = "Congratulation!!!\n You have received 1000 Coins for installing the Dominoes Online";

        GameObject yahtzee = new GameObject();
        yahtzee.id = 3;
        yahtzee.bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_yahtzee);
        yahtzee.packageName = "yahtzee.reznic.net";
        yahtzee.text = "Install and get 1000 coins";
        yahtzee.title = "Yahtzee Online Free";
        yahtzee.marketURL = "market://details?id=yahtzee.reznic.net&referrer=utm_source%3Dslots.free.coins%26utm_medium%3Dslots.free.coins%26utm_campaign%3DRA";
        yahtzee.successInstallText = "Congratulation!!!\n You have received 1000 Coins for installing the Yahtzee Online";

        games.add(burp);
        games.add(domino);
        games.add(yahtzee);
    }

    public void init() {
        for (final GameObject game : games) {
            // A reward already recorded in Settings marks the entry installed without paying
            // again, whether or not the app is still present.
            if (settings.haveFreeCoins(game.id)) {
                game.installed = true;
            } else {
                if (isAppInstalled(activity, game.packageName)) {
                    game.installed = true;
                    Toast.makeText(activity, game.successInstallText, Toast.LENGTH_LONG).show();
                    // Each newly detected package pays in the same pass, so two new installs add
                    // 2000 coins.
                    settings.setScore(settings.getScore() + 1000);
                    settings.disableFreeCoins(game.id);
                }
            }
        }
        // The dialog appears only when at least one entry is still uninstalled; once all three are
        // paid, init ends silently.
        boolean allInstalled = true;
        for (GameObject game : games) {
            if (!game.installed) {
                allInstalled = false;
                break;
            }
        }
        if (!allInstalled) {
            showDialog();
        }
    }

    private void showDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.setTitle("Free Coins");
        dialog.setContentView(R.layout.dialog);
        ListView listview = (ListView) dialog.findViewById(R.id.dialog_list_view);
        // Removing through the iterator is what allows deletion while walking the list, so the
        // adapter receives only offers not yet installed.
        Iterator<GameObject> it = games.iterator();
        while (it.hasNext()) {
            GameObject go = it.next();
            if (go.installed) {
                it.remove();
            }
        }
        FreeCoinsAdapter adapter = new FreeCoinsAdapter(activity, 0, games, new FreeCoinsAdapter.OnGameClickListener() {
            @Override
            public void OnClick(GameObject game) {
                // Opening the market URI throws ActivityNotFoundException when no app handles it;
                // both catches log the error and keep the game running.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(game.marketURL));
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Utils.LOG.e(getClass(), e, "runIntentForView");
                } catch (Exception e) {
                    Utils.LOG.e(getClass(), e, "runIntentForView");
                }
            }
        });

        listview.setAdapter(adapter);

        // Showing is skipped when the activity is already finishing, because the dialog needs a
        // live window.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    private boolean isAppInstalled(Context context, String packageName) {
        // A null or empty package name counts as installed, so such an entry can never keep the
        // dialog open.
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            return true;
        }
        PackageManager pm = context.getPackageManager();
        boolean installed;
        // getPackageInfo succeeds only for a package present on the device; NameNotFoundException
        // is the not-installed answer.
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

}
