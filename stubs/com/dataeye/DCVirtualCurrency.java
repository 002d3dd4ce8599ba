// Replacement for the DataEye analytics SDK: each event is recorded as one log line, tag "DataEye".
package com.dataeye;

import android.util.Log;

public class DCVirtualCurrency {

	public static void onChargeOnlySuccess(double amount, String currency, String channel) {
		Log.i("DataEye", "DCVirtualCurrency.onChargeOnlySuccess(" + amount + "," + currency + "," + channel + ")");
	}
}
