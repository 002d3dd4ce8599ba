// Replacement for the DataEye analytics SDK: each event is recorded as one log line, tag "DataEye".
package com.dataeye;

import android.content.Context;
import android.util.Log;

public class DCAgent {

	public static void onResume(Context context) {
		Log.i("DataEye", "DCAgent.onResume(" + context.getClass().getSimpleName() + ")");
	}

	public static void onPause(Context context) {
		Log.i("DataEye", "DCAgent.onPause(" + context.getClass().getSimpleName() + ")");
	}

	public static void onKillProcessOrExit() {
		Log.i("DataEye", "DCAgent.onKillProcessOrExit()");
	}
}
