// Replacement for the DataEye analytics SDK: each event is recorded as one log line, tag "DataEye".
package com.dataeye;

import android.util.Log;

public class DCAccount {

	public static void setLevel(int level) {
		Log.i("DataEye", "DCAccount.setLevel(" + level + ")");
	}
}
