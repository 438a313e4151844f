/*
 * Prepared callback for MovieActivity's VideoView: on the first prepare it starts playback from
 * the start, and on each prepare it stores the MediaPlayer in the activity, which marks playback
 * as begun.
 */
package jp.co.calrotec.angeldrop;

import android.media.MediaPlayer;
import android.util.Log;

// 動画の再生準備ができた時に呼ばれるリスナー
class MoviePreparedListener implements MediaPlayer.OnPreparedListener {
   
   final MovieActivity activity;

   MoviePreparedListener(final MovieActivity activity) {
	      this.activity = activity;
   }
   
   @Override
   public void onPrepared(final MediaPlayer mp) {
      Log.e("", "onPrepared called!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
      if (activity.mMediaPlayer == null) {
         // 再生が始まっていない場合、先頭から再生する
         mp.start();
      }
      activity.mMediaPlayer = mp;
   }
   
}
