/*
 * Handles lifecycle messages from the caller. Only the license message does work: it records user
 * consent with the SDK, then starts a login on the UI thread whose result sets the shared isLogin
 * flag. Lifecycle and result types are accepted without action, and any other type reports failure
 * back.
 */
package com.solbelor.message.dealer;

import android.util.Log;

import com.solbelor.message.ActivityMessage;
import com.solbelor.message.MyProcessor;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class ActivityDealer {
	/**
	 * ClickDealer and XiaoMiPay read this to pick between the SDK path and a fallback. SDK
	 * callbacks write it, so it can change after Deal has returned.
	 */
	public static boolean isLogin = false;

	public static void Deal(String datas, ActivityMessage.Umessage tmpMessage) {
		// The type is the text before the first comma, or the whole string if there is none, so
		// "START" and "START,x" match alike.
		int index = datas.indexOf(',');
		String type = "";
		if (index >= 0) {
			type = datas.substring(0, index);
		} else {
			type = datas;
		}

		if (type.equals("START") || type.equals("PAUSE")
				|| type.equals("RESUME")) {

		} else if (type.equals("LISCENSE")) {
			MiCommplatform.getInstance().onUserAgreed(MyProcessor.act);

			MyProcessor.act.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Cleared before each login attempt, so a failed retry leaves it false.
					isLogin = false;
					MiCommplatform.getInstance().miLogin(MyProcessor.act,
							new OnLoginProcessListener() {
								@Override
								public void finishLoginProcess(int code,
										MiAccountInfo userInfo) {
									// 0 means the login succeeded
									if (code == 0) {
										isLogin = true;
									}
								}
							});

				}
			});

		} else if (type.equals("ACTIVITYRESULT")
				|| type.equals("CONFIGURATIONCHANGED")
				|| type.equals("NEWINTENT")) {

		} else {
			Log.e("xxx", "unhandled Click:" + datas);
			try {
				// The full data string, not just the type, goes to the failure callback; an
				// exception thrown by the callback is logged, not passed up.
				tmpMessage.FailedFunction(datas);
			} catch (Exception e) {
				Log.e("xxx", e.getMessage());
			}

		}
	}
}
