package com.xiaomi.gamecenter.sdk;

import java.util.List;

/** Stand-in for Xiaomi's game center SDK, which can't be had here: only the members the project calls. */
public interface OnInitProcessListener {
    void finishInitProcess(List<String> assetsExportFailureList, int exportSavePathFlag);

    void onMiSplashEnd();
}
