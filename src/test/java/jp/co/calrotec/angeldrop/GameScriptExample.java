/*
 * Runs one MainActivity through a whole session as the game would, printing rather than asserting:
 * launches with and without an open URL, billing results, the opening movie, a web page and
 * rewarded ads. Each block prints what the plug-in's static getters report. The captured log is
 * cleared after each print, so every block shows only the lines its own calls produced.
 */
package jp.co.calrotec.angeldrop;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (mvn -Pstart test): launches the game's activity as the launcher does and calls the
 * plug-in's API as the game's Unity scripts would, printing what each call gives.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptExample {
	/**
	 * Prints the MobileInsight lines logged since the last clear, then clears the whole log.
	 */
	private static void printSent() {
		for (String line : Launcher.logs("MobileInsight")) {
			System.out.println("  MobileInsight." + line);
		}
		ShadowLog.clear();
	}

	private static void printAd(String after) {
		System.out.println(after + ": IsShowing=" + TapJoy.IsShowing() + " IsEarned=" + TapJoy.IsEarned()
				+ " GetEarnedName=" + TapJoy.GetEarnedName() + " GetAmount=" + TapJoy.GetAmount());
	}

	@Test
	public void run() throws Exception {
		System.out.println("== launch count and open URL");
		System.out.println("first launch with test://open?id=1:");
		Launcher.launch(Uri.parse("test://open?id=1"));
		printSent();
		System.out.println("second launch, then a new intent with test://open?id=2:");
		ActivityController<MainActivity> controller = Launcher.launch(null);
		printSent();
		// Pausing before the new intent and resuming after it follows the order Android uses to
		// hand a new intent to a running activity.
		controller.pause();
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("test://open?id=2")));
		controller.resume();
		printSent();
		MainActivity main = controller.get();

		System.out.println("== billing results");
		main.init();
		// 10001 is IabService's request code, the only one its handleActivityResult takes; 1
		// stands for any other request.
		for (int requestCode : new int[] { IabService.REQUEST_CODE, 1 }) {
			// Without this clear, the message from the first pass would count for the second as
			// well.
			ShadowLog.clear();
			main.onActivityResult(requestCode, 0, null);
			boolean consumed = Launcher.logs(MainActivity.TAG).contains("onActivityResult handled by IABUtil.");
			System.out.println("result of request " + requestCode + ": " + (consumed ? "consumed by IabService" : "passed to the superclass"));
		}

		System.out.println("== opening movie");
		System.out.println("before: getMovieStatus=" + Movie.getMovieStatus());
		Movie.playMovie(main, "openning_movie");
		System.out.println("playMovie: getMovieStatus=" + Movie.getMovieStatus());
		// Robolectric only records the started intent, so MovieActivity is built from it here.
		MovieActivity movie = Robolectric.buildActivity(MovieActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		System.out.println("MovieActivity plays " + shadowOf(movie.videoView).getVideoPath());
		// Completing the video should bring the status back from 1 to 0 and finish the activity.
		shadowOf(movie.videoView).getOnCompletionListener().onCompletion(null);
		System.out.println("completed: getMovieStatus=" + Movie.getMovieStatus() + " finished=" + movie.isFinishing());

		System.out.println("== web page");
		ShowWebActivity.showWebActivity(main, "https://example.com/");
		WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		WebView webView = (WebView) ((ViewGroup) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		System.out.println("showWebActivity: isShowWebActivity=" + ShowWebActivity.isShowWebActivity() + " loaded " + shadowOf(webView).getLastLoadedUrl());
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "webto://CloseWindow");
		System.out.println("page follows webto://CloseWindow: isShowWebActivity=" + ShowWebActivity.isShowWebActivity()
				+ " getExitStatus=" + ShowWebActivity.getExitStatus());

		System.out.println("== rewarded ad and reward");
		System.out.println("ShowTapJoy before PrepareTapJoy: " + TapJoy.ShowTapJoy());
		TapJoy.PrepareTapJoy(main, 0);
		// Running the main looper delivers the queued connect answer and the content request it
		// leads to.
		Launcher.frame();
		printAd("PrepareTapJoy");
		for (int ad = 1; ad <= 2; ad++) {
			System.out.println("ShowTapJoy: " + TapJoy.ShowTapJoy());
			// Each frame plays a whole ad, so GetAmount should read 1 after the first ad and 2
			// after the second.
			Launcher.frame();
			printAd("ad " + ad + " dismissed");
		}
		TapJoy.ClearAmount();
		System.out.println("ClearAmount: GetAmount=" + TapJoy.GetAmount());
	}
}
