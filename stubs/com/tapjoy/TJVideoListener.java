package com.tapjoy;

/**
 * Part of the Tapjoy stand-in (see Tapjoy): told when the ad's video starts and ends.
 */
public interface TJVideoListener {
	void onVideoStart();

	void onVideoError(int statusCode);

	void onVideoComplete();
}
