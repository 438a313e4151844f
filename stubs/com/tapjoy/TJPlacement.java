package com.tapjoy;

import android.content.Context;
import android.util.Log;

/**
 * Part of the Tapjoy stand-in (see Tapjoy): an ad placement. A request makes its content
 * available and ready; showing plays the ad through all its listeners and uses the content up.
 */
public class TJPlacement {
	final String name;
	final TJPlacementListener listener;
	boolean contentReady = false;

	public TJPlacement(Context context, String placementName, TJPlacementListener listener){
		this.name = placementName;
		this.listener = listener;
	}

	public void requestContent(){
		Log.i(Tapjoy.TAG, "requestContent " + name);
		Tapjoy.post(new Runnable() {
			@Override
			public void run() {
				contentReady = true;
				listener.onRequestSuccess(TJPlacement.this);
				listener.onContentReady(TJPlacement.this);
			}
		});
	}

	public boolean isContentAvailable(){
		return contentReady;
	}

	public boolean isContentReady(){
		return contentReady;
	}

	public void showContent(){
		Tapjoy.post(new Runnable() {
			@Override
			public void run() {
				listener.onContentShow(TJPlacement.this);
				Tapjoy.viewListener.onViewWillOpen(0);
				Tapjoy.viewListener.onViewDidOpen(0);
				Tapjoy.videoListener.onVideoStart();
				Tapjoy.balance++;
				Tapjoy.videoListener.onVideoComplete();
				Tapjoy.viewListener.onViewWillClose(0);
				Tapjoy.viewListener.onViewDidClose(0);
				contentReady = false;
				listener.onContentDismiss(TJPlacement.this);
			}
		});
	}
}
