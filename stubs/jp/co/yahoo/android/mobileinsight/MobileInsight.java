package jp.co.yahoo.android.mobileinsight;

import android.net.Uri;
import android.util.Log;

/**
 * Stand-in for the Yahoo MobileInsight analytics SDK, which no registry here serves: each call
 * writes one line to the Android log under the tag "MobileInsight" instead of sending it.
 */
public class MobileInsight {
	public static final String TAG = "MobileInsight";

	public static void addEvent(MIEvent event){
		Log.i(TAG, "addEvent " + event.getClass().getSimpleName() + " " + event.key1);
	}

	public static void setOpenURL(Uri url){
		Log.i(TAG, "setOpenURL " + url);
	}
}
