package jp.co.calrotec.angeldrop;

import android.content.Intent;

/**
 * Stand-in for the game's link to Google Play billing, which is not rebuilt here. It answers
 * unpaid: the results of its own purchase request are taken and never report anything as bought.
 */
public class IabService {
	static final int REQUEST_CODE = 10001;

	/**
	 * True when the result belongs to this service's purchase request, false for every other.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data){
		return requestCode == REQUEST_CODE;
	}
}
