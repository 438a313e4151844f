/*
 * Checks what MainActivity sends to MobileInsight on launch and how it routes activity results,
 * reading both from the Android log captured by Robolectric.
 */
package jp.co.calrotec.angeldrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void firstLaunchSendsEvent1AndLaterLaunchesEvent2() throws Exception {
		// The expected log shows the first of the two launches counted as a first launch and the
		// second as a normal one. A launch without data logs its Uri as the text null.
		Launcher.launch(null);
		Launcher.launch(null);

		assertEquals(Arrays.asList("addEvent MICustomEvent1 初回起動", "setOpenURL null",
				"addEvent MICustomEvent2 通常の起動", "setOpenURL null"), Launcher.logs("MobileInsight"));
	}

	@Test
	public void newestLaunchUrlGoesToSetOpenURL() throws Exception {
		ActivityController<MainActivity> controller = Launcher.launch(Uri.parse("test://open?id=1"));
		controller.pause();
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("test://open?id=2")));
		controller.resume();

		// Only setOpenURL lines are kept, with their prefix removed, so the list holds the launch
		// intent's URL followed by the new intent's.
		assertEquals(Arrays.asList("test://open?id=1", "test://open?id=2"),
				Launcher.logs("MobileInsight").stream().filter(m -> m.startsWith("setOpenURL "))
						.map(m -> m.substring("setOpenURL ".length())).toList());
	}

	@Test
	public void billingResultIsConsumedAfterInit() throws Exception {
		MainActivity activity = Launcher.launch(null).get();
		activity.init();

		activity.onActivityResult(IabService.REQUEST_CODE, 0, new Intent());

		assertTrue(Launcher.logs(MainActivity.TAG).contains("onActivityResult handled by IABUtil."));
	}

	@Test
	public void otherResultsReachTheSuperclass() throws Exception {
		MainActivity activity = Launcher.launch(null).get();
		activity.init();

		// 10002 is one past the billing request code, so IabService declines it.
		activity.onActivityResult(IabService.REQUEST_CODE + 1, 0, null);

		assertFalse(Launcher.logs(MainActivity.TAG).contains("onActivityResult handled by IABUtil."));
	}
}
