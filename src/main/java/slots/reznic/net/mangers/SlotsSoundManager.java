/*
 * Owns one SoundPool with four preloaded effects. prepareSound builds it, play starts a track by
 * its index in track, and the mute and restore methods change the volume of stream IDs kept by
 * WonController and each drum. Nothing is loaded while soundEnable is false, and play returns -1
 * until a pool exists.
 */
package slots.reznic.net.mangers;

import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import slots.reznic.net.R;
import slots.reznic.net.controllers.WonController;
import slots.reznic.net.utils.AbstractUtilsAPI;
import slots.reznic.net.utils.Param;

import utils.reznic.net.Utils;

public class SlotsSoundManager {

    private static SoundPool player = null;
    public static int bigCashStreamId;

    public static int[] track;
    public static boolean soundEnable = true;

    public static void prepareSound(){
        if(soundEnable) {
            try {
                // Any earlier pool is released first, so repeated calls never keep two pools
                // alive.
                deleteAll();

                // At most 5 streams play at once; load returns sound IDs right away while decoding
                // continues in the background.
                player = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

                track = new int[4];

                track[0] = player.load(Param.context, R.raw.spinning_reels, 1);
                track[1] = player.load(Param.context, R.raw.smallcash, 1);
                track[2] = player.load(Param.context, R.raw.wonline, 1);
                track[3] = player.load(Param.context, R.raw.applause, 1);

                Utils.LOG.d(SlotsSoundManager.class, new String[]{"spinningReelsStreamID " + track});
            } catch (Exception e) {
                AbstractUtilsAPI.logE(SlotsSoundManager.class, e);
            }
        }
    }

    public static SoundPool getPlayer(){
        return player;
    }

    public static void restoreAllSounds(){
        if(player!=null) {
            // Volume 1 on both channels undoes stopAllSounds; with no pool a new one is built
            // instead, which does nothing while sound is disabled.
            player.setVolume(WonController.getShowLineSoundStreamId(), 1, 1);
            player.setVolume(WonController.getCoinfallSoundStreamId(), 1, 1);
            player.setVolume(WonController.getScreamSoundStreamId(), 1, 1);
            if(SlotsObjectManager.drum != null) {
                for (int i = 0; i < SlotsObjectManager.drum.length; i++)
                    player.setVolume(SlotsObjectManager.drum[i].getSoundTrackStreamId(), 1, 1);
            }
        }
        else
            prepareSound();
    }

    public static void stopAllSounds(){
        if(player!=null) {
            Log.v("app", "stop all sounds ");
            // Streams are muted rather than stopped, so looping sounds keep running silently until
            // restoreAllSounds.
            player.setVolume(WonController.getShowLineSoundStreamId(), 0, 0);
            player.setVolume(WonController.getCoinfallSoundStreamId(), 0, 0);
            player.setVolume(WonController.getScreamSoundStreamId(), 0, 0);
            if(SlotsObjectManager.drum != null) {
                for (int i = 0; i < SlotsObjectManager.drum.length; i++)
                    player.setVolume(SlotsObjectManager.drum[i].getSoundTrackStreamId(), 0, 0);
            }
        }
    }

    public static void resumAllSounds(){
    }

    // Plays the track once; muted when sound is disabled
    public static int play(int trackId, int loopTime,  float rate){

            try {
                if(soundEnable) {
                    if (player != null) {
                        AbstractUtilsAPI.logI(SlotsSoundManager.class, " starting soundtrack");
                        // Loop 0 plays once at priority 0; SoundPool returns the stream ID, or 0
                        // if it could not start.
                        return player.play(track[trackId], 1, 1, 0, 0, rate);
                    }
                }
                else {
                    if (player != null) {
                        AbstractUtilsAPI.logI(SlotsSoundManager.class, " starting soundtrack");
                        return player.play(track[trackId], 0, 0, 0, 0, rate);
                    }
                }
            }
            catch (Exception e){
                // A trackId outside 0 to 3 throws ArrayIndexOutOfBoundsException and ends here, so
                // the caller gets -1, as with no pool.
                e.printStackTrace();
            }


        return -1;
    }

    public static void deleteAll(){
        if(player!=null) {
            // Nulling the field after release makes play, stop and the volume methods skip the
            // pool until prepareSound runs again.
            player.release();
            player = null;
        }
    }

    public static void stop(int streamId){
        if(player!=null)
        player.setVolume(streamId, 0, 0);
    }
}
