/*
 * Drives the TapJoy plug-in against the com.tapjoy classes, which answer only when the main looper
 * runs. Each Launcher.frame therefore marks the point where queued answers arrive. The tests check
 * when an ad counts as showing, which requests are made, and how shown videos add to the stored
 * amount.
 */
package jp.co.calrotec.angeldrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.content.Context;
import android.net.ConnectivityManager;

import com.tapjoy.TJError;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapJoyTest {
	private MainActivity main;

	/** Each test starts with a new process-wide instance, as a new game process does. */
	@Before
	public void newProcess() throws Exception {
		// Reflection builds a fresh TapJoy and puts it into the static _instance field, replacing
		// the one left by an earlier test.
		Constructor<TapJoy> constructor = TapJoy.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		Field instance = TapJoy.class.getDeclaredField("_instance");
		instance.setAccessible(true);
		instance.set(null, constructor.newInstance());
		main = Launcher.launch(null).get();
	}

	@Test
	public void preparedAdShowsUntilDismissedAndTheNextIsRequested() {
		TapJoy.PrepareTapJoy(main, 0);
		// IsShowing turns true at prepare time, before any answer has arrived.
		assertTrue(TapJoy.IsShowing());
		Launcher.frame();
		assertTrue(TapJoy.ShowTapJoy());
		assertTrue(TapJoy.IsShowing());
		Launcher.frame();
		assertFalse(TapJoy.IsShowing());
		assertTrue(TapJoy.ShowTapJoy());
		Launcher.frame();

		// One content request follows the connect, and one more follows each dismissed ad.
		assertEquals(Arrays.asList("connect", "requestContent shop_get_yurucoin",
				"requestContent shop_get_yurucoin", "requestContent shop_get_yurucoin"), Launcher.logs("Tapjoy"));
	}

	@Test
	public void completedVideosAddToTheStoredAmount() {
		TapJoy.PrepareTapJoy(main, 0);
		Launcher.frame();
		TapJoy.ShowTapJoy();
		Launcher.frame();
		assertTrue(TapJoy.IsEarned());
		assertEquals("Points", TapJoy.GetEarnedName());
		assertEquals(1, TapJoy.GetAmount());
		TapJoy.ShowTapJoy();
		Launcher.frame();
		assertEquals(2, TapJoy.GetAmount());

		TapJoy.ClearAmount();
		assertEquals(0, TapJoy.GetAmount());
	}

	@Test
	public void showNeedsReadyContentAndFailedRequestEndsShowing() {
		assertFalse(TapJoy.ShowTapJoy());
		assertFalse(TapJoy.IsShowing());

		// With -1 only the connect is logged, so no content is requested.
		TapJoy.PrepareTapJoy(main, -1);
		Launcher.frame();
		assertEquals(Collections.singletonList("connect"), Launcher.logs("Tapjoy"));

		TapJoy.PrepareTapJoy(main, 0);
		// Without a frame the request's answer is still queued, so the content is not ready and
		// ShowTapJoy refuses, although IsShowing is already true.
		assertFalse(TapJoy.ShowTapJoy());
		assertTrue(TapJoy.IsShowing());
		TapJoy.getInstance().onRequestFailure(null, new TJError());
		assertFalse(TapJoy.IsShowing());
	}

	@Test
	public void failedConnectEndsShowing() {
		// With no active network, Tapjoy.connect queues onConnectFailure, which the frame then
		// delivers.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		TapJoy.PrepareTapJoy(main, 0);
		Launcher.frame();
		assertFalse(TapJoy.IsShowing());
	}
}
