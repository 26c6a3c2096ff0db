/*
 * Shows a non-cancelable agreement dialog with a fixed Chinese notice containing two tappable
 * links, to the user agreement and to the privacy policy, and passes its two button taps to a
 * CommonDialog.OnClickBottomListener. onCreate inflates common_dialog_layout1, then initView
 * builds the linked text, refreshView sets the negative button's visibility from isSingle, and
 * initEvent wires the buttons. Because the click handlers read the listener only when a tap
 * happens, it can be set at any time before the first click. Touch-outside and back-key cancelling
 * are both turned off, and the buttons do not dismiss the dialog themselves, so the listener has
 * to do that.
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

public class CommonDialog1 extends Dialog {

	private Context context;

	/**
	 * Read on each click; while it is null, taps on either button do nothing.
	 */
	public CommonDialog.OnClickBottomListener onClickBottomListener;

	private TextView textView;
	private Button positiveBn, negtiveBn;

	public CommonDialog1(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.common_dialog_layout1);
		// Together with onKeyDown below, this means the dialog can only be left through its
		// buttons.
		setCanceledOnTouchOutside(false);


		// initView has to run first, because refreshView and initEvent dereference the button
		// fields that it looks up; in any other order they would throw a NullPointerException.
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

		negtiveBn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onClickBottomListener != null) {
					onClickBottomListener.onNegtiveClick();
				}
			}
		});

	}

	private int imageResId = -1;
	private String title;
	private String negtive;
	private String positive;
	/**
	 * This class has no setter for isSingle, so it stays false and refreshView always leaves the
	 * negative button visible.
	 */
	private boolean isSingle = false;

	private void refreshView() {

		if (isSingle) {
			negtiveBn.setVisibility(View.GONE);
		} else {
			negtiveBn.setVisibility(View.VISIBLE);

		}
	}

	@Override
	public void show() {
		super.show();
		// Reapplies the button visibility on every show, not only on the first show, when onCreate
		// runs inside super.show().
		refreshView();
	}

	private void initView() {
		negtiveBn = findViewById(R.id.negtive);
		positiveBn = findViewById(R.id.positive);
		textView = findViewById(R.id.message);

		// Each link is made by appending a piece and then spanning the tail of the builder. 《用户协议》
		// is 6 characters, so length() - 6 up to length() covers exactly that piece.
		SpannableStringBuilder style = new SpannableStringBuilder("使用游戏服务前，需同意");
		style.append("《用户协议》");
		style.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://www.publisher.example/user_agreement.html"));
				// Depends on the caller having called setOwnerActivity, as DNAActivity does. The
				// intent opens the agreement URL in whatever app handles ACTION_VIEW.
				getOwnerActivity().startActivity(intent);
			}
		}, style.length() - 6, style.length(), 0);

		style.append("和");
		// "和" is a single character, so length() - 1 covers only it and colours it black between
		// the two links.
		style.setSpan(new ForegroundColorSpan(Color.BLACK), style.length() - 1, style.length(), 0);
		style.append("《隐私政策》");
		style.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://www.publisher.example/privacy_policy.html"));
				getOwnerActivity().startActivity(intent);
			}
		}, style.length() - 6, style.length(), 0);
		style.append("，否则我们不能为你提供服务。");

		// Without LinkMovementMethod the TextView does not send taps to the ClickableSpans, and
		// the links would not respond.
		textView.setMovementMethod(LinkMovementMethod.getInstance());

		textView.setText(style, TextView.BufferType.SPANNABLE);
	}

	/**
	 * Returns this so that calls can be chained, as in DNAActivity's
	 * setOnClickBottomListener(...).show().
	 */
	public CommonDialog1 setOnClickBottomListener(CommonDialog.OnClickBottomListener onClickBottomListener) {
		this.onClickBottomListener = onClickBottomListener;
		return this;
	}

	public String getMessage() {
		return message;
	}


	/**
	 * setMessage only stores this value. The visible text is always the fixed notice built in
	 * initView.
	 */
	private String message;

	public CommonDialog1 setMessage(String message) {
		this.message = message;
		return this;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false skips Dialog's own back-key handling, which would otherwise cancel the
		// dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}


}
