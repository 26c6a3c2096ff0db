/*
 * Checks whether the game activity shows the phone-state prompt, what the prompt's buttons do, and
 * the calls Unity makes on the activity. The prompt depends on the static
 * DNAActivity.ShowPermission, a ZF4AgreeTime timestamp in Zf4Prefs, and whether READ_PHONE_STATE
 * is already granted, so each test sets these before building the activity. The last test checks
 * that results, new intents and configuration changes reach the listeners unchanged.
 */
package com.solbelor.unityandroidsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.solbelor.message.Platform;
import com.solbelor.zf4.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Zf4Prefs", Context.MODE_PRIVATE);
	}

	/**
	 * ShowPermission is static, so each start sets it before the activity is built.
	 */
	private static UnityAndroidSystem startGame(boolean freshAgreement) {
		DNAActivity.ShowPermission = freshAgreement;
		return Robolectric.buildActivity(UnityAndroidSystem.class).setup().get();
	}

	@Test
	public void freshAgreementPromptsForThePhoneStateAndAgreeingRequestsIt() {
		DNAActivity gate = Robolectric.buildActivity(DNAActivity.class).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
		// Taken after the agreeing click, so ZF4AgreeTime >= before shows that the time is stored
		// as the game starts, not by the gate.
		long before = System.currentTimeMillis();
		UnityAndroidSystem game = Robolectric
				.buildActivity(UnityAndroidSystem.class, shadowOf(gate).getNextStartedActivity()).setup().get();

		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt instanceof CommonDialog3);
		assertTrue(prefs().getLong("ZF4AgreeTime", 0) >= before);
		// Agreeing closes the prompt and requests READ_PHONE_STATE as the request's first
		// permission.
		prompt.findViewById(R.id.positive).performClick();
		assertFalse(prompt.isShowing());
		assertEquals(Manifest.permission.READ_PHONE_STATE,
				shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
	}

	@Test
	public void decliningThePromptClosesItWithoutARequest() {
		UnityAndroidSystem game = startGame(true);
		Dialog prompt = ShadowDialog.getLatestDialog();
		// Declining closes the prompt without any request.
		prompt.findViewById(R.id.negtive).performClick();
		assertFalse(prompt.isShowing());
		assertNull(shadowOf(game).getLastRequestedPermission());
	}

	@Test
	public void noPromptWhenGrantedWithin48HoursOrOnALaterLaunch() {
		startGame(false);
		assertNull(ShadowDialog.getLatestDialog());

		// An agreement stored 47 hours ago is within the 48-hour window, so even with
		// ShowPermission true no prompt appears.
		prefs().edit().putLong("ZF4AgreeTime", System.currentTimeMillis() - 47 * 3600 * 1000L).commit();
		startGame(true);
		assertNull(ShadowDialog.getLatestDialog());

		// With the time cleared but the permission granted there is no prompt, and no time is
		// stored.
		prefs().edit().clear().commit();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		startGame(true);
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, prefs().getLong("ZF4AgreeTime", 0));
	}

	@Test
	public void unityCallsAndForwardedEvents() {
		Platform sdk = Platform.install(0, 10001, -18003);
		ActivityController<UnityAndroidSystem> controller = Robolectric.buildActivity(UnityAndroidSystem.class)
				.setup();
		UnityAndroidSystem game = controller.get();
		// getFilesDir1 is the files directory path plus a trailing slash.
		assertEquals(game.getFilesDir().getAbsolutePath() + "/", game.getFilesDir1());
		assertEquals("1,20", game.getLoginInfo());
		game.OnUserAgreed();
		assertTrue(sdk.userAgreed);

		// One slot per listener, filled by its callback and checked at the end.
		final Object[] got = new Object[3];
		game.setActivityResultListener(new UnityAndroidSystem.IOnActivityResultListener() {
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				got[0] = requestCode + "," + resultCode + "," + data.getAction();
			}
		});
		game.setNewIntentListener(new UnityAndroidSystem.IOnNewIntentListener() {
			@Override
			public void onNewIntent(Intent intent) {
				got[1] = intent;
			}
		});
		game.setConfigurationChangedListener(new UnityAndroidSystem.IOnConfigurationChangedListener() {
			@Override
			public void onConfigurationChanged(Configuration newConfig) {
				got[2] = newConfig;
			}
		});
		game.onActivityResult(7, 1, new Intent("result"));
		Intent intent = new Intent("again");
		// Sent through the controller so the activity's own onNewIntent runs.
		controller.newIntent(intent);
		Configuration config = new Configuration(game.getResources().getConfiguration());
		game.onConfigurationChanged(config);

		// No assertion: the test fails only if opening the menu throws.
		game.openOptionsMenu();

		assertEquals("7,1,result", got[0]);
		// assertSame: the listeners get the very objects passed in.
		assertSame(intent, got[1]);
		assertSame(config, got[2]);
	}
}
