/*
 * Checks the gate activity that asks for the user agreement before the game starts. A first launch
 * shows CommonDialog; declining opens CommonDialog1, and declining again opens CommonDialog2,
 * whose positive button closes the gate without agreement. Agreeing in either earlier dialog
 * stores ZF4LisenceAgree in Zf4Prefs, sets DNAActivity.ShowPermission, starts UnityAndroidSystem
 * and finishes the gate, while a stored flag skips the dialogs. tap clicks a button in the top
 * dialog and returns whichever dialog is then on top.
 */
package com.solbelor.unityandroidsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.solbelor.zf4.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GateTest {

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Zf4Prefs", Context.MODE_PRIVATE);
	}

	private static DNAActivity launch() {
		return Robolectric.buildActivity(DNAActivity.class).setup().get();
	}

	private static Dialog tap(int button) {
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so this can check only one agreeing
	 * launch per gate.
	 */
	private static void assertAgreedAndGameStarted(DNAActivity gate) {
		assertTrue(prefs().getBoolean("ZF4LisenceAgree", false));
		assertEquals(UnityAndroidSystem.class.getName(),
				shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
		assertTrue(DNAActivity.ShowPermission);
		assertTrue(gate.isFinishing());
	}

	@Test
	public void appStartInitialisesTheSdk() {
		// Robolectric builds the manifest's application class, whose startup initialises the SDK;
		// its first log under tag xxx reads init success.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MiAppApplication);
		assertNotNull(MiAppApplication.appInfo);
		assertEquals("init success", ShadowLog.getLogsForTag("xxx").get(0).msg);
	}

	@Test
	public void firstLaunchShowsAgreementAndAgreeingStartsTheGame() {
		DNAActivity gate = launch();
		assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
		tap(R.id.positive);
		assertAgreedAndGameStarted(gate);
	}

	@Test
	public void agreeingInTheSecondDialogStartsTheGame() {
		DNAActivity gate = launch();
		assertTrue(tap(R.id.negtive) instanceof CommonDialog1);
		tap(R.id.positive);
		assertAgreedAndGameStarted(gate);
	}

	@Test
	public void decliningTwiceEndsAtTheCloseDialog() {
		DNAActivity gate = launch();
		tap(R.id.negtive);
		// Until CommonDialog2's positive button is tapped the gate stays open; afterwards nothing
		// is stored or started.
		assertTrue(tap(R.id.negtive) instanceof CommonDialog2);
		assertFalse(gate.isFinishing());
		tap(R.id.positive);
		assertTrue(gate.isFinishing());
		assertFalse(prefs().getBoolean("ZF4LisenceAgree", false));
		assertNull(shadowOf(gate).getNextStartedActivity());
	}

	@Test
	public void laterLaunchGoesStraightToTheGame() {
		// commit writes synchronously, so the launch below sees the flag.
		prefs().edit().putBoolean("ZF4LisenceAgree", true).commit();
		DNAActivity gate = launch();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(UnityAndroidSystem.class.getName(),
				shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
		// A later launch leaves ShowPermission false, so the game skips the phone-state prompt.
		assertFalse(DNAActivity.ShowPermission);
	}

	@Test
	public void eachGateDialogLinksTheAgreementsAndIgnoresBack() {
		DNAActivity gate = launch();
		// Checks CommonDialog, CommonDialog1 and CommonDialog2 in turn.
		checkLinksAndBack(gate);
		tap(R.id.negtive);
		checkLinksAndBack(gate);
		tap(R.id.negtive);
		checkLinksAndBack(gate);
	}

	private static void checkLinksAndBack(DNAActivity gate) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Back is sent as a full press, down then up; the dialog must still be showing afterwards.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(dialog.isShowing());

		TextView message = dialog.findViewById(R.id.message);
		Spanned text = (Spanned) message.getText();
		ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
		String[] titles = {"《用户协议》", "《隐私政策》"};
		String[] pages = {"https://www.publisher.example/user_agreement.html",
				"https://www.publisher.example/privacy_policy.html"};
		// Exactly two links, matched to titles and pages by index.
		assertEquals(2, links.length);
		for (int i = 0; i < 2; i++) {
			assertEquals(titles[i],
					text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
			// The link opens its page through the dialog's owner activity, so the VIEW intent
			// lands in the gate's queue of started activities.
			links[i].onClick(message);
			Intent opened = shadowOf(gate).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals(pages[i], opened.getDataString());
		}
	}
}
