/*
 * Lets a person call the activity by hand from the command line. It sets the IMSI before the
 * activity is created, then runs each call in turn. After each call it flushes the main looper and
 * prints only the Unity and DataEye log lines that are new since the last print. Methods are
 * looked up by name and argument count across DianXinActivity and its superclasses.
 */
package com.telrovik.Romans;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the game's part under Robolectric. It launches DianXinActivity, with the SIM's
 * IMSI from -Dimsi, then calls its methods by name from -Dcalls="Method arg|arg;Method ...", as
 * Unity does, and prints what reached the game ("Unity") and DataEye.
 * mvn -q test -Dtest=UnityHost -Dimsi=460011234567890 -Dcalls="PanDuanLeiXing;MainBuy com.telrovik.Romans.goldpack2"
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

	/**
	 * Index of the first log line not yet printed. The log is never cleared here, so each Print
	 * shows only what the last step added.
	 */
	private int printed = 0;

	@Test
	public void Run() throws Exception {
		ActivityController<DianXinActivity> controller = Robolectric.buildActivity(DianXinActivity.class);
		String imsi = System.getProperty("imsi");
		if (imsi != null) {
			// Set on controller.get() before setup(), so the activity already sees this IMSI
			// during create.
			shadowOf((TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
		}
		DianXinActivity activity = controller.setup().get();
		Print();
		String calls = System.getProperty("calls", "");
		// The default empty property gives one blank entry, which the check below skips.
		for (String call : calls.split(";")) {
			if (call.trim().isEmpty()) {
				continue;
			}
			// "MainBuy a|b" becomes the name MainBuy with the arguments ["a", "b"]. A bare name
			// gets no arguments. All arguments are Strings, so invoke fails unless the method
			// takes String parameters.
			String[] parts = call.trim().split(" ", 2);
			Object[] args = parts.length > 1 ? parts[1].split("\\|") : new Object[0];
			// The first declared method with a matching name and parameter count wins.
			Method method = Find(parts[0], args.length);
			// Needed for non-public methods such as the protected Buy.
			method.setAccessible(true);
			// A void method prints null.
			System.out.println(parts[0] + " -> " + method.invoke(activity, args));
			// Lets posted dialogs and messages run before this step's log lines are printed.
			shadowOf(Looper.getMainLooper()).idle();
			Print();
		}
	}

	private Method Find(String name, int count) throws NoSuchMethodException {
		for (Class<?> type = DianXinActivity.class; type != null; type = type.getSuperclass()) {
			for (Method method : type.getDeclaredMethods()) {
				if (method.getName().equals(name) && method.getParameterCount() == count) {
					return method;
				}
			}
		}
		throw new NoSuchMethodException(name);
	}

	private void Print() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; printed < logs.size(); printed++) {
			ShadowLog.LogItem item = logs.get(printed);
			if (item.tag.equals("Unity") || item.tag.equals("DataEye")) {
				System.out.println(item.tag + ": " + item.msg);
			}
		}
	}
}
