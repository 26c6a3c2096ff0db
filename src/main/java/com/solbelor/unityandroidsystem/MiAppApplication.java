/*
 * Initializes the game-center SDK (MiCommplatform) once per process in Application.onCreate, which
 * runs before any activity. The app ID and key are kept in the public static appInfo. The init
 * callback only logs completion, and the splash-end callback does nothing.
 */
package com.solbelor.unityandroidsystem;

import android.app.Application;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MiAppApplication extends Application {
    /**
     * Static so that any class in the process can reach the same app info that was passed to Init.
     */
    public static MiAppInfo appInfo;

    @Override
    public void onCreate() {
        super.onCreate();

        appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");
        // The listener is asynchronous; code that runs after Init returns should not assume the
        // SDK has finished initializing.
        MiCommplatform.Init(MiAppApplication.this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> assetsExportFailureList, int exportSavePathFlag) {
                Log.i("xxx", "init success");
            }

            @Override
            public void onMiSplashEnd() {
            }
        });

    }
}
