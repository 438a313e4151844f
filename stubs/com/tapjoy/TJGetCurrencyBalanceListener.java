package com.tapjoy;

/**
 * Part of the Tapjoy stand-in (see Tapjoy): the answer to Tapjoy.getCurrencyBalance.
 */
public interface TJGetCurrencyBalanceListener {
	void onGetCurrencyBalanceResponse(String currencyName, int balance);

	void onGetCurrencyBalanceResponseFailure(String error);
}
