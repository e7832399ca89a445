package slots.reznic.net.interfaces;

/**
 * A class implementing this and ButtonInterface needs only one getVisibleState() method.
 */
public interface DrawableInterface {

	/**
	 * draw current object to gl 
	 */
	public void draw();

	/**
	 * set current visible state of object
	 * @param stateToSet	true - visible, false - invisible
	 */
	public void setVisibleState(boolean stateToSet);

	/**
	 * get current visible state 
	 * @return		true - visible, false - invisible
	 */
	public boolean getVisibleState();
}
