/*
 * Pulls digits and separated values out of strings by walking them one character at a time, with
 * chechkForNum testing each character against numArray. getCountNumberFromEnd gets the digits from
 * getStringNumFromTheEnd and strips leading zeros before parsing; getAnimationFrameName keeps the
 * text before the first digit; getNumberFromString and getSepElements split on a separator.
 */
package slots.reznic.net.utils;

import java.util.ArrayList;

public class StringUtils {
	private static char[] numArray = {'0','1','2','3','4','5','6','7','8','9'};
	
	/**
	 * Drops the last symbNum characters by copying the rest reversed, then reversing again; e.g.
	 * ("frame12", 2) gives "frame". When symbNum is at least the length it warns and returns an
	 * empty string.
	 */
	public static String cutLastSymb(String url ,int symbNum)
	{
		String enteredString = "";
		String _buffStr = "";
		if (url == null) {
			AbstractUtilsAPI.logW(StringUtils.class, "cutLastSymb()  entered string is null");
			return null;
		}
		if (url.length()<= symbNum) {
			AbstractUtilsAPI.logW(StringUtils.class, "cutLastSymb()  entered string is too short, must be bigger than:" + symbNum);
		}
		
		for (int i = url.length()-symbNum-1; i >=0; i--) {
			enteredString += url.charAt(i);
		}
		for (int i = 0; i <enteredString.length(); i++) {
			_buffStr +=enteredString.charAt(enteredString.length()-1 -i);
		}
		
		return _buffStr;
	}
	/**
	 * Turns the collected digits into an int; e.g. "walk_007" gives 7. A string without digits
	 * yields -1 after a warning.
	 */
	public static int getCountNumberFromEnd(String enteredString)
	{	
		String numString = StringUtils.getStringNumFromTheEnd(enteredString);
		String _buffStr = "";
		boolean writeFlag = false;
		if (numString == null)
			{AbstractUtilsAPI.logW(StringUtils.class, "getCountNumberFromEnd()  this string:" + enteredString + " do not contain numbers");}
		if (numString.length() == 0)
			{AbstractUtilsAPI.logW(StringUtils.class, "getCountNumberFromEnd()  this string:" + enteredString + " do not contain numbers");}
		for (int i = 0; i <numString.length(); i++) {
			if (writeFlag) {_buffStr+= numString.charAt(i);}
			else {
				if (numString.charAt(i) != '0') {writeFlag = true; _buffStr+=numString.charAt(i);}
				// Keeps a final zero when all digits were zeros, so "000" yields 0 rather than an
				// empty string.
				if ((writeFlag == false) && (i == numString.length() -1)) {_buffStr+=numString.charAt(i);}
						
			}
		}
		if (_buffStr.equals("")) {
			AbstractUtilsAPI.logW(StringUtils.class, "getCountNumberFromEnd()  this string:" + enteredString + " do not contain numbers");
			return -1;
		} else {
			return Integer.parseInt(_buffStr);
		}
	}
	/**
	 * Scanning from the end, every digit is appended, since a non-digit only resets writeFlag and
	 * the next digit starts collecting again; the reversal restores order, e.g. "a12b34" gives
	 * "1234".
	 */
	private static String getStringNumFromTheEnd(String enteredString)
	{
		String _buffStrRevert = "";
		String _buffStr = "";
		boolean writeFlag = false;
		if (enteredString == null)
			{AbstractUtilsAPI.logW(StringUtils.class, "getCountNumberFromEnd()  entered string is null");}
		if (enteredString.length() == 0)
			{AbstractUtilsAPI.logW(StringUtils.class, "getCountNumberFromEnd()  entered string length is null ");}
		for (int i = enteredString.length()-1; i >=0; i--) {
			if (!writeFlag) 
				{
				if (chechkForNum(enteredString.charAt(i))) {
				_buffStrRevert +=enteredString.charAt(i);
				writeFlag = true;
				}
				
				}
			else {
				if (chechkForNum(enteredString.charAt(i))) {
					_buffStrRevert += enteredString.charAt(i);
				} else {writeFlag = false;}
			}
		}
		for (int i = 0; i <_buffStrRevert.length(); i++) {
			_buffStr +=_buffStrRevert.charAt(_buffStrRevert.length()-1 -i);
		}
		return _buffStr;
	}
	
	private static boolean chechkForNum(char symb)
	{
		for (int i = 0; i < numArray.length; i++) {
			if (numArray[i] == symb) return true;
		}
		return false;
	}
	/**
	 * Copies characters up to the first digit; e.g. "run012" gives "run". Null input is caught,
	 * logged and returns null.
	 */
	public static String getAnimationFrameName(String initString){
		try {
			String returnValue = "";
			for (int x = 0;x < initString.length(); x++)
			{
				if (chechkForNum(initString.charAt(x))) { break;}
				if (initString.charAt(x) == '0' && returnValue.length() < 1) { break;}
				returnValue += initString.charAt(x);
			}
			return returnValue;
		} catch (Exception error) {
			AbstractUtilsAPI.logW(StringUtils.class, "getAnimationFrameName() " + error);
		}return null;

	}
    /**
     * Parses comma-separated ints; the array size is commas plus one, e.g. "1,2,30" gives
     * {1,2,30}. An empty field, including one after a trailing comma, makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static int[] getNumberFromString(String str){
    	
    	if(str == null){AbstractUtilsAPI.logW(StringUtils.class, "getNumberFromString() string is null ");}
    	int count = 1;
    	for (int i = 0; i < str.length(); i++) if(str.charAt(i)==',') count++;
    	
    	String buff = "";
    	
    	int buffInt[] = new int[count];
    	int count2 = 0;
    	
    	for (int i = 0; i < str.length(); i++){
    		if(str.charAt(i)!=',')buff+=str.charAt(i);
    		else {buffInt[count2] = Integer.parseInt(buff); count2++; buff = "";}
    		// The last field has no comma after it, so it is parsed on the final character.
    		if (i == (str.length()-1)) {buffInt[count2] = Integer.parseInt(buff);}
    	}
    	return buffInt;
    }
    /**
     * Splits on ch and keeps empty fields: "a,,b" gives ["a","","b"] and "a," gives ["a",""]. An
     * empty string gives an empty array; null gives null after a warning.
     */
    public static String[] getSepElements(String str, char ch){
    	if(str == null){AbstractUtilsAPI.logW(StringUtils.class, "getSepElements() string is null "); return null;}
    	ArrayList <String> arrayStr = new ArrayList<String>();
    	
    	String buff = "";
    	
    	for(int i = 0; i< str.length();i++){
    		if(str.charAt(i)!=ch) buff+=str.charAt(i);
    		else {arrayStr.add(buff); buff = "";}
    		if (i == (str.length()-1)) {arrayStr.add(buff);  }
    	}
    	String[] strArr = new String[arrayStr.size()];
    	for(int i = 0; i< strArr.length; i++){
    		strArr[i] = arrayStr.get(i);
    	}
    	return strArr;
    }

}
