/*
 * Shows a single-button, non-cancelable dialog after a second refusal. Its notice, in Chinese,
 * says the game cannot be entered without agreeing, and asks the user to close and reopen the game
 * and then agree to the linked user agreement and privacy policy. It follows the same sequence as
 * CommonDialog1: onCreate inflates common_dialog_layout2, then runs initView, refreshView and
 * initEvent. Only the positive button is wired to the CommonDialog.OnClickBottomListener.
 * Touch-outside and back-key cancelling are disabled, so the listener has to dismiss the dialog.
 */
package com.solbelor.unityandroidsystem;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solbelor.zf4.mi.R;

public class CommonDialog2 extends Dialog {

	private Context context;

	/**
	 * Checked at click time; while it is null, the button does nothing.
	 */
	public CommonDialog.OnClickBottomListener onClickBottomListener;

	private TextView textView;
	private Button positiveBn;

	public CommonDialog2(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.common_dialog_layout2);
		setCanceledOnTouchOutside(false);

		// initView must run before initEvent, because initEvent dereferences positiveBn, which
		// initView looks up.
		initView();
		refreshView();
		initEvent();
	}

	private void initEvent() {

		positiveBn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onClickBottomListener != null) {
					onClickBottomListener.onPositiveClick();
				}
			}
		});


	}

	private int imageResId = -1;
	private String title;
	private String negtive;
	private String positive;
	private boolean isSingle = false;

	/**
	 * Left empty because this layout has only one button and nothing needs to be toggled; show()
	 * still calls it.
	 */
	private void refreshView() {


	}

	@Override
	public void show() {
		super.show();
		refreshView();
	}

	private void initView() {
		positiveBn = findViewById(R.id.positive);
		textView = findViewById(R.id.message);

		SpannableStringBuilder style = new SpannableStringBuilder("由于您没有同意隐私政策，无法进入游戏。如果您想继续体验游戏，请关闭游戏后重新打开，同意");
		style.append("《用户协议》");
		// As in CommonDialog1, each link spans the last 6 characters, which is the length of the
		// bracketed title just appended.
		style.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://www.publisher.example/user_agreement.html"));
				getOwnerActivity().startActivity(intent);
			}
		}, style.length() - 6, style.length(), 0);

		style.append("和");
		// Colours only the one-character "和" black, using length() - 1.
		style.setSpan(new ForegroundColorSpan(Color.BLACK), style.length() - 1, style.length(), 0);
		style.append("《隐私政策》");
		style.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://www.publisher.example/privacy_policy.html"));
				// Uses getOwnerActivity, so the caller must call setOwnerActivity before a link is
				// tapped.
				getOwnerActivity().startActivity(intent);
			}
		}, style.length() - 6, style.length(), 0);
		style.append("后方可继续游戏。");

		// Needed so that taps reach the ClickableSpans.
		textView.setMovementMethod(LinkMovementMethod.getInstance());

		textView.setText(style, TextView.BufferType.SPANNABLE);
	}

	public CommonDialog2 setOnClickBottomListener(CommonDialog.OnClickBottomListener onClickBottomListener) {
		this.onClickBottomListener = onClickBottomListener;
		return this;
	}

	public String getMessage() {
		return message;
	}


	private String message;

	/**
	 * Stores the value only; the displayed text is fixed in initView.
	 */
	public CommonDialog2 setMessage(String message) {
		this.message = message;
		return this;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Not passing the back key to Dialog stops it from cancelling this dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}


}
