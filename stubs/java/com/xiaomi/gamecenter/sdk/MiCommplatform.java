package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

import java.util.ArrayList;

/**
 * Stand-in for Xiaomi's game center SDK (sign-in and billing), which can't be had here: only the
 * members the project calls. It answers at once through the listener it is handed: init finishes,
 * login succeeds, the exit dialog is confirmed and payment stays unpaid. It keeps what it was last
 * handed where a test can read it.
 */
public class MiCommplatform {
    protected static MiCommplatform instance;

    protected int loginCode = 0;
    protected int exitCode = 10001;
    /** -18003: the payment did not go through. */
    protected int payCode = -18003;

    public boolean userAgreed;
    public MiBuyInfo lastBuyInfo;
    public MiReportOrder lastReportOrder;

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        listener.finishInitProcess(new ArrayList<String>(), 0);
    }

    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        Log.i("MiCommplatform", "login answers " + loginCode);
        listener.finishLoginProcess(loginCode, new MiAccountInfo());
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        Log.i("MiCommplatform", "exit answers " + exitCode);
        listener.onExit(exitCode);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        lastBuyInfo = buyInfo;
        Log.i("MiCommplatform", "pay " + buyInfo.getProductCode() + " answers " + payCode);
        listener.finishPayProcess(payCode);
    }

    public void miReportOrder(MiReportOrder order) {
        lastReportOrder = order;
    }
}
