/*
 * Runs purchases through the EgamePay SDK and reports the results to Unity. Init must run first:
 * it starts EgamePay on ZhuActivity.mContext and fills payCodeMap. Buy uses that map to turn a
 * game pay code into the SDK's parameter map. Buy also stores the code in PayKey, and the listener
 * created in pay routes the outcome to CallBackSuccess or CallBackError, which send PayKey to the
 * Unity object "Purchase". A success is also passed to the inherited CallWhenSuccess analytics
 * report. The class also answers Unity's airplane-mode check and shows a quit confirmation.
 */
package com.telrovik.Romans;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class DianXinActivity extends ZhuActivity {
	
	/**
	 * This field is static, so it holds whichever instance last ran Init.
	 */
	private static Context context;
	
	/**
	 * Maps each pay code to an EgamePay parameter map holding "toolsAlias" and "toolsDesc". Only
	 * Init fills it, so a Buy before Init finds no entry.
	 */
	Map<String, HashMap<String, String>> payCodeMap = new HashMap<String, HashMap<String, String>>();

	HashMap<String, String> payParam1 = new HashMap<String, String>();
	HashMap<String, String> payParam2 = new HashMap<String, String>();
	HashMap<String, String> payParam3 = new HashMap<String, String>();
	HashMap<String, String> payParam4 = new HashMap<String, String>();
	HashMap<String, String> payParam5 = new HashMap<String, String>();
	HashMap<String, String> payParam6 = new HashMap<String, String>();
	HashMap<String, String> payParam7 = new HashMap<String, String>();
	HashMap<String, String> payParam8 = new HashMap<String, String>();
	HashMap<String, String> payParam9 = new HashMap<String, String>();
	HashMap<String, String> payParam10 = new HashMap<String, String>();
	String PayKey = null;

	public void Init(){
		context = this;
		
		// ZhuActivity.mContext is assigned in ZhuActivity.onCreate, so that must have run before
		// Init.
		EgamePay.init(ZhuActivity.mContext);
		
		payParam1.put("toolsAlias", "5027227");
		payParam1.put("toolsDesc", "兑换4000金币");
		payParam2.put("toolsAlias", "5027228");
		payParam2.put("toolsDesc", "兑换9000金币");
		payParam3.put("toolsAlias", "5027229");
		payParam3.put("toolsDesc", "兑换15000金币");
		payParam4.put("toolsAlias", "5027230");
		payParam4.put("toolsDesc", "兑换24000金币");
		payParam5.put("toolsAlias", "5027231");
		payParam5.put("toolsDesc", "战场复活");
		payParam6.put("toolsAlias", "5027232");
		payParam6.put("toolsDesc", "闪电充能");
		payParam7.put("toolsAlias", "5027233");
		payParam7.put("toolsDesc", "超必杀");
		payParam8.put("toolsAlias", "5027234");
		payParam8.put("toolsDesc", "体力补满");
		payParam9.put("toolsAlias", "5027235");
		payParam9.put("toolsDesc", "土系魔法大礼包");
		payParam10.put("toolsAlias", "5027236");
		payParam10.put("toolsDesc", "火系魔法大礼包");
		
		payCodeMap.put("com.telrovik.Romans.goldpack2", payParam1);
		payCodeMap.put("com.telrovik.Romans.goldpack3", payParam2);
		payCodeMap.put("com.telrovik.Romans.goldpack4", payParam3);
		payCodeMap.put("com.telrovik.Romans.goldpack5", payParam4);
		payCodeMap.put("com.telrovik.Romans.Revive", payParam5);
		payCodeMap.put("com.telrovik.Romans.Lightning", payParam6);
		payCodeMap.put("com.telrovik.Romans.ChongNeng", payParam7);
		payCodeMap.put("com.telrovik.Romans.crystalpack1", payParam8);
		payCodeMap.put("com.telrovik.Romans.TuLiBao", payParam9);
		payCodeMap.put("com.telrovik.Romans.HuoLiBao", payParam10);
		
	}
	
	
	/**
	 * Each call registers a new listener, and its three outcomes are the only paths to the result
	 * callbacks below.
	 */
	public void pay(HashMap<String,String> payParams){ 
	    	EgamePay.pay(ZhuActivity.mContext,payParams, new EgamePayListener() {
				@Override
				public void paySuccess(Map<String, String> params) {
					CallBackSuccess();
				}

				@Override
				public void payFailed(Map<String, String> params, int errorInt) {//任务失败
					// Failure and cancel both send PurchaseFail, so Unity sees the same result for
					// either. errorInt is not forwarded.
					CallBackError();
				}

				@Override
				public void payCancel(Map<String, String> params) {//任务被取消
					CallBackError();	
				}
			});
	}
	
	protected void Buy(final String code)
	{
		// PayKey holds a single pending code. It is set before the payment is posted and read
		// later by the callbacks, so a second Buy before the first result arrives changes which
		// code is reported.
		PayKey = code;
		runOnUiThread(new Runnable() {
			public void run() {
				// A code missing from payCodeMap passes null to pay.
				pay(payCodeMap.get(code));
			}
		});
	}
	
	public void CallBackSuccess()
	{
		// Unity is told first, then the same PayKey goes to the DataEye purchase report.
		UnityPlayer.UnitySendMessage("Purchase","PurchaseSuccess",PayKey);
		CallWhenSuccess(PayKey);
	}
	
	/**
	 * Sends the same Unity message and analytics report as CallBackSuccess.
	 */
	public void CallBackSuccessAgain()
	{
		UnityPlayer.UnitySendMessage("Purchase","PurchaseSuccess",PayKey);
		CallWhenSuccess(PayKey);
	}
	
	
	public void CallBackError()
	{
		UnityPlayer.UnitySendMessage("Purchase","PurchaseFail",PayKey);
	}
	
	/**
	 * These lifecycle overrides only delegate to ZhuActivity and its DataEye session hooks.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	/**
	 * Posts the check to the UI thread, and the answer reaches Unity asynchronously through
	 * AndroidManager.
	 */
	protected void IsflightMode(){
		runOnUiThread(new Runnable() {
			public void run() {
				IsflightModeAndr();
			}
		});
	}
	
	protected void IsflightModeAndr(){
		// The setting is read with a default of 0, so a missing value counts as off, and only the
		// value 1 counts as on.
		boolean isEnabled = Settings.System.getInt(getContentResolver(),Settings.System.AIRPLANE_MODE_ON, 0) == 1;   
		if(isEnabled) {
			//打开飞行模式
			UnityPlayer.UnitySendMessage("AndroidManager", "AndroidCallBackOpenFlightMode", "");
		} else {
			//关闭飞行模式
			UnityPlayer.UnitySendMessage("AndroidManager", "AndroidCallBackCloseFlightMode", "");
		}
	}
	
	
	/**
	 * Unity passes the object and method to call when the player confirms. The cancel button has
	 * no listener and only closes the dialog.
	 */
	protected void QuitDialog(final String unityQuitObjName,final String unityQuitFuncName){		
		runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		        builder.setMessage(
		        		"是否要退出游戏？");		            
		        builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
		    		public void onClick(DialogInterface dialog, int which){
		    			UnityPlayer.UnitySendMessage(unityQuitObjName, unityQuitFuncName, "");				    			
		    		}
		        });
		        builder.setNegativeButton("取消", null);
		        builder.create();
		        builder.show();
			}
		});
	}
}
