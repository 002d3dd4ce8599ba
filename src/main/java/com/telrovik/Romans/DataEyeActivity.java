/*
 * Bridges the Unity game to the DataEye analytics SDK. The lifecycle overrides keep the DCAgent
 * session in step with the activity. The public methods take comma-separated strings or pay codes,
 * parse them, and post DCCoin, DCLevels, DCAccount, DCVirtualCurrency and DCItem reports onto the
 * UI thread. GetItemName and GetDataEyeCurrencyAmount are parallel lookups over the same ten pay
 * codes, and CallWhenSuccess combines them into one purchase report.
 */
package com.telrovik.Romans;

import android.os.Bundle;

import com.dataeye.DCAccount;
import com.dataeye.DCAgent;
import com.dataeye.DCCoin;
import com.dataeye.DCItem;
import com.dataeye.DCVirtualCurrency;
import com.dataeye.plugin.DCLevels;
import com.unity3d.player.UnityPlayerActivity;

public class DataEyeActivity extends UnityPlayerActivity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    }
	
	
	@Override
	protected void onResume() {
		super.onResume();
        // Paired with DCAgent.onPause below, so each foreground period is bracketed by one resume
        // and one pause report.
        DCAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
        DCAgent.onPause(this);
		
	}
	//在程序退出或切换时，杀死进程或程序退出时调用
	@Override
	protected void onDestroy() {
		   // The exit report is sent before super.onDestroy tears the activity down.
		   DCAgent.onKillProcessOrExit();
		   super.onDestroy();
	}
	
	
	/**
	 * Matching is exact and case-sensitive, and any unknown code falls back to the same name as
	 * goldpack2. A null PayCode throws NullPointerException at the first equals.
	 */
	public String GetItemName(String PayCode)
	{
		if(PayCode.equals("com.telrovik.Romans.crystalpack1")){
			return "体力补满";
		}
		else if(PayCode.equals("com.telrovik.Romans.goldpack2"))
		{
			return "4000  金币";
		}
		else if(PayCode.equals("com.telrovik.Romans.goldpack3"))
		{
			return "9000  金币";
		}
		else if(PayCode.equals("com.telrovik.Romans.goldpack4"))
		{
			return "15000  金币";
		}
		else if(PayCode.equals("com.telrovik.Romans.goldpack5"))
		{
			return "24000  金币";
		}
		else if(PayCode.equals("com.telrovik.Romans.Lightning"))
		{
			return "闪电";
		}
		else if(PayCode.equals("com.telrovik.Romans.Revive"))
		{
			return "复活";
		}
		else if(PayCode.equals("com.telrovik.Romans.ChongNeng"))
		{
			return "必杀技";
		}
		else if(PayCode.equals("com.telrovik.Romans.HuoLiBao"))
		{
			return "超值火系大礼包";
		}
		else if(PayCode.equals("com.telrovik.Romans.TuLiBao"))
		{
			return "超值土系大礼包";
		}
		else
			return "4000  金币";
					
	}
	
	/**
	 * Every branch overwrites the initial 2, and unknown codes also end at 2. For example,
	 * goldpack5 gives 8 and Revive gives 4.
	 */
	public double GetDataEyeCurrencyAmount(String PayCode)
	{
		double ReturnValue = 2;
		
		if(PayCode.equals("com.telrovik.Romans.crystalpack1"))
			ReturnValue = 6;
		else if(PayCode.equals("com.telrovik.Romans.goldpack2"))
			ReturnValue = 2;
		else if(PayCode.equals("com.telrovik.Romans.goldpack3"))
			ReturnValue = 4;
		else if(PayCode.equals("com.telrovik.Romans.goldpack4"))
			ReturnValue = 6;
		else if(PayCode.equals("com.telrovik.Romans.goldpack5"))
			ReturnValue = 8;
		else if(PayCode.equals("com.telrovik.Romans.Lightning"))
			ReturnValue = 6;
		else if(PayCode.equals("com.telrovik.Romans.Revive"))
			ReturnValue = 4;
		else if(PayCode.equals("com.telrovik.Romans.ChongNeng"))
			ReturnValue = 6;
		else if(PayCode.equals("com.telrovik.Romans.HuoLiBao"))
			ReturnValue = 6;	
		else if(PayCode.equals("com.telrovik.Romans.TuLiBao"))
			ReturnValue = 6;	
		else
			ReturnValue = 2;
	
		return ReturnValue;
	}
	
	
	public void EarnedGold(String Message)
	{
		// Message needs at least three comma-separated fields. For example, "shop,500,12000" gives
		// gain("shop", 500, 12000), because the last two fields go through Long.parseLong.
		final String[] m_Array = Message.split(",");
		runOnUiThread(new Runnable() {  
            @Override  
            public void run() {  
            	
            	// Parsing runs inside the Runnable, so a short message or a non-numeric field
            	// throws on the UI thread rather than in the caller.
            	DCCoin.gain(m_Array[0] , Long.parseLong(m_Array[1]) , Long.parseLong(m_Array[2]));
            }  
        });  
	}
	
	public void UsedGold(String Message)
	{
		final String[] m_Array = Message.split(",");
		runOnUiThread(new Runnable() {  
            @Override  
            public void run() {  
            	DCCoin.lost(m_Array[0] , Long.parseLong(m_Array[1]) , Long.parseLong(m_Array[2]));
            }  
        });  
	}
	
	
	public void DCLevelCount(String Message)
	{
		// Expects "action,level". For example, "begin,3" gives DCLevels.begin(3, "3"), and only
		// begin parses the level to an int. Any action other than begin, complete or fail reports
		// nothing.
		final String[] m_Array = Message.split(",");
		runOnUiThread(new Runnable() {  
            @Override  
            public void run() {  
            	
        		if(m_Array[0].equals("begin"))
        		{
        			DCLevels.begin(Integer.parseInt(m_Array[1]),m_Array[1]);
        		}
        		else if(m_Array[0].equals("complete"))
        		{
        			DCLevels.complete(m_Array[1]);
        		}
        		else if(m_Array[0].equals("fail"))
        		{
        			DCLevels.fail(m_Array[1],m_Array[1]);
        		}
        		
        		
            }  
        }); 
	
	}
	
	
	public void SetPlayerData(String Message)
	{
		runOnUiThread(new Runnable() {  
            @Override  
            public void run() {  
            	
        		// The whole message is parsed as an int, so "12" sets level 12 and non-numeric
        		// text throws on the UI thread.
        		DCAccount.setLevel(Integer.parseInt(Message));
            }  
        }); 
	}
	
	
	/**
	 * For goldpack3, this reports a charge of 4.0 and then DCItem.buy("9000  金币", "物品", 1, 4,
	 * "人民币"). Math.round turns the double amount into the long that buy takes.
	 */
	public void CallWhenSuccess(String PayCode)
	{
		
		runOnUiThread(new Runnable() {  
            @Override  
            public void run() {  
            	
            	// 充值成功
    			DCVirtualCurrency.onChargeOnlySuccess(GetDataEyeCurrencyAmount(PayCode),  "RMB", "手机余额");
    				
    			// 购买道具行为上报
    			DCItem.buy(GetItemName(PayCode), "物品", 1, Math.round(GetDataEyeCurrencyAmount(PayCode)), "人民币");
            }  
        });  
		
		
	}
}
