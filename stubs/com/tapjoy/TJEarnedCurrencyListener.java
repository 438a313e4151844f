package com.tapjoy;

/**
 * Part of the Tapjoy stand-in (see Tapjoy): told how much the balance grew since its last answer.
 */
public interface TJEarnedCurrencyListener {
	void onEarnedCurrency(String currencyName, int amount);
}
