/*
 * Holds the shared texture list that banners append to; deleteAll drops it.
 */
package slots.reznic.net.mangers;

import com.threed.jpct.Texture;

import java.util.ArrayList;

public class SlotsAtlasManager {

	public static ArrayList<Texture> textures = null;

	public static void deleteAll(){
		
		textures = null;
	}
	
}
