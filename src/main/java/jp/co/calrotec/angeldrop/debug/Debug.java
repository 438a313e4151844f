package jp.co.calrotec.angeldrop.debug;

import android.util.Log;

/**
 * Debug output of the plug-in, written to the Android log under the caller's tag.
 */
public class Debug {
	public static void log(String tag, String message){
		Log.d(tag, message);
	}
}
