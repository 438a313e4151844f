/*
 * Plays the opening movie from a launched MainActivity and checks the MovieActivity it starts. The
 * tests cover the file it plays, the status Movie reports during and after playing, and how it
 * treats keys and prepared players.
 */
package jp.co.calrotec.angeldrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MovieTest {

	/**
	 * Starts the movie and builds the activity from the intent playMovie started, checking on the
	 * way that the status reads 1 while playing.
	 */
	private MovieActivity playMovie() throws Exception {
		MainActivity main = Launcher.launch(null).get();
		Movie.playMovie(main, "openning_movie");
		assertEquals(1, Movie.getMovieStatus());
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(MovieActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(MovieActivity.class, started).setup().get();
	}

	@Test
	public void moviePlaysTheStoredFileAndEndsWithStatus0() throws Exception {
		MovieActivity movie = playMovie();
		ShadowVideoView video = shadowOf(movie.videoView);
		// The given name is looked up as an .mp4 file in the app's files directory.
		assertEquals(movie.getFilesDir().getAbsolutePath() + "/openning_movie.mp4", video.getVideoPath());

		video.getOnCompletionListener().onCompletion(null);

		assertEquals(0, Movie.getMovieStatus());
		assertTrue(movie.isFinishing());
	}

	@Test
	public void backIsConsumedAndOnlyTheFirstPreparedPlayerStarts() throws Exception {
		MovieActivity movie = playMovie();
		assertTrue(movie.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(movie.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));

		// The first player adds 1 and the second adds 10, so the total tells which ones started: 1
		// means only the first, 10 only the second, and 11 both.
		final int[] starts = new int[1];
		MediaPlayer first = new MediaPlayer() {
			@Override
			public void start() {
				starts[0]++;
			}
		};
		MediaPlayer second = new MediaPlayer() {
			@Override
			public void start() {
				starts[0] += 10;
			}
		};
		MediaPlayer.OnPreparedListener prepared = shadowOf(movie.videoView).getOnPreparedListener();
		prepared.onPrepared(first);
		prepared.onPrepared(second);

		assertEquals(1, starts[0]);
		// The field still ends up holding the latest prepared player, although that player was not
		// started.
		assertSame(second, movie.mMediaPlayer);
	}
}
