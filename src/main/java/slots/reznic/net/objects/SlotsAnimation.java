/*
 * Collects the frames of one named animation in a list indexed by the frame number at the end of
 * each sprite's file name. addSprite skips sprites whose base name differs, comparing without
 * case, and getSprite logs an error and returns null for an out-of-range id.
 */
package slots.reznic.net.objects;

import java.util.ArrayList;

import slots.reznic.net.utils.AbstractUtilsAPI;
import slots.reznic.net.utils.StringUtils;

public class SlotsAnimation {

    private ArrayList<SlotsSprite> sprites;

    private String animationName;

    public SlotsAnimation(final String animationName) {

        this.animationName = animationName;

        sprites = new ArrayList<SlotsSprite>();
    } // END of constructor

    public void addSprite(final SlotsSprite sprite) {
        final String tempName = StringUtils.getAnimationFrameName( sprite.getFileName() );
        if( animationName.equalsIgnoreCase( tempName ) ) {
            final int num = StringUtils.getCountNumberFromEnd( sprite.getFileName() );

            // Pads with null up to the frame's index so frames may arrive in any order; frame 3
            // first gives size 4 with slots 0 to 2 empty, and a repeated number replaces the
            // earlier sprite.
            while( num + 1 > sprites.size() ) {
                sprites.add( null );
            }

            sprites.set( num, sprite );
        }
    } // END of addSprite

    public SlotsSprite getSprite(final int id) {
        if( (id >= 0) && (id < sprites.size()) ) {
            return sprites.get( id );
        } else {
            AbstractUtilsAPI.logE( getClass(), "getSprite(): there is no sprite on position:" + id );
            return null;
        }
    } // END of getSprite

    public int getSpriteArrayListSize() {
        return sprites.size();
    }

    public String getName() {
        return animationName;
    }
}
