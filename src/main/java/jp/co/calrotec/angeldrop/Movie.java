/*
 * Starts MovieActivity on the UI thread from any caller thread and keeps a static status that the
 * player writes: 1 while playing, 0 on completion and -1 on a setup exception.
 */
package jp.co.calrotec.angeldrop;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

public class Movie {
	static RelativeLayout _parentLayout;
	
	static int _exitStatus;
	
	public static int getMovieStatus(){
		return _exitStatus;
	}
	
	public static void setMovieStatus(int num){
		_exitStatus = num;
	}
	
	//動画再生
	public static void playMovie(final Activity activity, final String urlStr){
		_exitStatus = 1;
		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				Intent i = new Intent(activity.getApplicationContext(), MovieActivity.class);
				i.putExtra("url", urlStr);
				activity.startActivity(i);
				
			}
		});
	}
}
