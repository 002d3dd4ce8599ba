/*
 * Receives results from the mm.purchasesdk Purchase flow and hands them to the owning YiDongMM.
 * The init status goes to IAPHandler as message 10000, and a billing result calls CallBackSuccess
 * or CallBackFail. Each billing, query or unsubscribe result closes the progress dialog. The
 * result texts built from the order map are only printed to standard output.
 */
package com.telrovik.Romans;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {

	private final String TAG = "IAPListener";
	
	/**
	 * 当前游戏的上下文
	 */
	private YiDongMM context;
	
	private IAPHandler iapHandler;
	
	
	public IAPListener(Context context, IAPHandler iapHandler) 
	{
		// The context passed in must be a YiDongMM, or this cast throws ClassCastException.
		this.context = (YiDongMM) context;
		this.iapHandler = iapHandler;
	}
	
	
	/**
	 * The four download and apply stage hooks do nothing.
	 */
	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}


	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		Message message = this.iapHandler.obtainMessage(10000);
		// Purchase.getReason turns the status code into text, which is carried to the handler in
		// message.obj.
		message.obj = "初始化结果：" + Purchase.getReason(code);
		message.sendToTarget();
		
	}

	@Override
	public void onBillingFinish(int code, HashMap orderInfo) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		
		// Codes 102 and 104 count as success, but CallBackSuccess fires only when orderInfo is
		// non-null. With a null map neither callback runs. Every other code calls CallBackFail.
		if (code == 102 || code == 104) // 此时status code相当于102或104
		{
			if (orderInfo != null) {
				// Each order field is appended only when present and not blank after trim. For
				// example, OrderId "A1" adds ",OrderID ： A1".
				String leftday = (String) orderInfo
						.get("LeftDay");

				if (leftday != null && leftday.trim().length() != 0) {
					result += ",剩余时间 ： " + leftday;
				}
				
				String orderID = (String) orderInfo
						.get("OrderId");

				if (orderID != null && orderID.trim().length() != 0) {
					result += ",OrderID ： " + orderID;
				}
				
				String paycode = (String) orderInfo.get("Paycode");

				if (paycode != null && paycode.trim().length() != 0) {
					result += ",Paycode:" + paycode;
				}
				
				String tradeID = (String) orderInfo.get("TradeID");
				
				if (tradeID != null && tradeID.trim().length() != 0) {
					result += ",tradeID:" + tradeID;
				}
				String ordertype = (String) orderInfo
						.get("OrderType");

				if (ordertype != null && ordertype.trim().length() != 0) {
					result += ",ORDERTYPE:" + ordertype;
				}
				context.CallBackSuccess();
			}
		} else {
			// The success text is replaced by the SDK's reason for the failure code.
			result = "订购结果：" + Purchase.getReason(code);
			context.CallBackFail();
		}
		// This runs after success, failure and the null-map case alike, so every billing result
		// closes the dialog.
		context.dismissProgressDialog();
		System.out.println(result);
	}
	@Override
	public void onQueryFinish(int code, HashMap orderInfo) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		// Only 101 counts as already purchased here. Any other code replaces the text with the
		// SDK's reason.
		if (code == 101) // 此时status code相当于101
		{
			String leftday = (String) orderInfo.get("LeftDay");

			if (leftday != null && leftday.trim().length() != 0) {
				result += ",剩余时间 ： " + leftday;
			}
			
			String orderID = (String) orderInfo
					.get("OrderId");

			if (orderID != null && orderID.trim().length() != 0) {
				result += ",OrderID ： " + orderID;
			}
			
			String paycode = (String) orderInfo.get("Paycode");

			if (paycode != null && paycode.trim().length() != 0) {
				result += ",Paycode:" + paycode;
			}
		} else {
			result = "查询结果：" + Purchase.getReason(code);
		}
		System.out.println(result);
		context.dismissProgressDialog();
	}



	@Override
	public void onUnsubscribeFinish(int code) {
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
		// Unsubscribe results are only printed, and no game callback is made.
		context.dismissProgressDialog();
		
	}
}
