/*
 * Turns a bitmap into a clickable banner and lays out all banners again. Each call appends a
 * texture, a sprite using that texture, a SlotsBanner tied to the sprite and link, and registers
 * the banner as a button. Then every banner is rescaled to an equal share of the height between
 * the upper and bottom frames and stacked with even gaps. bannerCount only makes sprite names
 * unique, and deleteAll resets it.
 */
package slots.reznic.net.mangers;

import android.graphics.Bitmap;

import com.threed.jpct.Texture;

import slots.reznic.net.objects.SlotsBanner;
import slots.reznic.net.objects.SlotsSprite;
import slots.reznic.net.utils.AbstractUtilsAPI;
import slots.reznic.net.utils.Param;

import utils.reznic.net.Utils;

public class SlotsBannerManager {
	
	public static int bannerCount = 0;

	public static void addBannerInitMaterial(Bitmap bitmap, String url){
		
		if(SlotsAtlasManager.textures != null) {
			
			try {

				// The texture must be appended before the sprite below, which takes the last
				// texture index as its own; without one no banner is added.
				SlotsAtlasManager.textures.add(new Texture(bitmap, true));

			} catch (Exception e) {
				
				AbstractUtilsAPI.logE(SlotsSpriteManager.class, e);
				// A failed texture leaves the sprite, banner and button lists untouched.
				return;
			}
		
			// The sprite's index is the list size before the add.
			SlotsSpriteManager.slotsSprite.add(new SlotsSprite(SlotsSpriteManager.slotsSprite.size(), SlotsAtlasManager.textures.size() - 1, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
					"banner_"+bannerCount, true));
			
			SlotsObjectManager.slotsBanner.add(new SlotsBanner(SlotsSpriteManager.slotsSprite.get(SlotsSpriteManager.slotsSprite.size() - 1), Param.SLOTS_GAME_STATE.GAME, url));
			
			SlotsInterfaceManager.buttonObjects.add(SlotsObjectManager.slotsBanner.get(SlotsObjectManager.slotsBanner.size() - 1));
			
			bannerCount++;

			/*horizontal margin of the left frame*/
			int bannerLiftMargin = SlotsObjectManager.slotsGameSceneLeftFrame[0].getSprite().getWidthOnScreen() * SlotsObjectManager.slotsGameSceneLeftFrame[0].getDimension() / 1000;
			// The panel the banners are scaled to fit and centred in.
			int availableBannerWidth = Param.screenWidth - bannerLiftMargin * 2;

			// Screen height minus the scaled upper and bottom frames; getDimension scales in
			// thousandths, so 1000 is natural size.
			int availableBannerHeight = Param.screenHeight - (
					SlotsObjectManager.slotsGameSceneUpperFrame.getDimension() * SlotsObjectManager.slotsGameSceneUpperFrame.getSprite().getHeightOnScreen() / 1000 +
					SlotsObjectManager.slotsGameSceneBottomFrame.getDimension() * SlotsObjectManager.slotsGameSceneBottomFrame.getSprite().getHeightOnScreen() / 1000);
			/*set origin demensions*/
			for(int i = 0; i < SlotsObjectManager.slotsBanner.size(); i++){

				// Every banner gets an equal slice, so adding one shrinks the others: with 900 px
				// and three banners, each must fit in 300 px.
				SlotsBannerManager.setDimensions(SlotsObjectManager.slotsBanner.get(i), availableBannerHeight/SlotsObjectManager.slotsBanner.size(), availableBannerWidth);

			}
			
			/*get full dimension*/
			int bannersSumUpHeight = 0;
			
			for(int i = 0; i < SlotsObjectManager.slotsBanner.size(); i++){
				
				int dimension = SlotsObjectManager.slotsBanner.get(i).getDimension();

				bannersSumUpHeight += SlotsObjectManager.slotsBanner.get(i).getSprite().getHeightOnScreen() * dimension / 1000;
			}
			
			/*calculate vertical margin*/
			int verticalMargin = (availableBannerHeight - bannersSumUpHeight) / (SlotsObjectManager.slotsBanner.size() + 1);

			/*drawing screen*/
			int currentHeightPosition = SlotsObjectManager.slotsGameSceneUpperFrame.getDimension() * SlotsObjectManager.slotsGameSceneUpperFrame.getSprite().getHeightOnScreen() / 1000 ;

			for(int i = 0; i < SlotsObjectManager.slotsBanner.size(); i++){

				// Y is each banner's centre: the cursor moves half its height plus a gap, then the
				// other half. With upper frame height H, two 300 px banners and a gap of 100, the
				// centres land at H+250 and H+650.
				currentHeightPosition += SlotsObjectManager.slotsBanner.get(i).getDimension() * SlotsObjectManager.slotsBanner.get(i).getSprite().getHeightOnScreen() / 2000 + verticalMargin;
				SlotsObjectManager.slotsBanner.get(i).setY(currentHeightPosition);
				currentHeightPosition += SlotsObjectManager.slotsBanner.get(i).getDimension() * SlotsObjectManager.slotsBanner.get(i).getSprite().getHeightOnScreen() / 2000;
				// X is half the available width, not offset by the left margin.
				SlotsObjectManager.slotsBanner.get(i).setX(availableBannerWidth / 2);
			}
		}else{
			
			Utils.LOG.w(SlotsBannerManager.class, "SlotsAtlasManager.textures is null");
		}
	}

	/**
	 * Scales from the width when the sprite's width/height ratio exceeds the area's, otherwise
	 * from the height, so the banner fits the area it is centred in. The result is in thousandths.
	 */
	private static void setDimensions(SlotsBanner slotsBanner, int availableBannerHeight, int availableBannerWidth) {
		
		float bannerCoef = (float) slotsBanner.getSprite().getWidthOnScreen() / slotsBanner.getSprite().getHeightOnScreen();

		float availableBannerCoef = (float) availableBannerWidth / availableBannerHeight;
		
		if(bannerCoef > availableBannerCoef){

			// E.g. a 400x100 sprite in a 600x300 area: ratio 4 exceeds 2, so dimension =
			// 1000*600/400 = 1500 and the banner shows at 600x150.
			int dimension = 1000 * availableBannerWidth / slotsBanner.getSprite().getWidthOnScreen();
			
			slotsBanner.setDimension(dimension);
			
		}else{
			
			int dimension = 1000 * availableBannerHeight / slotsBanner.getSprite().getHeightOnScreen();
			slotsBanner.setDimension(dimension);
		}
	}

	public static void deleteAll() {

		bannerCount = 0;
		
	}
}
