package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/** Stand-in for Xiaomi's game center SDK, which can't be had here: only the members the project calls. */
public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo userInfo);
}
