package com.tapjoy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Hashtable;

/**
 * Stand-in for the Tapjoy ad SDK, which no registry here serves and which is not rebuilt. It
 * reaches no network; like the SDK it answers later on the main thread, never inside the call.
 * Connecting fails while the device has no connected network. Each shown ad
 * (TJPlacement.showContent) adds one unit to its currency balance. Calls are logged under the tag
 * "Tapjoy".
 */
public class Tapjoy {
	static final String TAG = "Tapjoy";
	static final String CURRENCY_NAME = "Points";

	static TJEarnedCurrencyListener earnedCurrencyListener;
	static TJViewListener viewListener;
	static TJVideoListener videoListener;

	static int balance;
	static int answeredBalance;

	static void post(Runnable runnable){
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public static void connect(Context context, String sdkKey, Hashtable<String, Object> connectFlags, final TJConnectListener listener){
		Log.i(TAG, "connect");
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo network = manager.getActiveNetworkInfo();
		post(new Runnable() {
			@Override
			public void run() {
				if (network != null && network.isConnected()) {
					listener.onConnectSuccess();
				} else {
					listener.onConnectFailure();
				}
			}
		});
	}

	public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener){
		earnedCurrencyListener = listener;
	}

	public static void setTapjoyViewListener(TJViewListener listener){
		viewListener = listener;
	}

	public static void setVideoListener(TJVideoListener listener){
		videoListener = listener;
	}

	/**
	 * Where the balance grew since the last answer, the earned-currency listener hears of the
	 * growth first; then listener gets the balance.
	 */
	public static void getCurrencyBalance(final TJGetCurrencyBalanceListener listener){
		post(new Runnable() {
			@Override
			public void run() {
				int growth = balance - answeredBalance;
				answeredBalance = balance;
				if (growth > 0) {
					earnedCurrencyListener.onEarnedCurrency(CURRENCY_NAME, growth);
				}
				listener.onGetCurrencyBalanceResponse(CURRENCY_NAME, balance);
			}
		});
	}
}
