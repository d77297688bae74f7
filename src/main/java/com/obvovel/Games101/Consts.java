/*
 * Each valueOf(int) indexes values() by ordinal, so moving a constant changes which store number
 * it stands for.
 */
package com.obvovel.Games101;

/**
 * The billing states and answers, in the order of the store's numbers.
 */
public class Consts {

	public enum PurchaseState {
		PURCHASED,
		CANCELED,
		REFUNDED;

		public static PurchaseState valueOf(int index) {
			// This has no range check: 3 or -1 throws ArrayIndexOutOfBoundsException, unlike
			// ResponseCode.valueOf.
			return PurchaseState.values()[index];
		}
	}

	/**
	 * The store's numbers past RESULT_USER_CANCELED all become RESULT_ERROR.
	 */
	public enum ResponseCode {
		RESULT_OK,
		RESULT_USER_CANCELED,
		RESULT_ERROR;

		public static ResponseCode valueOf(int index) {
			ResponseCode[] values = ResponseCode.values();
			if (index < 0 || index >= values.length)
				return RESULT_ERROR;
			return values[index];
		}
	}
}
