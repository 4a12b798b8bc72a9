/*
 * Formats balances for display and passes server text through unchanged. The formatter is built
 * anew on each call.
 */
package com.selnovel.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class UtilGame {

	/** The amount with its digits grouped in threes by dots, sign kept: 1234567 gives 1.234.567. */
	public static String formatAG(int ag) {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setGroupingSeparator('.');
		symbols.setMinusSign('-');
		// The pattern #,##0 groups by thousands and always shows at least one digit, so 0 gives 0
		// and -1500 gives -1.500.
		return new DecimalFormat("#,##0", symbols).format(ag);
	}

	/** The server sends its texts in the user's language already. */
	public static String getlocalstring(String text) {
		return text;
	}
}
