package com.solbelor.message;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

/**
 * The SDK stand-in with the answers a test chooses, installed as the SDK's instance.
 */
public class Platform extends MiCommplatform {
	public static Platform install(int loginCode, int exitCode, int payCode) {
		Platform platform = new Platform();
		platform.loginCode = loginCode;
		platform.exitCode = exitCode;
		platform.payCode = payCode;
		instance = platform;
		return platform;
	}
}
