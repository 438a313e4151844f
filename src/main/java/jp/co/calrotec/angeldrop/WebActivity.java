/*
 * Shows a close button at the top right above a WebView that fills the rest of the screen and
 * loads the "url" extra. The button, a load error, or a link with one of three markers clears the
 * ShowWebActivity open flag and finishes; a marker also sets the exit status to its tag. The back
 * key is disabled, so only these paths close the page.
 */
package jp.co.calrotec.angeldrop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

public class WebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//activity間で渡されたURLを取得
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// The caller puts the address in the "url" extra, as ShowWebActivity does.
		String urlStr = extras.getString("url");
				
		
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
        
        // 閉じるボタン
        Button closeButtom = new Button(this);
        closeButtom.setText("閉じる");
        closeButtom.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        closeButtom.setGravity(Gravity.CENTER);

        // Right gravity puts the close button at the right edge.
        linearLayout.setGravity(Gravity.RIGHT);
        closeButtom.setOnClickListener( new View.OnClickListener() {
     	   @Override
     	   public void onClick(View v) {
     		  // A close by button leaves the exit status as showWebActivity set it, an empty
     		  // string, so the caller can tell it from a marker close.
     		  ShowWebActivity.setIsShowWebActivity(false);
		       finish();
     	   }
     	});
        linearLayout.addView(closeButtom);
		
		WebView webView = new WebView(this);
		// Passing true also clears the disk cache, so every page open loads fresh content.
		webView.clearCache(true);
		webView.loadUrl(urlStr);
		webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {
				// Returning true stops the WebView from loading the address; a marker closes the
				// page without loading it.
				boolean result = true;
				
				if(urlStr.indexOf("webto://CloseWindow") >= 0){
					//WEBVIEWのClose
					// The status is set before the closed flag so the polling caller sees it together
					// with the flag.
					ShowWebActivity.setExitStatus("webto");
					ShowWebActivity.setIsShowWebActivity(false);
					finish();
				} else if(urlStr.indexOf("friend-certificate-ok:") >= 0){
					//ENS友達紹介の処理
					ShowWebActivity.setExitStatus("friend-certificate-ok");
					ShowWebActivity.setIsShowWebActivity(false);
					finish();
				} else if(urlStr.indexOf("friend-certificate-ng:") >= 0){
					//ENS友達紹介の処理
					ShowWebActivity.setExitStatus("friend-certificate-ng");
					ShowWebActivity.setIsShowWebActivity(false);
					finish();
				} else {
					// Addresses without a marker return false, so the WebView loads them itself.
					result = false;
				}
				return result;
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
			    super.onReceivedError(view,errorCode,description,failingUrl);
				// A load error closes the page without setting a status, so the caller reads the
				// empty string.
				ShowWebActivity.setIsShowWebActivity(false);
				finish();
			}
		});
		
		// MATCH_PARENT height after the button makes the WebView fill the space the button leaves.
		linearLayout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		setContentView(linearLayout);
	}

	//無効キー
	@Override
	public boolean dispatchKeyEvent (KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            	// Consuming the down event of the back key keeps the page open; it closes only
            	// through the button, a marker or an error.
            	return true;
            default:
            	break;
            }
        }

        return super.dispatchKeyEvent(event);
    }
}
