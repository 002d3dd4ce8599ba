// Stand-in for China Telecom's Egame billing SDK: billing is not rebuilt, and every payment answers
// unpaid unless a test sets paid.
package cn.egame.terminal.paysdk;

import android.content.Context;

import java.util.Map;

public class EgamePay {

	public static boolean paid = false;

	public static void init(Context context) {
	}

	public static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
		if (paid && params != null) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
