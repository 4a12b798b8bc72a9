/*
 * Passes a debug message and its tag straight to Android's log.
 */
package com.selnovel.util;

public class Log {

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
