/*
 * A sprite-backed touch button. setMotionEvent feeds touches into a state machine over
 * Param.BUTTON_STATE, and draw picks the sprite for the current state. In normal mode the event
 * fires on touch down or on release, as chosen by the constructor's flag. When secondActiveState
 * is set, only a touch down while in that state fires it. Each firing needs
 * MainController.touchPermission and clears it. A freeze set through setFreezState overrides the
 * state at every draw.
 */
package slots.reznic.net.objects;

import android.graphics.Rect;
import android.view.MotionEvent;

import slots.reznic.net.controllers.MainController;
import slots.reznic.net.interfaces.ButtonInterface;
import slots.reznic.net.interfaces.DrawableInterface;
import slots.reznic.net.mangers.SlotsEventManager;
import slots.reznic.net.mangers.SlotsSpriteManager;
import slots.reznic.net.utils.AbstractUtilsAPI;
import slots.reznic.net.utils.Param;
import slots.reznic.net.utils.SpriteDrawer;

public  class Button implements DrawableInterface, ButtonInterface {
	public Param.BUTTON_STATE secondActiveState=null;
	private Param.BUTTON_STATE freezState = Param.BUTTON_STATE.UNFREEZ;
	public boolean wait = false;
	private boolean onTouchActivate = false;
	private Param.EVENT event = null;
	/**
	 * Sprites are indexed by state id; draw falls back to NORMAL when the current state has no
	 * entry.
	 */
	private SlotsSprite sprite[] = null;
	private Param.BUTTON_STATE state = Param.BUTTON_STATE.NORMAL;
	private int x = 0, y = 0, width = 0, height = 0;
	private boolean visible = false;
	private int dimension = 1000;
	private Rect touchebleArea;
	

	/**
	 * Width and height come from the last non-null sprite, and the touch rectangle is centred on x
	 * and y. For example, a 100x40 sprite at (300, 200) gives left 250, top 180, right 350 and
	 * bottom 220.
	 */
	public Button(SlotsSprite sprite[], int x, int y, Param.EVENT eve,boolean onF) {
		onTouchActivate=onF;
		event = eve;
		if (sprite != null) {
			this.sprite = sprite;
			this.x = x;
			this.y = y;
			for (int i = 0; i < sprite.length; i++)
				if (sprite[i] != null) {
					this.width = sprite[i].getWidthOnScreen();
					this.height = sprite[i].getHeightOnScreen();
				}
			touchebleArea = new Rect();
			touchebleArea.set(x - width / 2, y - height / 2, width / 2 + x,  height / 2 + y);
		} else {
			AbstractUtilsAPI.logW(getClass(), "DrumBG(): sprite is null ");
		}
	}



	/**
	 * Hiding resets the state to NORMAL, so the button does not reappear stuck in PRESSED.
	 */
	public void setVisibleState(boolean s) {
		visible = s;
		if(!s)
			state=Param.BUTTON_STATE.NORMAL;
	}
	
	/**
	 * 
	 * @param freeze
	 * <b>if set to <i>BUTTON_STATE.UNFREEZ<i> button work in normal mode.
	 * Otherwise button is froze in selected state
	 */
	
	public void setFreezState(Param.BUTTON_STATE freeze) {

		// Any value other than UNFREEZ becomes the current state at once; UNFREEZ returns the
		// button to NORMAL.
		if(freeze!=Param.BUTTON_STATE.UNFREEZ)
			state=freeze;
		else
			this.state=Param.BUTTON_STATE.NORMAL;
		
		freezState = freeze;
	}

	public int getDimension() {
		return dimension;
	}

	public void setDimension(int dimension) {
		this.dimension = dimension;
	}

	public boolean checkForTouch(int xX, int yY) {

		return touchebleArea.contains(xX, yY);

	}

	public void setPosition(int xX, int yY) {
		x = xX;
		y = yY;
		// The touch rectangle moves with the button, so touches follow the new position.
		touchebleArea.set(x - width / 2, y - height / 2, width / 2 + x, height / 2 + y);
	}

	public SlotsSprite getSprite(int state) {
		SlotsSprite out = null;
		// An out-of-range state index is caught and logged, and null is returned.
		try {
			out = sprite[state];
		} catch (Exception e) {
			AbstractUtilsAPI.logW(SlotsSpriteManager.class, "getSprite() \n  there is no sprite for state:" + state);
		}
		return out;
	}

	public  void setState(Param.BUTTON_STATE newState) {
		this.state = newState;
	}

	public  int getX() {
		return x;
	}

	public  int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Param.BUTTON_STATE getState() {
		return state;
	}

	public boolean getVisibleState() {
		return visible;
	}

	public void draw() {
		if (visible) {
			// Reapplying the freeze on each frame undoes any state change that touches made while
			// the button was frozen.
			if(freezState!=Param.BUTTON_STATE.UNFREEZ)
				state=freezState;
			
			if (this.state.getID(this.state) >= this.sprite.length) {
				this.state = Param.BUTTON_STATE.NORMAL;
			}
			SpriteDrawer.drawSprite(x, y, sprite[state.getID(state)], dimension);
		}

	}

	public Param.BUTTON_STATE getFreezState() {
		return freezState;
	}

	@Override
	public void setEventId(Param.EVENT eve) {
		event = eve;
	}

	@Override
	public Param.EVENT getEventId() {
		return event;
	}

	@Override
	public void setMotionEvent(MotionEvent eve) {

		if (visible) {
			if(secondActiveState==null)
				normalTouchEventListener(eve);
			else
				freezTouchEventListener(eve);
		}
	}

	/**
	 * wait stays true from touch down until release. While it is set, sliding the finger off keeps
	 * the button PRESSED, and only a release outside resets it to NORMAL without firing.
	 */
	private void normalTouchEventListener(MotionEvent eve) {
		if (checkForTouch((int) eve.getX(), (int) eve.getY())) {
			// finger is over buten
			if (state == Param.BUTTON_STATE.NORMAL && eve.getAction() == MotionEvent.ACTION_DOWN) {
				state = Param.BUTTON_STATE.PRESSED;
				wait = true;
				if(onTouchActivate){
					// run event on touch down
					if(MainController.touchPermission){
					SlotsEventManager.startEvent(event);
					MainController.touchPermission=false;
					}
				}
			}
			if (state == Param.BUTTON_STATE.PRESSED  && eve.getAction() == MotionEvent.ACTION_MOVE && freezState==Param.BUTTON_STATE.UNFREEZ) {
				state = Param.BUTTON_STATE.PRESSED;
		
			}
			if ((state == Param.BUTTON_STATE.PRESSED || state == Param.BUTTON_STATE.DRAGGED) && eve.getAction() == MotionEvent.ACTION_UP) {
				state = Param.BUTTON_STATE.NORMAL;
				wait = false;
				if(!onTouchActivate){
					// run event on touch up
					if(MainController.touchPermission){
					SlotsEventManager.startEvent(event);
					MainController.touchPermission=false;
					}
				}
			}
		} else {
			// finger is out of button-sqwer
			if (eve.getAction() == MotionEvent.ACTION_UP) {
				if (state == Param.BUTTON_STATE.PRESSED || state == Param.BUTTON_STATE.DRAGGED) {
					state = Param.BUTTON_STATE.NORMAL;
					wait = false;
				}
			} else {

				if (wait==false && ( (state == Param.BUTTON_STATE.PRESSED || state == Param.BUTTON_STATE.DRAGGED))) {
					state = Param.BUTTON_STATE.NORMAL;
				}

			}
		}

	}

	/**
	 * Only a touch down inside the button is handled here: it moves the state from
	 * secondActiveState to PRESSED and fires the event when permission allows. There is no release
	 * path.
	 */
	private void freezTouchEventListener(MotionEvent eve) {
		if (checkForTouch((int) eve.getX(), (int) eve.getY())) {
			// finger is over buten
			if(state == secondActiveState && eve.getAction() == MotionEvent.ACTION_DOWN) {
				state = Param.BUTTON_STATE.PRESSED;
				wait = true;
					// run event on touch down
					if(MainController.touchPermission){
					SlotsEventManager.startEvent(event);
					MainController.touchPermission=false;
					}
				}
		}
	}
	
	@Override
	public boolean getWaitState() {

		return wait;
	}

}
