/*
 * Wraps China Mobile's MM billing. Init starts the SDK with an IAPListener that posts to an
 * IAPHandler. Buy stores the pay code in PayKey, then shows a wait dialog and places the order on
 * the UI thread. CallBackSuccess and CallBackFail send the result to Unity's Purchase object under
 * PayKey, so they always name the code from the latest Buy.
 */
package com.telrovik.Romans;

import android.app.ProgressDialog;

import com.unity3d.player.UnityPlayer;

import mm.purchasesdk.Purchase;

public class YiDongMM extends ZhuActivity {
	
	private IAPListener mListener;
	private ProgressDialog mProgressDialog;
	String PayKey = null;

	/**
	 * Never attached: the SDK and the dialog use ZhuActivity.mContext, so it must run after
	 * ZhuActivity.onCreate sets it.
	 */
	public void Init(){
		mListener = new IAPListener(this, new IAPHandler());
		Purchase.getInstance().init(ZhuActivity.mContext, mListener);
	}
	
	protected void Buy(final String code)
	{
		PayKey = code;
		runOnUiThread(new Runnable() {
			public void run() {
				mProgressDialog = ProgressDialog.show(ZhuActivity.mContext, null, "请稍候...");
				Purchase.getInstance().order(ZhuActivity.mContext, code, mListener);
			}
		});
	}
	
	public void CallBackSuccess()
	{
		UnityPlayer.UnitySendMessage("Purchase","PurchaseSuccess",PayKey);
		// Runs only after Unity has been told. JobsTest.PurchaseReport shows that this logs the
		// charge and the coin pack to DataEye.
		CallWhenSuccess(PayKey);
	}
	
	public void CallBackFail()
	{
		UnityPlayer.UnitySendMessage("Purchase","PurchaseFail",PayKey);
	}
	
	public void dismissProgressDialog()
	{
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
}
