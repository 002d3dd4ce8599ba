// Replacement for the DataEye analytics SDK: each event is recorded as one log line, tag "DataEye".
package com.dataeye;

import android.util.Log;

public class DCItem {

	public static void buy(String item, String type, int count, long price, String currency) {
		Log.i("DataEye", "DCItem.buy(" + item + "," + type + "," + count + "," + price + "," + currency + ")");
	}
}
