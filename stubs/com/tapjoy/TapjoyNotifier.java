package com.tapjoy;

/**
 * Stand-in for Tapjoy's points notifier.
 */
public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
