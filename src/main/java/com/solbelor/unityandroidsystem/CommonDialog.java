/*
 * Builds a dialog whose message has two tappable spans that open web pages, and whose buttons
 * report to an OnClickBottomListener. The chaining setters must run before the first show(),
 * because onCreate reads isSingle once. Neither button dismisses the dialog here, so closing it is
 * left to the listener.
 */
package com.solbelor.unityandroidsystem;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solbelor.zf4.mi.R;

/**
 * First agreement dialog, shown by DNAActivity on a first launch. Its message links to the user
 * agreement and privacy policy, and only its buttons can close it.
 */
public class CommonDialog extends Dialog {

	/**
	 * The agreement and permission dialogs' buttons: positive agrees, negative declines.
	 */
	public interface OnClickBottomListener {
		void onPositiveClick();

		void onNegtiveClick();
	}

	/**
	 * This is read at click time, so a listener set after show() still takes effect. While it is
	 * null, both buttons do nothing.
	 */
	public OnClickBottomListener onClickBottomListener;

	private Button positiveBn, negtiveBn;
	/**
	 * This is read only in initView during onCreate, so a later setSingle call leaves the button
	 * as it was.
	 */
	private boolean isSingle = false;

	public CommonDialog(Context context) {
		super(context, R.style.CustomDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.common_dialog_layout);
		setCanceledOnTouchOutside(false);

		initView();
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

		negtiveBn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onClickBottomListener != null) {
					onClickBottomListener.onNegtiveClick();
				}
			}
		});
	}

	private void initView() {
		negtiveBn = findViewById(R.id.negtive);
		positiveBn = findViewById(R.id.positive);
		// GONE, not INVISIBLE, so the hidden button takes no layout space.
		negtiveBn.setVisibility(isSingle ? View.GONE : View.VISIBLE);
		TextView textView = findViewById(R.id.message);

		SpannableStringBuilder style = new SpannableStringBuilder("欢迎来到游戏！开始游戏前，请您仔细阅读并同意");
		appendLink(style, "《用户协议》", "https://www.publisher.example/user_agreement.html");
		style.append("和");
		appendLink(style, "《隐私政策》", "https://www.publisher.example/privacy_policy.html");
		style.append("。");

		// Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setText(style, TextView.BufferType.SPANNABLE);
	}

	/**
	 * Appends title as a link that opens url through the owner activity DNAActivity sets.
	 */
	private void appendLink(SpannableStringBuilder style, String title, final String url) {
		style.append(title);
		// The span starts title.length() back from the new end, so it covers just the title. For
		// example, a 6-char title appended after 22 chars spans 22 to 28.
		style.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				// getOwnerActivity() is null unless setOwnerActivity was called, so the owner must
				// be set before a link is tapped.
				getOwnerActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		}, style.length() - title.length(), style.length(), 0);
	}

	/**
	 * true hides the decline button.
	 */
	public CommonDialog setSingle(boolean isSingle) {
		this.isSingle = isSingle;
		return this;
	}

	public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
		this.onClickBottomListener = onClickBottomListener;
		return this;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false without calling super skips Dialog's back handling, so back does not
			// cancel. Other keys get the default handling.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
