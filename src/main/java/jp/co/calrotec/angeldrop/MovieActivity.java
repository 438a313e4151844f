/*
 * Full-screen player for a fixed file in the app's internal files directory, shown between two
 * black spacers. Completion sets the Movie status to 0 and a setup exception sets it to -1, and
 * both finish the activity. Pause and resume keep the position, and the back key cannot close the
 * player.
 */
package jp.co.calrotec.angeldrop;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

public class MovieActivity extends Activity {
	VideoView videoView;
	int stopPosition;
	 /**
	  * Set by MoviePreparedListener; non-null means playback has already been started once.
	  */
	 MediaPlayer mMediaPlayer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.e("", "onCreate called!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		
		//ローカルファイルへのパスを書き込んだ変数を作成
		String filePath = getFilesDir().getAbsolutePath();
		// The movie is always this file under getFilesDir, whatever the caller asked Movie to
		// play.
		String movieFileName = filePath + "/openning_movie.mp4";
		
				
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		
		try{
			//Layoutにビデオプレイヤーを設置
			videoView = new VideoView(this);
			videoView.setBackgroundColor(Color.BLACK);
			
			//ローカルの動画を再生する
			videoView.setVideoPath(movieFileName);
			videoView.setOnPreparedListener(new MoviePreparedListener(this));
			
			videoView.setZOrderOnTop(true);
			videoView.start();
			
			stopPosition = 0;
			
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Both spacers have weight 1 and the video has none, so the spacers split the spare
			// height equally and the video sits in the vertical centre.
			lp2.weight = 1;
			View view = new View(this);
			view.setBackgroundColor(Color.BLACK);
			linearLayout.addView(view, lp2);
			
			
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayout.addView(videoView, lp);
			
			LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp3.weight = 1;
			View view2 = new View(this);
			view2.setBackgroundColor(Color.BLACK);
			linearLayout.addView(view2, lp3);
			
			setContentView(linearLayout);
			 
			// 動画の再生が終了した時に呼ばれる
			videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
			Log.e("", "onCompletion called!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
			Movie.setMovieStatus(0);
			finish();
			
			}
			});
			
		}catch (Exception e) {
			
			// Any exception during setup closes the player with status -1, so a caller polling
			// Movie sees that it ended.
			Movie.setMovieStatus(-1);
			finish();
			
			
		}
	}
	
	//無効キー
	@Override
	public boolean dispatchKeyEvent (KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            	// Consuming the down event of the back key keeps it from closing the player; other
            	// keys and up events go to the default handling.
            	return true;
            default:
            	break;
            }
        }

        return super.dispatchKeyEvent(event);
    }
	
	@Override
	public void onPause() {
		super.onPause();
		Log.e("", "onPause called!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!: ");
		// The position is saved before pausing so onResume can seek back to it.
		stopPosition = videoView.getCurrentPosition();
		videoView.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("", "onResume called!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		
		try {
			// A failed seek is ignored and playback restarts from wherever the view is.
			videoView.seekTo(stopPosition);
		} catch (Exception e){
			
		}
		videoView.start();
	}
	
}
