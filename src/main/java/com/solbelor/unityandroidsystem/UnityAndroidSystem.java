/*
 * Serves as the game activity, extending UnityPlayerActivity, which DNAActivity starts after the
 * agreement check. On creation it consumes the one-shot DNAActivity.ShowPermission flag. If it is
 * set and READ_PHONE_STATE is not granted, it shows a CommonDialog3 before requesting the
 * permission, at most once every 48 hours, tracked by the "ZF4AgreeTime" preference. It also
 * offers small public helpers. It forwards onActivityResult, onNewIntent and
 * onConfigurationChanged to single optional listeners installed through the setters.
 */
package com.solbelor.unityandroidsystem;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayerActivity;
import com.solbelor.zf4.mi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.ArrayList;
import java.util.List;

public class UnityAndroidSystem extends UnityPlayerActivity {

    public boolean hasCustomRealName = false;   //unity实名认证
    public boolean haveVideoAd = false;    //有没有激励视频广告
    public boolean useExternalRealName = true;  //是否使用外部实名认证(SDK)
    public boolean hasPrivacy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Log.e("xxx", "onCreate");

        // The flag is cleared before the prompt so that a recreated activity, for example after a
        // configuration change, does not prompt again.
        if (DNAActivity.ShowPermission) {
            DNAActivity.ShowPermission = false;
            ShowDialogPermission();
        }
    }


    /**
     * Only READ_PHONE_STATE is checked, so the list holds either zero or one entry.
     */
    private boolean lacksPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (lackedPermission.size() > 0) {
            // Only reports that permissions are missing; the request is made from ShowDialogPermission.
            return true;
        } else {
            return false;
        }
    }

    void ShowDialogPermission() {
        long current = System.currentTimeMillis();
        SharedPreferences sharedPreferences = getSharedPreferences("Zf4Prefs", Context.MODE_PRIVATE);
        // Defaults to 0 when the preference has never been written, so the first eligible call
        // always passes the 48-hour check.
        long lastTime = sharedPreferences.getLong("ZF4AgreeTime", 0);

        // Returns before the timestamp is touched, so a permission that is already granted does
        // not use up the 48-hour window.
        if (!lacksPermission()) {
            return;
        }


        // 48 * 3600 * 1000 = 172,800,000 ms. This fits in an int, so it does not overflow before
        // being compared against the long difference.
        if(current - lastTime > 48 * 3600 * 1000) {
            //48 hours
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Saved before the dialog appears, so declining also starts a new 48-hour wait.
            editor.putLong("ZF4AgreeTime", current);
            editor.apply();
            CommonDialog3 dialog3 = new CommonDialog3(this);
            dialog3.setOwnerActivity(this);
            dialog3.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    dialog3.dismiss();
                    String[] permissions = {Manifest.permission.READ_PHONE_STATE};
                    // Request code 100 is reported back in onRequestPermissionsResult.
                    requestPermissions(permissions, 100);
                }

                @Override
                public void onNegtiveClick() {
                    dialog3.dismiss();
                }
            }).show();
        }
    }

    public String getFilesDir1() {
        // Adds a trailing slash so callers can append a file name directly.
        return getFilesDir().getAbsolutePath() + "/";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void OnUserAgreed(){
         // Passes this activity to the SDK's onUserAgreed.
         MiCommplatform.getInstance().onUserAgreed(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("xxx", "onActivityResult " + requestCode + " " + resultCode);
        // The listener runs before super, so it sees the result first.
        if (_onActivityResultListener != null) {
            _onActivityResultListener.onActivityResult(requestCode, resultCode,
                    data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (_onNewIntentListener != null) {
            _onNewIntentListener.onNewIntent(intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (_onConfigurationChangedListener != null) {
            _onConfigurationChangedListener.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Holds one listener. Calling the setter replaces any earlier one, and passing null stops
     * forwarding. The same applies to the other two listener fields.
     */
    private IOnActivityResultListener _onActivityResultListener;

    public void setActivityResultListener(IOnActivityResultListener value) {
        _onActivityResultListener = value;
    }

    private IOnNewIntentListener _onNewIntentListener;

    public void setNewIntentListener(IOnNewIntentListener value) {
        _onNewIntentListener = value;
    }

    private IOnConfigurationChangedListener _onConfigurationChangedListener;

    public void setConfigurationChangedListener(IOnConfigurationChangedListener value) {
        _onConfigurationChangedListener = value;
    }

    /**
     * Callback types for the three forwarded lifecycle events. Each receives the arguments of the
     * override that forwards it, unchanged.
     */
    public interface IOnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public interface IOnNewIntentListener {
        void onNewIntent(Intent intent);
    }

    public interface IOnConfigurationChangedListener {
        void onConfigurationChanged(Configuration newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only logs the callback; the grant results are not read here.
        Log.e("xxx", "onRequestPermissionsResult");
    }

    public String getLoginInfo()
    {
        return "1,20";
    }
}
