package com.solbelor.message.dealer;

import android.util.Log;

import com.solbelor.message.ActivityMessage;

public class GetDealer {
	/**
	 * Only logs; no request, MUSIC included, gets a callback.
	 */
	public static void Deal(String datas, ActivityMessage.Umessage tmpMessage) {
		Log.e("xxx", "Get " + datas);
		if (datas.equals("MUSIC")) {
		}
	}
}
