/*
 * Drives the app under Robolectric and checks what reaches the stubbed Unity and DataEye. Each
 * stub writes one log line per call, so each test compares ShadowLog lines under the "Unity" or
 * "DataEye" tag, in order. The billing stubs expose a static paid flag. Tests that set it restore
 * it in finally blocks, because the flag outlives the test.
 */
package com.telrovik.Romans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

/** One test for each thing the app does, each through DianXinActivity as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	private static final String GOLD2 = "com.telrovik.Romans.goldpack2";
	private static final String GOLD4 = "com.telrovik.Romans.goldpack4";

	/**
	 * setup() takes the activity through create, start and resume, so Init, the init toast and
	 * DCAgent.onResume have all run.
	 */
	private DianXinActivity Start() {
		return Robolectric.buildActivity(DianXinActivity.class).setup().get();
	}

	/**
	 * Runs the tasks queued on the main looper, such as dialogs and handler messages, so their
	 * effects exist before the asserts.
	 */
	private void Idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the message text only, oldest first. Tests clear ShadowLog first when they need
	 * exactly their own lines.
	 */
	private List<String> Sent(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void StartShowsInitResultAndResumesSession() {
		Start();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化结果："));
		// Only one DataEye line exists right after start.
		assertEquals(Arrays.asList("DCAgent.onResume(DianXinActivity)"), Sent("DataEye"));
	}

	@Test
	public void CarrierFollowsImsiPrefix() {
		DianXinActivity activity = Start();
		ShadowTelephonyManager sim = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		// Cases cover the prefixes 46000 and 46002 (YiDong), 46001 (LianTong), 46003 (DianXin) and
		// any other IMSI (QiTa). A null subscriber id, meaning no SIM, gives WuShouJiKa.
		String[][] cases = { { "460001234567890", "YiDong" }, { "460021234567890", "YiDong" },
				{ "460011234567890", "LianTong" }, { "460031234567890", "DianXin" },
				{ "310260123456789", "QiTa" }, { null, "WuShouJiKa" } };
		for (String[] c : cases) {
			sim.setSubscriberId(c[0]);
			assertEquals(c[1], activity.PanDuanLeiXing());
		}
	}

	@Test
	public void MobilePurchase() {
		DianXinActivity activity = Start();
		// With paid false, the Purchase stub answers 401 with no order map. Unity gets
		// PurchaseFail for this code and the wait dialog ends up dismissed.
		activity.MainBuy(GOLD2);
		Idle();
		assertEquals(Arrays.asList("Purchase.PurchaseFail(" + GOLD2 + ")"), Sent("Unity"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		Purchase.paid = true;
		try {
			activity.MainBuy(GOLD4);
			Idle();
		} finally {
			Purchase.paid = false;
		}
		assertTrue(Sent("Unity").contains("Purchase.PurchaseSuccess(" + GOLD4 + ")"));
		// The paid goldpack4 also reaches analytics as 15000 coins for 6.
		assertTrue(Sent("DataEye").contains("DCItem.buy(15000  金币,物品,1,6,人民币)"));

		// 102 with no map calls neither callback.
		ShadowLog.clear();
		// ZhuActivity.payYiDongMM is set once the activity has started. A success code without an
		// order map must produce no Unity message.
		new IAPListener(ZhuActivity.payYiDongMM, new IAPHandler()).onBillingFinish(102, null);
		Idle();
		assertEquals(Arrays.asList(), Sent("Unity"));
	}

	@Test
	public void TelecomPurchase() {
		DianXinActivity activity = Start();
		// Init is called explicitly so that Buy goes through the Egame stub. Its pay fails while
		// paid is false.
		activity.Init();
		activity.Buy(GOLD2);
		Idle();
		EgamePay.paid = true;
		try {
			activity.Buy(GOLD4);
			Idle();
			// An unknown pay code still ends in PurchaseFail while paid is set.
			activity.Buy("com.telrovik.Romans.none");
			Idle();
		} finally {
			EgamePay.paid = false;
		}
		assertEquals(Arrays.asList("Purchase.PurchaseFail(" + GOLD2 + ")", "Purchase.PurchaseSuccess(" + GOLD4 + ")",
				"Purchase.PurchaseFail(com.telrovik.Romans.none)"), Sent("Unity"));
		assertTrue(Sent("DataEye").contains("DCItem.buy(15000  金币,物品,1,6,人民币)"));
	}

	@Test
	public void FlightMode() {
		DianXinActivity activity = Start();
		activity.IsflightMode();
		Idle();
		// The first call ran with the setting at its default of off, so it reported Close. Setting
		// 1 makes the second call report Open.
		Settings.System.putInt(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
		activity.IsflightMode();
		Idle();
		assertEquals(Arrays.asList("AndroidManager.AndroidCallBackCloseFlightMode()",
				"AndroidManager.AndroidCallBackOpenFlightMode()"), Sent("Unity"));
	}

	@Test
	public void QuitDialogAsksFirst() {
		DianXinActivity activity = Start();
		activity.QuitDialog("Main", "Quit");
		Idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否要退出游戏？", shadowOf(dialog).getMessage().toString());
		// The negative button sends nothing. The positive one below sends the method named by the
		// two arguments, here Main.Quit().
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Idle();
		assertEquals(Arrays.asList(), Sent("Unity"));

		activity.QuitDialog("Main", "Quit");
		Idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Idle();
		assertEquals(Arrays.asList("Main.Quit()"), Sent("Unity"));
	}

	@Test
	public void CoinsLevelsAndPlayer() {
		DianXinActivity activity = Start();
		// Drops the onResume line from start-up.
		ShadowLog.clear();
		activity.EarnedGold("gold,100,500");
		activity.UsedGold("gold,30,470");
		activity.DCLevelCount("begin,3");
		activity.DCLevelCount("complete,3");
		activity.DCLevelCount("fail,3");
		// Seven calls give six lines: "skip" is not a logged action. begin and fail pass the level
		// id twice.
		activity.DCLevelCount("skip,3");
		activity.SetPlayerData("12");
		Idle();
		assertEquals(Arrays.asList("DCCoin.gain(gold,100,500)", "DCCoin.lost(gold,30,470)", "DCLevels.begin(3,3)",
				"DCLevels.complete(3)", "DCLevels.fail(3,3)", "DCAccount.setLevel(12)"), Sent("DataEye"));
	}

	@Test
	public void PurchaseReport() {
		DianXinActivity activity = Start();
		ShadowLog.clear();
		activity.CallWhenSuccess(GOLD4);
		// An unknown code is reported as the 2-yuan, 4000-coin pack.
		activity.CallWhenSuccess("com.telrovik.Romans.none");
		Idle();
		assertEquals(Arrays.asList("DCVirtualCurrency.onChargeOnlySuccess(6.0,RMB,手机余额)",
				"DCItem.buy(15000  金币,物品,1,6,人民币)", "DCVirtualCurrency.onChargeOnlySuccess(2.0,RMB,手机余额)",
				"DCItem.buy(4000  金币,物品,1,2,人民币)"), Sent("DataEye"));
	}

	@Test
	public void SessionEnds() {
		// Pausing logs onPause. Destroying logs onKillProcessOrExit.
		Robolectric.buildActivity(DianXinActivity.class).setup().pause().stop().destroy();
		assertEquals(Arrays.asList("DCAgent.onResume(DianXinActivity)", "DCAgent.onPause(DianXinActivity)",
				"DCAgent.onKillProcessOrExit()"), Sent("DataEye"));
	}
}
