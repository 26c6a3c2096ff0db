/*
 * Dispatches click messages by exact text. MOREGAME and SHARE do nothing. EXIT either hands
 * control back through the message's Action callback when no login is recorded, or runs the SDK
 * exit flow on the UI thread and finishes the activity when the user confirms. Any other click
 * reports failure.
 */
package com.solbelor.message.dealer;

import android.util.Log;

import com.solbelor.message.ActivityMessage;
import com.solbelor.message.MyProcessor;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

public class ClickDealer {
	public static void Deal(String datas, ActivityMessage.Umessage tmpMessage) {

		if (datas.equals("MOREGAME")) {

		} else if (datas.equals("SHARE")) {
			MyProcessor.act.runOnUiThread(new Runnable() {

				@Override
				public void run() {
				}
			});
		} else if (datas.equals("EXIT")) {
			if (!ActivityDealer.isLogin) {
				// With no login recorded, the SDK exit flow is skipped and the caller's Action
				// callback receives an empty string instead.
				tmpMessage.Action("");
			} else {
				MyProcessor.act.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						MiCommplatform.getInstance().miAppExit(MyProcessor.act,
								new OnExitListner() {
									@Override
									public void onExit(int code) {
										Log.e("xxx", "exit");
										// 10001: the user confirmed leaving the game
										if (code == 10001) {
											Log.e("xxx", "exit1");
											MyProcessor.act.finish();
										}
									}
								});
					}
				});
			}
		} else {
			Log.e("xxx", "unhandled Click:" + datas);
			try {
				tmpMessage.FailedFunction(datas);
			} catch (Exception e) {
				Log.e("xxx", e.getMessage());
			}
		}
	}
}
