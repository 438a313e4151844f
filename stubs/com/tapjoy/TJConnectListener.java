package com.tapjoy;

/**
 * Part of the Tapjoy stand-in (see Tapjoy): the answer to Tapjoy.connect.
 */
public interface TJConnectListener {
	void onConnectSuccess();

	void onConnectFailure();
}
