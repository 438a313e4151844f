/*
 * Opens a page through ShowWebActivity from a launched MainActivity and checks how WebActivity
 * ends. Marker links set an exit status, while the close button and a load error both leave it
 * empty. Links go straight to the WebViewClient's shouldOverrideUrlLoading, where true means the
 * client handled the link and the WebView does not load it.
 */
package jp.co.calrotec.angeldrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
	private WebActivity web;
	private WebView webView;

	private void showPage(String url) throws Exception {
		MainActivity main = Launcher.launch(null).get();
		// Setting a status first proves that showWebActivity resets it to the empty string.
		ShowWebActivity.setExitStatus("previous");
		ShowWebActivity.showWebActivity(main, url);
		assertTrue(ShowWebActivity.isShowWebActivity());
		assertEquals("", ShowWebActivity.getExitStatus());
		Intent started = shadowOf(main).getNextStartedActivity();
		web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
		// The content view holds one layout, whose children are the close button at index 0 and
		// the WebView at index 1.
		ViewGroup layout = (ViewGroup) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		webView = (WebView) layout.getChildAt(1);
	}

	private boolean follow(String url) {
		return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
	}

	@Test
	public void pageOpensAndCloseWindowMarkerClosesIt() throws Exception {
		showPage("https://example.com/page");
		assertEquals("https://example.com/page", shadowOf(webView).getLastLoadedUrl());

		assertTrue(follow("webto://CloseWindow"));

		assertFalse(ShowWebActivity.isShowWebActivity());
		assertEquals("webto", ShowWebActivity.getExitStatus());
		assertTrue(web.isFinishing());
	}

	@Test
	public void markerLinksSetTheirStatusAndOtherLinksLoad() throws Exception {
		showPage("https://example.com/page");
		// An ordinary link returns false, so the WebView loads it and the page stays open.
		assertFalse(follow("https://example.com/next"));
		assertTrue(ShowWebActivity.isShowWebActivity());
		assertFalse(web.isFinishing());

		// The marker is found inside a query string, and the status is the marker without its
		// colon and what follows.
		assertTrue(follow("https://example.com/?to=friend-certificate-ok:1"));
		assertEquals("friend-certificate-ok", ShowWebActivity.getExitStatus());
		assertFalse(ShowWebActivity.isShowWebActivity());

		// The ok link ended the page, so a new one is opened for the ng case.
		showPage("https://example.com/page");
		assertTrue(follow("friend-certificate-ng:"));
		assertEquals("friend-certificate-ng", ShowWebActivity.getExitStatus());
		assertTrue(web.isFinishing());
	}

	@Test
	public void closeButtonAndLoadErrorLeaveTheStatus() throws Exception {
		showPage("https://example.com/page");
		Button close = (Button) ((ViewGroup) webView.getParent()).getChildAt(0);
		assertEquals("閉じる", close.getText().toString());
		close.performClick();
		assertFalse(ShowWebActivity.isShowWebActivity());
		assertEquals("", ShowWebActivity.getExitStatus());
		assertTrue(web.isFinishing());

		showPage("https://example.com/missing");
		// A failed host lookup closes the page just as the button does, leaving the status empty.
		shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "not found", "https://example.com/missing");
		assertFalse(ShowWebActivity.isShowWebActivity());
		assertEquals("", ShowWebActivity.getExitStatus());
		assertTrue(web.isFinishing());
	}
}
