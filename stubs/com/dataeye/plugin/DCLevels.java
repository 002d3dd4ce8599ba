// Replacement for the DataEye analytics SDK's level plug-in: each event is recorded as one log line, tag "DataEye".
package com.dataeye.plugin;

import android.util.Log;

public class DCLevels {

	public static void begin(int level, String levelId) {
		Log.i("DataEye", "DCLevels.begin(" + level + "," + levelId + ")");
	}

	public static void complete(String levelId) {
		Log.i("DataEye", "DCLevels.complete(" + levelId + ")");
	}

	public static void fail(String levelId, String reason) {
		Log.i("DataEye", "DCLevels.fail(" + levelId + "," + reason + ")");
	}
}
