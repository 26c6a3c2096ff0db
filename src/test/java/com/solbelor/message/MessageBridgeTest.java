/*
 * Drives the message bridge as the game's scripts would: each test sends a comma-separated data
 * string inside a Recorder and compares the callbacks it got, in order. setUp resets the statics
 * kept between tests, installs a Platform with chosen login, exit and pay answer codes, and binds
 * a fresh processor to a new game activity. logIn reinstalls the Platform and sends the license
 * message, so later SDK calls see the new codes.
 */
package com.solbelor.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solbelor.message.dealer.ActivityDealer;
import com.solbelor.unityandroidsystem.UnityAndroidSystem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageBridgeTest {
	private static final List<String> NONE = Collections.emptyList();

	private UnityAndroidSystem game;
	private ActivityMessage bridge;
	private Platform sdk;

	@Before
	public void setUp() {
		// These statics outlive a test in the same JVM, so they are reset before INSTANCE builds a
		// fresh bridge.
		ActivityMessage._INSTANCE = null;
		MyProcessor.act = null;
		ActivityDealer.isLogin = false;
		BillingData.namehashMaps = null;
		BillingData.codehashMaps = null;
		sdk = Platform.install(0, 10001, -18003);
		game = Robolectric.buildActivity(UnityAndroidSystem.class).setup().get();
		bridge = ActivityMessage.INSTANCE("com.solbelor.message.MyProcessor");
		((MyProcessor) bridge.processor).SetActivity(game);
	}

	/**
	 * A new Recorder per call, so the list holds only this message's callbacks.
	 */
	private List<String> send(String data) {
		Recorder message = new Recorder(data);
		bridge.RecieveCode(message);
		return message.calls;
	}

	private void logIn(int loginCode, int exitCode, int payCode) {
		sdk = Platform.install(loginCode, exitCode, payCode);
		assertEquals(NONE, send("ACTIVITY,LISCENSE"));
	}

	@Test
	public void dispatchNeedsACommaAndAKnownType() {
		// Data without a comma, or with an unknown first field, is dropped with no callback and
		// never reaches pay.
		assertEquals(NONE, send("CLICK"));
		assertEquals(NONE, send("PURCHASE"));
		assertEquals(NONE, send("UNKNOWN,EXIT"));
		assertNull(sdk.lastBuyInfo);
	}

	@Test
	public void aProcessorThatCannotBeLoadedDropsEveryMessage() {
		ActivityMessage._INSTANCE = null;
		// When the named class can't be loaded, processor stays null and messages still return
		// without callbacks.
		bridge = ActivityMessage.INSTANCE("com.solbelor.message.NoSuchProcessor");
		assertNull(bridge.processor);
		assertEquals(NONE, send("CLICK,BOGUS"));
	}

	@Test
	public void activityMessages() {
		for (String type : new String[] {"START", "PAUSE", "RESUME", "ACTIVITYRESULT,1,0",
				"CONFIGURATIONCHANGED", "NEWINTENT"}) {
			assertEquals(NONE, send("ACTIVITY," + type));
		}
		// An unknown activity type fails with the remaining fields, here BOGUS,1.
		assertEquals(Arrays.asList("FailedFunction(BOGUS,1)"), send("ACTIVITY,BOGUS,1"));
		assertFalse(ActivityDealer.isLogin);
	}

	@Test
	public void licenseTellsTheSdkAndLogsIn() {
		// Login code -1 still passes the agreement to the SDK but leaves the login flag false;
		// code 0 sets it.
		logIn(-1, 10001, -18003);
		assertTrue(sdk.userAgreed);
		assertFalse(ActivityDealer.isLogin);
		logIn(0, 10001, -18003);
		assertTrue(ActivityDealer.isLogin);
	}

	@Test
	public void clickMessages() {
		assertEquals(NONE, send("CLICK,MOREGAME"));
		assertEquals(NONE, send("CLICK,SHARE"));
		assertEquals(Arrays.asList("FailedFunction(BOGUS)"), send("CLICK,BOGUS"));
		// Before login, EXIT answers through Action and does not finish the activity.
		assertEquals(Arrays.asList("Action()"), send("CLICK,EXIT"));
		assertFalse(game.isFinishing());
	}

	@Test
	public void exitAfterLoginFinishesOnlyWhenConfirmed() {
		// After login the exit answer decides: 10002 keeps the game running, 10001 finishes it,
		// and neither calls back.
		logIn(0, 10002, -18003);
		assertEquals(NONE, send("CLICK,EXIT"));
		assertFalse(game.isFinishing());
		logIn(0, 10001, -18003);
		assertEquals(NONE, send("CLICK,EXIT"));
		assertTrue(game.isFinishing());
	}

	@Test
	public void packagesAreChargedUnderTheirNewCodes() {
		logIn(0, 10001, -18003);
		// Packages 0 to 6 are charged under zf3d_buy_package_new_ codes, and pay answer -18003
		// fails back under the original name.
		for (int i = 0; i <= 6; i++) {
			assertEquals(Arrays.asList("FailedFunction(zf3d_buy_package_" + i + ")"),
					send("PURCHASE,zf3d_buy_package_" + i));
			assertEquals("zf3d_buy_package_new_" + i, sdk.lastBuyInfo.getProductCode());
		}
		send("PURCHASE,other_item");
		assertEquals("other_item", sdk.lastBuyInfo.getProductCode());
		assertNull(sdk.lastReportOrder);
	}

	@Test
	public void paymentAnswersReachTheirCallbacks() {
		// Pay answers -18003, -18004 and -18006 all fail back, while -1 gives no callback.
		for (int code : new int[] {-18003, -18004, -18006}) {
			logIn(0, 10001, code);
			assertEquals(Arrays.asList("FailedFunction(zf3d_buy_package_2)"), send("PURCHASE,zf3d_buy_package_2"));
		}
		logIn(0, 10001, -1);
		assertEquals(NONE, send("PURCHASE,zf3d_buy_package_2"));
		assertNull(sdk.lastReportOrder);

		// Only 0 succeeds, reporting a delivered order with the purchase's own order id.
		logIn(0, 10001, 0);
		assertEquals(Arrays.asList("SuccessFunction(zf3d_buy_package_2)"), send("PURCHASE,zf3d_buy_package_2"));
		assertTrue(sdk.lastReportOrder.isDelivery());
		assertEquals(sdk.lastBuyInfo.getCpOrderId(), sdk.lastReportOrder.getCpOrderId());
	}

	@Test
	public void purchaseBeforeLoginShowsToastAndLogsIn() {
		// Before login a purchase shows the toast below, starts login and never reaches the SDK's
		// pay.
		assertEquals(NONE, send("PURCHASE,zf3d_buy_package_0"));
		assertEquals("小米支付初始化失败", ShadowToast.getTextOfLatestToast());
		assertTrue(ActivityDealer.isLogin);
		assertNull(sdk.lastBuyInfo);
	}

	@Test
	public void billingDataComesFromTheShippedFile() {
		assertEquals("zf3d_buy_package_new_3", BillingData.GetCode("zf3d_buy_package_3"));
		assertEquals("zf3d_buy_package_3", BillingData.GetName("zf3d_buy_package_new_3"));
		assertEquals(24f, BillingData.GetPrice("zf3d_buy_package_3"), 0);
		assertEquals("礼包3", BillingData.GetDetail("zf3d_buy_package_3"));

		assertEquals("", BillingData.GetCode("nothing"));
		assertEquals("", BillingData.GetName("zf3d_buy_package_3"));
		assertEquals(10000f, BillingData.GetPrice("zf3d_buy_package_new_3"), 0);
		assertEquals("nothing", BillingData.GetDetail("nothing"));
	}

	@Test
	public void recordAndGetCallNothingBack() {
		// RECORD and GET are accepted with no callback.
		assertEquals(NONE, send("RECORD,score,100;2"));
		assertEquals(NONE, send("GET,MUSIC"));
	}
}
