/*
 * Charges one unit of a product through the SDK's unified payment. Without a recorded login it
 * shows a toast and starts a login instead of paying, so the purchase must be requested again
 * after login succeeds. The payment callback reports the outcome through PurchaseDealer's stored
 * message and item name, and on success also reports delivery of the order to the SDK.
 */
package com.solbelor.message.dealer;

import android.app.Activity;
import android.util.Log;

import com.solbelor.message.MyProcessor;
import com.solbelor.zf3d.Widget.ToastUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

import java.util.UUID;

public class XiaoMiPay {

	public static void pay(Activity cx, String codeName) {
		if (!ActivityDealer.isLogin) {
			ToastUtil.Show(MyProcessor.act, "小米支付初始化失败",
					2);
			MiCommplatform.getInstance().miLogin(MyProcessor.act,
					new OnLoginProcessListener() {
						@Override
						public void finishLoginProcess(int code,
								MiAccountInfo userInfo) {
							// 0 means the login succeeded
							if (code == 0) {
								ActivityDealer.isLogin = true;
							}
						}
					});
		} else {
			Log.e("xxx", "pay 1");
			final MiBuyInfo miBuyInfo = new MiBuyInfo();
			Log.e("xxx", "pay 2");
			// A fresh random UUID gives each attempt its own order id, and the success branch
			// reuses it in the delivery report.
			miBuyInfo.setCpOrderId(UUID.randomUUID().toString());// 订单号唯一
			Log.e("xxx", "pay 3");
			miBuyInfo.setProductCode(codeName);
			Log.e("xxx", "pay 4");
			miBuyInfo.setCount(1);
			Log.e("xxx", "pay 5");
			MiCommplatform.getInstance().miUniPay(cx, miBuyInfo,
					new OnPayProcessListener() {
						@Override
						public void finishPayProcess(int code) {
							// Only the listed codes reach the caller. Any other code falls to
							// default, where neither callback runs and the caller gets no answer.
							switch (code) {
							// success
							case 0: {
								Log.e("xxx", "pay 8");
								// Success goes to the caller before the delivery report is sent to
								// the SDK.
								PurchaseDealer.tmpMessage
										.SuccessFunction(PurchaseDealer.payName);

								MiReportOrder miReportOrder = new MiReportOrder();
								miReportOrder.setCpOrderId(miBuyInfo
										.getCpOrderId());
								miReportOrder.setDelivery(true);// 设置发货情况
								miReportOrder.setErrMsg("发货成功"); // 设置发货描述
								MiCommplatform.getInstance().miReportOrder(
										miReportOrder);
							}
								break;

							case -18004: {
								Log.e("xxx", "pay 9");
								PurchaseDealer.tmpMessage
										.FailedFunction(PurchaseDealer.payName);
							}
								break;
							case -18006:
								
								PurchaseDealer.tmpMessage
										.FailedFunction(PurchaseDealer.payName);
								break;
							case -18003:
								Log.e("xxx", "pay 7");
								PurchaseDealer.tmpMessage
										.FailedFunction(PurchaseDealer.payName);
								break;
							default:
								break;
							}
						}
					});
		}
	}
}
