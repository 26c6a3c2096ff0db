/*
 * Shows a fixed two-button layout whose clicks go to CommonDialog's OnClickBottomListener
 * interface. As with CommonDialog, the buttons don't dismiss it and back is swallowed, so the
 * listener must close it.
 */
package com.solbelor.unityandroidsystem;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.solbelor.zf4.mi.R;

/**
 * Permission prompt opened by UnityAndroidSystem: tells the player why the game reads the phone
 * state. Only its buttons can close it.
 */
public class CommonDialog3 extends Dialog {

	/**
	 * This is read at click time. While it is null, neither button can close the dialog.
	 */
	public CommonDialog.OnClickBottomListener onClickBottomListener;

	public CommonDialog3(Context context) {
		super(context, R.style.CustomDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.common_dialog_layout3);
		setCanceledOnTouchOutside(false);

		// The ids positive and negtive must exist in common_dialog_layout3, or findViewById
		// returns null and this line throws.
		findViewById(R.id.positive).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onClickBottomListener != null) {
					onClickBottomListener.onPositiveClick();
				}
			}
		});

		findViewById(R.id.negtive).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onClickBottomListener != null) {
					onClickBottomListener.onNegtiveClick();
				}
			}
		});
	}

	public CommonDialog3 setOnClickBottomListener(CommonDialog.OnClickBottomListener onClickBottomListener) {
		this.onClickBottomListener = onClickBottomListener;
		return this;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
