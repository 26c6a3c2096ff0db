package com.solbelor.message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.solbelor.unityandroidsystem.DNAActivity;
import com.solbelor.unityandroidsystem.UnityAndroidSystem;
import com.solbelor.zf4.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, no test: Android (Robolectric) launches the gate from the manifest and agrees, then
 * this does the game's Unity scripts' part, sending each message of -Dmessages (space-separated)
 * through the bridge and printing the callbacks. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
		ShadowLog.stream = System.out;

		DNAActivity gate = Robolectric.buildActivity(DNAActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("gate shows: " + ((TextView) dialog.findViewById(R.id.message)).getText());
		dialog.findViewById(R.id.positive).performClick();
		UnityAndroidSystem game = Robolectric
				.buildActivity(UnityAndroidSystem.class, shadowOf(gate).getNextStartedActivity()).setup().get();

		ActivityMessage bridge = ActivityMessage.INSTANCE("com.solbelor.message.MyProcessor");
		((MyProcessor) bridge.processor).SetActivity(game);
		for (String data : System.getProperty("messages", "").trim().split("\\s+")) {
			if (!data.isEmpty()) {
				Recorder message = new Recorder(data);
				bridge.RecieveCode(message);
				System.out.println(data + " -> callbacks " + message.calls);
			}
		}
		System.out.println("game activity finished: " + game.isFinishing());
	}
}
