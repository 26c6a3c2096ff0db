package com.xiaomi.gamecenter.sdk;

/** Stand-in for Xiaomi's game center SDK, which can't be had here: only the members the project calls. */
public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
