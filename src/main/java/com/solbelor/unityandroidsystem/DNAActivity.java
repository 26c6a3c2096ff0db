/*
 * Acts as the launch gate that asks the user to accept the user agreement and privacy policy
 * before the Unity activity starts. If the "ZF4LisenceAgree" preference is already true, it goes
 * straight to UnityAndroidSystem. Otherwise it chains dialogs: CommonDialog, then CommonDialog1
 * after a refusal, then CommonDialog2 after a second refusal. Accepting in either of the first two
 * dialogs stores the agreement and starts the game. The static ShowPermission flag is the hand-off
 * that tells UnityAndroidSystem whether to show its phone-state permission prompt.
 */
package com.solbelor.unityandroidsystem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class DNAActivity extends Activity {

    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private static final int REQUEST_INSTALL_CODE = 12123;

    /**
     * Static, so it survives into UnityAndroidSystem.onCreate in the same process. It is true only
     * when agreement was given during this launch.
     */
    public static boolean ShowPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SharedPreferences sharedPreferences = getSharedPreferences("Zf4Prefs", Context.MODE_PRIVATE);
        boolean agreed = sharedPreferences.getBoolean("ZF4LisenceAgree", false);
        // Reset on each creation because a static field keeps its value from an earlier instance
        // in the same process.
        ShowPermission = false;
        if (agreed) {
            StartMainActivity(false);
        } else {
            CallPermission();
        }

        Log.e("xxx", "onCreate");
    }

    /**
     * Persists the agreement so later launches skip every dialog. apply() writes asynchronously,
     * but the in-memory preferences see the new value immediately.
     */
    void IsClickedOK() {
        SharedPreferences sharedPreferences = getSharedPreferences("Zf4Prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("ZF4LisenceAgree", true);
        editor.apply();
    }


    void CallPermission() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setOwnerActivity(this);
        // setSingle(false) keeps both buttons. Refusing here leads to the second-chance dialog,
        // not straight to the exit notice.
        dialog.setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                IsClickedOK();
                StartMainActivity(true);
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
                ShowDialog1();
            }
        }).show();
    }

    void ShowDialog1() {
        CommonDialog1 dialog1 = new CommonDialog1(this);
        dialog1.setOwnerActivity(this);
        dialog1.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // Uses the same acceptance path as the first dialog: store the agreement, then
                // start the game with the permission prompt enabled.
                IsClickedOK();
                dialog1.dismiss();
                StartMainActivity(true);
            }

            @Override
            public void onNegtiveClick() {
                dialog1.dismiss();
                ShowDialog2();
            }
        }).show();
    }

    /**
     * Shows the last step after two refusals. Its only button closes this activity without
     * starting the game.
     */
    void ShowDialog2() {
        CommonDialog2 dialog2 = new CommonDialog2(this);
        dialog2.setOwnerActivity(this);
        dialog2.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog2.dismiss();
                // finish() leaves the app without writing the agreement, so the next launch starts
                // again at CallPermission.
                finish();
            }

            @Override
            public void onNegtiveClick() {
                dialog2.dismiss();
            }
        }).show();
    }

    /**
     * show is true only on the paths where the user has just agreed, so the permission prompt
     * follows a fresh agreement but not later launches.
     */
    void StartMainActivity(boolean show) {
        ShowPermission = show;
        Log.e("xxx", "StartMainActivity");
        Intent intent = new Intent(DNAActivity.this, UnityAndroidSystem.class);
        startActivity(intent);
        // Finishing removes this gate from the back stack, so Back in the game does not return to
        // it.
        finish();
    }

}
