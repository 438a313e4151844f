/*
 * Hosts the Unity player and adds three jobs around it. On each create it logs a first-launch or a
 * normal-launch event to MobileInsight, using a flag kept in the "user_data" preferences. On each
 * resume it passes the launch data URI to MobileInsight. Activity results go first to the
 * IabService made by init, and only the ones it does not handle reach Unity's activity, so init
 * must run before any result arrives.
 */
package jp.co.calrotec.angeldrop;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

import jp.co.calrotec.angeldrop.debug.Debug;
import jp.co.yahoo.android.mobileinsight.MobileInsight;
import jp.co.yahoo.android.mobileinsight.defaultevent.MICustomEvent1;
import jp.co.yahoo.android.mobileinsight.defaultevent.MICustomEvent2;

//インアプ
public class MainActivity extends UnityPlayerActivity{
	
	static final String TAG = "InAppBilling";
	
	/**
	 * Null until init and again after release; getService returns whatever is held at that moment.
	 */
	private IabService mService = null;
	
	public void init() {
		mService = new IabService();
	}
	
	public void release() {
		mService = null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//起動回数 START---------------------------------------
		final String _CHECK_KEY = "isFirstBoot";
		
		//保存されている値を取得
		SharedPreferences pref = this.getSharedPreferences ("user_data", MODE_PRIVATE);
		// The default of true makes a missing key count as the first launch; once the flag is
		// written false below, every later launch takes the else branch.
		if(pref.getBoolean(_CHECK_KEY, true))
		{
			//初回起動
			// CustomEvent1を追加
			MICustomEvent1 event = new MICustomEvent1();
			event.setKey1("初回起動");
			MobileInsight.addEvent(event);
		}
		else
		{
			//通常の起動
			// CustomEvent2を追加
			MICustomEvent2 event = new MICustomEvent2();
			event.setKey1("通常の起動");
			MobileInsight.addEvent(event);
		}
		
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(_CHECK_KEY, false);
		// commit writes synchronously, so the flag is on disk before onCreate returns.
		editor.commit();
		
		//起動回数 END-----------------------------------------
	
	}	
			
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// onResume runs after onNewIntent, so replacing the stored intent makes it read the data
		// URI of the newest launch and not the first one.
		setIntent(intent);
	}

	@Override
	public void onResume(){
		super.onResume();
		
		//scheme 処理 START--------------------------------------
		Intent intent = this.getIntent();
		// getData is null when the activity was not opened through a URI, and that null is passed
		// on as it is.
		Uri url = intent.getData();
		MobileInsight.setOpenURL(url);
		//scheme 処理 END---------------------------------------
	}
	
	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Debug.log(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
	
		// handleActivityResult returns true when it consumed the result; otherwise Unity's
		// activity handles it.
		if (!mService.handleActivityResult(requestCode, resultCode, data)) {
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	    else {
	    	Debug.log(TAG, "onActivityResult handled by IABUtil.");
	    }
	}
	
	public IabService getService() {
		return mService;
	}
}
