/*
 * Static helpers, not an Activity, that start WebActivity on the UI thread and hold the state a
 * caller polls. _isOpen is true from showWebActivity until WebActivity clears it. _exitStatus is
 * an empty string until WebActivity sets a tag on close. closeWebActivity removes _parentLayout
 * from its parent view when it has one.
 */
package jp.co.calrotec.angeldrop;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ShowWebActivity {
	static RelativeLayout _parentLayout;
	static boolean _isOpen = false;
	
	static String _exitStatus;
	
	public static void setIsShowWebActivity(boolean isOpen){
		_isOpen = isOpen;
	}
	
	public static boolean isShowWebActivity(){
		return _isOpen;
	}
	
	public static String getExitStatus(){
		return _exitStatus;
	}
	
	public static void setExitStatus(String str){
		_exitStatus = str;
	}
	
	public static void showWebActivity(final Activity activity, final String urlStr) {
		// Both are reset before the launch, so a poll right after this call sees an open page and
		// no status left over from a previous page.
		_isOpen = true;
		_exitStatus = "";
		
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        		
        		Intent i = new Intent(activity.getApplicationContext(), WebActivity.class);
                i.putExtra("url", urlStr);
                activity.startActivity(i);
                
            }

        });

    }
	
	public static void closeWebActivity(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

        		if(_parentLayout != null){
        			ViewGroup parentView = (ViewGroup)_parentLayout.getParent();
        		
        			// The reference is cleared only once the layout is removed; a layout with no
        			// parent is kept.
        			if(parentView != null){
        				parentView.removeView(_parentLayout);
        				_parentLayout = null;
        			}
        		}
            }
        });
	}
}
