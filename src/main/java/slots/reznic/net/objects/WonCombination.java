/*
 * Records a winning line: the positions of its elements, the symbols that formed it and its price.
 */
package slots.reznic.net.objects;

import slots.reznic.net.utils.Param;

public class WonCombination {
	int[] lineElementsPosition = null;
	Param.SYMB_ID[] elementsCombination = null;
	int price = 0;
	
	public WonCombination(
			int[] lineElementsPositionArr, 
			Param.SYMB_ID[] elCombArr, 
			int _price) 
	{
	
		// The clones keep it apart from the caller's arrays.
		lineElementsPosition = lineElementsPositionArr.clone();
		elementsCombination = elCombArr.clone();
		price = _price;
	}
	
	
}
