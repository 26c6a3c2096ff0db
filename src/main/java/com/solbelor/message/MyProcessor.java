/*
 * Routes each message by the text before its first comma to one dealer class, passing on the rest
 * of the text and the message object. It also holds the activity, static and set through
 * SetActivity, that the dealers and BillingData use for UI-thread work and SDK calls. That
 * activity must be set before any message arrives.
 */
package com.solbelor.message;

import android.app.Activity;
import android.util.Log;

import com.solbelor.message.dealer.ActivityDealer;
import com.solbelor.message.dealer.ClickDealer;
import com.solbelor.message.dealer.GetDealer;
import com.solbelor.message.dealer.PurchaseDealer;
import com.solbelor.message.dealer.RecordDealer;

public class MyProcessor implements IMessageProcessor {
	public static Activity act;

	@Override
	public void RecieveCode(ActivityMessage.Umessage tmpMessage) {
		String datas = tmpMessage.GetData();
		Log.e("xxx", "data " + datas);
		// Example: "PURCHASE,item" splits into "PURCHASE" and "item" for PurchaseDealer, while
		// "RECORD,a,b" passes "a,b" along. An unknown prefix gets no callback at all, and text
		// without a comma is only logged.
		int nextIndex = datas.indexOf(',');
		if (nextIndex >= 0) {
			String firstData = datas.substring(0, nextIndex);
			String nextDatas = datas.substring(nextIndex + 1);
			if (firstData.equals("PURCHASE")) {
				PurchaseDealer.Deal(nextDatas, tmpMessage);
			} else if (firstData.equals("RECORD")) {
				RecordDealer.Deal(nextDatas, tmpMessage);
			} else if (firstData.equals("CLICK")) {
				ClickDealer.Deal(nextDatas, tmpMessage);
			} else if (firstData.equals("ACTIVITY")) {
				ActivityDealer.Deal(nextDatas, tmpMessage);
			} else if (firstData.equals("GET")) {
				GetDealer.Deal(nextDatas, tmpMessage);
			}
		} else {
			Log.e("xxx", "index error " + datas);
		}
	}

	public void SetActivity(Activity tmpAct) {
		act = tmpAct;
	}

	/**
	 * Each Handle method echoes the second comma-separated field back through a callback; data
	 * with no comma throws ArrayIndexOutOfBoundsException.
	 */
	void HandlePurchase(ActivityMessage.Umessage us) {
		Log.e("xxx", "purchase");
		String[] datas = us.GetData().split(",");
		us.SuccessFunction(datas[1]);
	}

	void HandleRecord(ActivityMessage.Umessage us) {
		Log.e("xxx", "record");
		String[] datas = us.GetData().split(",");
		us.SuccessFunction(datas[1]);
	}

	void HandleError(ActivityMessage.Umessage us) {
		Log.e("xxx", "handle error");
		String[] datas = us.GetData().split(",");
		us.Action(datas[1]);
	}
}
