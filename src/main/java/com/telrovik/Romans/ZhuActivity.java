/*
 * Base activity for the game. onCreate stores this activity in the static mContext, classifies the
 * SIM by IMSI prefix into mLeiXing, and then initializes the static payYiDongMM. MainInit and
 * MainBuy both go to payYiDongMM whatever mLeiXing holds.
 */
package com.telrovik.Romans;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

public class ZhuActivity extends DataEyeActivity {
	public static  Context mContext;			//上下文
	public static  YiDongMM payYiDongMM=new YiDongMM();
	public static  DianXinActivity payDianXin = new DianXinActivity();
	public String mLeiXing=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// DianXinActivity.Init reads mContext, so it must be assigned before any payment setup.
		mContext=this;
		mLeiXing=PanDuanLeiXing();
		//调用分类初始化方法
		MainInit();				//Activity初始化时的操作
	}
	
	
	void MainInit()
	{
		payYiDongMM.Init();
	}
	
	public void MainBuy(String mPayCode)
	{
		payYiDongMM.Buy(mPayCode);
	
	}
	
	
	public String PanDuanLeiXing()
	{
        // A null IMSI gives "WuShouJiKa". Prefix 46000 or 46002 gives "YiDong", 46001 gives
        // "LianTong" and 46003 gives "DianXin", so "46003..." yields "DianXin". Any other prefix
        // gives "QiTa".
        String strRet = null;		
		TelephonyManager telManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telManager.getSubscriberId();

		if(imsi != null)
		{
			if(imsi.startsWith("46000")||imsi.startsWith("46002")){
				//中国移动
				strRet="YiDong";
			}else if(imsi.startsWith("46001")){
				//中国联通
				strRet="LianTong";
			}else if(imsi.startsWith("46003")){
				//中国电信
				strRet="DianXin";
			}
			else
				{
				strRet="QiTa";
			}
		}else{
			strRet="WuShouJiKa";
		}
    	
	    return strRet;
		
	}
}
