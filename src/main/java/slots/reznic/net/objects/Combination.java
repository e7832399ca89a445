/*
 * A paying symbol pattern, built from symbol names followed by a price; isEquals finds where the
 * pattern occurs as a consecutive run in a line.
 */
package slots.reznic.net.objects;

import slots.reznic.net.utils.Param;

import utils.reznic.net.Utils;

public class Combination {

	public int id;
	public Param.SYMB_ID[] symbCombination = null;
	public int price = 0;

	/**
	 * The last argument is the price, with 0 as the fallback; ("A","A","7","50") gives three
	 * symbols and price 50.
	 */
	public Combination(int id,String... symbCombinationSTR){
		 this.id=id;
		 symbCombination = new Param.SYMB_ID[symbCombinationSTR.length - 1];
		 for (int i = 0; i < symbCombination.length; i++){
			 symbCombination[i] = Param.SYMB_ID.getEnumByName(symbCombinationSTR[i]);
		 }
		 price=Utils.stringToInt(symbCombinationSTR[symbCombinationSTR.length -1], 0);
	}	 
	 
	/**
	 * Returns the first start index of a full match, or -1; pattern [A,A,A] against [B,A,A,A,C]
	 * fails at 0 and returns 1.
	 */
	public int isEquals(Param.SYMB_ID[] symbComb){
			int count = 0;
			
			if (symbComb.length >= symbCombination.length){
				for (int i = 0; i < symbComb.length; i++){
					if (symbCombination.length + i > symbComb.length)
						return -1;
					for (int j = 0; j < symbCombination.length; j++){
						if (symbComb[i + j] == symbCombination[j]){
							count++;
							if(count != this.symbCombination.length)
								continue;
							else return i;
						}
						else{
							count = 0;
							break;
						}
					}
					
				}
			}
			else 
				return -1;
			
			return -1;	
	}
	
	@Override
	public String toString() {
		StringBuilder buf=new StringBuilder();
		buf.append("id[").append(id);
		buf.append("] price[").append(price);
		
		return buf.toString();
	}
	
}
