package slots.reznic.net.interfaces;

import android.view.MotionEvent;

import slots.reznic.net.utils.Param;

/**
 * Contract for touch-reactive screen objects. Its getVisibleState() has the same signature as
 * DrawableInterface's, so one method satisfies both.
 */
public interface ButtonInterface {

	/**
	 * get event id
	 * @return event id
	 */
	public Param.EVENT getEventId();

	/**
	 * set event id for current object
	 * @param eventIdToSet to set
	 */
	public void setEventId(Param.EVENT eventIdToSet);
	
	/**
	 * get current visible state 
	 * @return		true - visible, false - invisible
	 */
	public boolean getVisibleState();

	/**
	 * get current wait state 
	 * @return		true - wait, false - not wait
	 */
	public boolean getWaitState();

	/**
	 * set move - release event to current event manager
	 * @param event to set
	 */
	public void setMotionEvent(MotionEvent event);

}
