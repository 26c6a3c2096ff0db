/*
 * Starts a purchase. It stores the requested item name and message in static fields, then on the
 * UI thread maps seven package names to renamed product codes and calls XiaoMiPay. The payment
 * callback later reads both static fields, so a second purchase started before the first finishes
 * overwrites what the first one reports.
 */
package com.solbelor.message.dealer;

import android.util.Log;

import com.solbelor.message.ActivityMessage;
import com.solbelor.message.BillingData;
import com.solbelor.message.MyProcessor;

public class PurchaseDealer {
	public static String payName;
	public static ActivityMessage.Umessage tmpMessage;

	public static void Deal(String datas, ActivityMessage.Umessage t) {
		payName = datas;
		tmpMessage = t;

		// The returned price is discarded; what the call does here is load the billing table on
		// first use.
		BillingData.GetPrice(datas);

		MyProcessor.act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.e("xxx", "pay1 " + payName);
				// payName keeps the caller's name for the callbacks: zf3d_buy_package_2 is paid as
				// zf3d_buy_package_new_2 but reported back as zf3d_buy_package_2.
				String tmpPayName = payName;
				if (payName.equals("zf3d_buy_package_0")) {
					tmpPayName = "zf3d_buy_package_new_0";
				}else if (payName.equals("zf3d_buy_package_1")) {
					tmpPayName = "zf3d_buy_package_new_1";
				}else if (payName.equals("zf3d_buy_package_2")) {
					tmpPayName = "zf3d_buy_package_new_2";
				}else if (payName.equals("zf3d_buy_package_3")) {
					tmpPayName = "zf3d_buy_package_new_3";
				}else if (payName.equals("zf3d_buy_package_4")) {
					tmpPayName = "zf3d_buy_package_new_4";
				}else if (payName.equals("zf3d_buy_package_5")) {
					tmpPayName = "zf3d_buy_package_new_5";
				}else if (payName.equals("zf3d_buy_package_6")) {
					tmpPayName = "zf3d_buy_package_new_6";
				}
				XiaoMiPay.pay(MyProcessor.act, tmpPayName);
			}
		});
	}

}
