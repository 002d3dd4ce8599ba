// Stand-in for China Mobile's MM billing SDK: billing is not rebuilt, and every order answers
// unpaid unless a test sets paid.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {

	private static final int INIT_OK = 100;
	private static final int ORDER_OK = 102;
	private static final int UNPAID = 401;

	public static boolean paid = false;

	private static final Purchase instance = new Purchase();

	private int orders = 0;

	public static Purchase getInstance() {
		return instance;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		if (!paid) {
			listener.onBillingFinish(UNPAID, null);
			return;
		}
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		result.put("OrderId", String.valueOf(++orders));
		listener.onBillingFinish(ORDER_OK, result);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		case UNPAID:
			return "未付费";
		default:
			return String.valueOf(code);
		}
	}
}
