// Replacement for the DataEye analytics SDK: each event is recorded as one log line, tag "DataEye".
package com.dataeye;

import android.util.Log;

public class DCCoin {

	public static void gain(String reason, long amount, long total) {
		Log.i("DataEye", "DCCoin.gain(" + reason + "," + amount + "," + total + ")");
	}

	public static void lost(String reason, long amount, long total) {
		Log.i("DataEye", "DCCoin.lost(" + reason + "," + amount + "," + total + ")");
	}
}
