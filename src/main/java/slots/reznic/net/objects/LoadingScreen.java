/*
 * Full-screen loading image. The constructor reads an asset into a jPCT texture, and draw
 * stretches it over the whole frame buffer. A load failure is only logged, and delete drops the
 * texture reference.
 */
package slots.reznic.net.objects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.threed.jpct.Texture;

import java.io.BufferedInputStream;

import slots.reznic.net.mangers.SlotsSpriteManager;
import slots.reznic.net.utils.AbstractUtilsAPI;
import slots.reznic.net.utils.Param;

public class LoadingScreen {

    private Texture texture;

    private int imgW = 0;

    private int imgH = 0;

    private boolean visible = false;

    public LoadingScreen() {
        loadingTexture( "graphics/loading_screen.png" );
        imgW = texture.getWidth();
        imgH = texture.getHeight();
    }

    private void loadingTexture(final String url) {
        try {
            // Builds the texture only when none exists, so repeated calls keep the first one.
            if( texture == null ) {
                texture = new Texture( getBitmap( url ), true );
            }
        } catch( Exception e ) {
            AbstractUtilsAPI.logW( SlotsSpriteManager.class, "LoadingScreen" + e );
            AbstractUtilsAPI.logE( SlotsSpriteManager.class, e );
        }
    }

    /**
     * Opens the asset through the app context and decodes it, closing the stream in finally. An
     * open or decode error is logged and null is returned, while an error from close propagates.
     */
    private static Bitmap getBitmap(final String imgUrl) throws Exception {
        Bitmap bitmap = null;
        BufferedInputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream( Param.context.getAssets().open( imgUrl ) );

            bitmap = BitmapFactory.decodeStream( inputStream );
        } catch( Exception e ) {
            AbstractUtilsAPI.logW( LoadingScreen.class, "getBitmap(): " + e );
        } finally {
            if( inputStream != null ) {
                inputStream.close();
            }
        }

        return bitmap;
    }

    public void setVisible(final boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }

    public void draw() {
        try {
            // Copies the whole imgW by imgH image into a screen-sized target so it is scaled to
            // fill it; catching Error keeps a failed blit from escaping draw.
            Param.fb.blit( texture, 0, 0, 0, 0, imgW, imgH, Param.screenWidth, Param.screenHeight, 100, false, null );
        } catch( Error e ) {
            AbstractUtilsAPI.logE( getClass(), e );
        }
    }

    public void delete() {
        texture = null;
    }
}
