package com.solbelor.zf3d.Widget;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * Shows text as an Android toast for the given duration (Toast.LENGTH_SHORT or LENGTH_LONG).
	 */
	public static void Show(Activity act, String text, int duration) {
		Toast.makeText(act, text, duration).show();
	}
}
