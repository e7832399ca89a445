/*
 * Forwards the empty-string check unchanged to Utils.isEmpty.
 */
package utils.reznic.net;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return Utils.isEmpty(str);
	}
}
