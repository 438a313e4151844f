package com.tapjoy;

/**
 * Part of the Tapjoy stand-in (see Tapjoy): told when the ad's view opens and closes.
 */
public interface TJViewListener {
	void onViewWillOpen(int viewType);

	void onViewWillClose(int viewType);

	void onViewDidOpen(int viewType);

	void onViewDidClose(int viewType);
}
