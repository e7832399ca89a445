/*
 * A falling coin animation. startCoin builds a fresh trajectory from a random side and horizontal
 * offset. Each draw then advances the position along that trajectory, steps the spin frame, and
 * hides the coin once it passes lowerLimit. Position and sprite frame use separate time values,
 * both running from 0 to 1. The limits stay 0 until setHorizontalLimits sets them, and both the
 * start x and the landing x are derived from them.
 */
package slots.reznic.net.objects;

import slots.reznic.net.controllers.TrajectoryAniamtionController;
import slots.reznic.net.interfaces.DrawableInterface;
import slots.reznic.net.mangers.SlotsAnimationManager;
import slots.reznic.net.mangers.SlotsSpriteManager;
import slots.reznic.net.utils.Param;
import slots.reznic.net.utils.SpriteDrawer;

import utils.reznic.net.Utils;

public class Coin implements DrawableInterface {
	private int leftLimit = 0;
	private int rightLimit = 0;
	private TrajectoryAnimationDataPack tadp = null;
	private Trajectory trajectory=null;
	private SlotsAnimation animation=null;
	private int x = 0;
	private int y = 0;
	private float positionAnimationT = 0;
	private float spriteAnimationT = 0;
	private float spriteAnimaitonTIncriment = 0;
	private boolean visible = false;
	private SlotsSprite sprite = null;
	private int dimension = 1100;
	private int spinRotationDirectionId = 0;
	private int lowerLimit=0;

	public Coin() {
		animation = SlotsAnimationManager.getAnimation("anim_coin_");
		this.initializeTrajectory();
		this.leftLimit=0;
		this.rightLimit=0;
		sprite=animation.getSprite(0);
		// The coin counts as gone once its y reaches the screen height minus the bottom panel's
		// height, plus one coin height.
		lowerLimit=Param.screenHeight-SlotsSpriteManager.getSprite("game_bg_botom.png").getHeightOnScreen()+sprite.getHeightOnScreen();
	}

	private void initializeTrajectory() {

		// Six values form three x,y points: a start just left of the screen, a middle point near
		// the top, and an end below the screen at a small random depth.
		float[] pointArray = new float[] { (-Param.screenWidth * 5 / 100), (Param.screenHeight * 2 / 100), ((Param.screenWidth / 2) - Param.screenWidth * 20 / 100), (Param.screenHeight * 2 / 100),
				((Param.screenWidth / 2) - Param.screenWidth * 20 / 100), (Param.screenHeight + Param.screenHeight * 6 / 100) + (Utils.getRandomInt(Param.screenHeight * 3 / 100))  };
		int[] sectionArray = new int[] { 3 };
		float[] fallDuration = new float[] { 1.1f };
		trajectory = new Trajectory(pointArray, sectionArray, fallDuration);
	}

	public void setHorizontalLimits(int l, int r) {
		leftLimit = l;
		rightLimit = r;
	}
	/*
	 * sets up a new random fall trajectory and starts the coin
	 */
	public void startCoin(int startPosition) {

		initializeTrajectory();
		int xRange = Utils.getRandomInt(Param.screenWidth * 35 / 100);
		int yRange = Utils.getRandomInt(Param.screenHeight * 5 / 100);
		visible = true;
		this.spinRotationDirectionId = Utils.getRandomInt(2);
		this.spriteAnimationT = 1.0f / (Utils.getRandomInt(8) + 1);
		positionAnimationT = 0;
		this.spriteAnimaitonTIncriment = 1f / 60f;
		// reset end set start point
		switch (startPosition) {// set start X
		// Any startPosition other than 0 or 1 keeps the start x set by initializeTrajectory.
		case 0: {// from right
			trajectory.pointsArray[0] = rightLimit;
			break;
		}
		case 1: {// from left
			trajectory.pointsArray[0] = leftLimit;
			break;
		}

		}
		trajectory.pointsArray[1] = trajectory.pointsArray[1] + yRange;
		// The middle and end points share one x, placed around rightLimit/2 with a random shift.
		// For example, screen width 1000 and rightLimit 1000 give 500 - 175 = 325, plus a random
		// offset drawn over 35% of the width.
		trajectory.pointsArray[4] = rightLimit / 2 - Param.screenWidth * 35 / 200 + (xRange);
		trajectory.pointsArray[2] = rightLimit / 2 - Param.screenWidth * 35 / 200 + (xRange);
		trajectory.pointsArray[5] = trajectory.pointsArray[5] + Utils.getRandomInt(Param.screenHeight * 3 / 100);
		// The frame index is t times the frame count; for example, t = 0.5 with 12 frames gives
		// frame 6.
		int frame = (int) (this.spriteAnimationT / (1.0f / animation.getSpriteArrayListSize()));
		
		if (frame > animation.getSpriteArrayListSize() - 1) {
			frame = 0;
		}

		sprite = animation.getSprite(frame);

	}

	private void positionAnimate() {

		tadp = TrajectoryAniamtionController.animationPosition2D(trajectory, positionAnimationT);
		x = (int) tadp.x;
		y = (int) tadp.y;
		// The controller returns the advanced time; wrapping it to 0 at 1 restarts the path if the
		// coin has not been hidden yet.
		positionAnimationT = tadp.t;
		// check for end of animation
		if (positionAnimationT >= 1) {
			positionAnimationT = 0;
		}
	}

	private void spriteAnimate() {

		switch (spinRotationDirectionId)// check for direction
		{
		case 0: {// normal

			// The spin advances 1/60 per draw, so its speed follows the frame rate; wrapping just
			// before 1 keeps the index below the frame count.
			spriteAnimationT = spriteAnimationT + spriteAnimaitonTIncriment;
			// check for end sprite
			if (spriteAnimationT >= 1.0f - spriteAnimaitonTIncriment)
				spriteAnimationT = 0;

			int frame = (int) (this.spriteAnimationT / (1.0f / animation.getSpriteArrayListSize()));
			if (frame > animation.getSpriteArrayListSize() - 1) {
				sprite = animation.getSprite(0);
				spriteAnimationT = 0;
			} else
				sprite = animation.getSprite(frame);
		}
			break;
		case 1: {// reverse
			spriteAnimationT = spriteAnimationT - spriteAnimaitonTIncriment;
			// check for end sprite
			if (spriteAnimationT < 0)
				spriteAnimationT = 1.0f - spriteAnimaitonTIncriment;

			int frame = (int) (this.spriteAnimationT / (1.0f / animation.getSpriteArrayListSize()));

			if (frame >= animation.getSpriteArrayListSize())
				frame = animation.getSpriteArrayListSize() - 1;
			sprite = animation.getSprite(frame);
		}
			break;

		}
	}

	/*
	 * check for coin is out of screen
	 * 
	 */
	private void checkForClose() {
		if (y >= lowerLimit) {
			// Restores the default middle and end points before hiding; startCoin sets them again
			// at the next launch.
			trajectory.pointsArray[4] = (Param.screenWidth / 2) - Param.screenWidth * 20 / 100;
			trajectory.pointsArray[2] = (Param.screenWidth / 2) - Param.screenWidth * 20 / 100;
			trajectory.pointsArray[5] = (Param.screenHeight + Param.screenHeight * 6 / 100) + (Utils.getRandomInt(Param.screenHeight * 3 / 100));
			visible=false;
		}
	}
	@Override
	public void setVisibleState(boolean s) {

		visible = s;
	}

	@Override
	public boolean getVisibleState() {

		return visible;
	}
	@Override
	public void draw() {
		if(visible){
			positionAnimate();
			spriteAnimate();
			checkForClose();
			// The visibility is checked again because checkForClose may have just hidden the coin,
			// so its off-screen frame is not drawn.
			if(visible)
				SpriteDrawer.drawSprite(x, y, sprite, dimension);
			
		}

	}
	
	public float getFallTime(){
		return trajectory.sectionDurationArray[0];
	}

}
