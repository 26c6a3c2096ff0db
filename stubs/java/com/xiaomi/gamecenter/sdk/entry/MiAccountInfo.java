package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for Xiaomi's game center SDK, which can't be had here: only the members the project calls. */
public class MiAccountInfo {
}
