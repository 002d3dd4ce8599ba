package com.telrovik.Romans;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class IAPHandler extends Handler {

	/**
	 * IAPListener sends 10000 with the readable init result in msg.obj.
	 */
	@Override
	public void handleMessage(Message msg) {
		Toast.makeText(ZhuActivity.mContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
	}
}
