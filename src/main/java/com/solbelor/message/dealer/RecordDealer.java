/*
 * Splits a record message into a type and a payload around the first comma but uses neither, so a
 * record message changes nothing and invokes no callback.
 */
package com.solbelor.message.dealer;

import android.util.Log;

import com.solbelor.message.ActivityMessage;

public class RecordDealer {
	public static void Deal(String datas, ActivityMessage.Umessage tmpMessage) {
		try {
			int i = datas.indexOf(',');
			if (i >= 0) {
				String type = datas.substring(0, i);
				if (i + 1 < datas.length()) {
					String nextDatas = datas.substring(i + 1);
				}
			}
		} catch (Exception e) {
			Log.e("xxx", e.getMessage());
		}
	}

	static String[] Split(String a) {
		return a.split(";");
	}

}
