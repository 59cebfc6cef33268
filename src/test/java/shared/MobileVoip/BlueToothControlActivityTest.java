/*
 * Tests BlueToothControlActivity through a bare subclass. The shadow Bluetooth adapter supplies
 * the headset profile state, AudioManager's flag shows SCO, and the application's list of sent
 * broadcasts counts button-state announcements. Each test sets the headset state and builds and
 * resumes the activity. It then toggles the user's wish or delivers headset and SCO broadcasts,
 * and checks the button state and SCO. Bluetooth is enabled before every test, so a test that
 * wants no adapter must turn it off itself.
 */
package shared.MobileVoip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import shared.MobileVoip.BlueToothControlActivity.EButtonState;

@RunWith(RobolectricTestRunner.class)
public class BlueToothControlActivityTest {

	/** The app's part: a plain activity on this layer. */
	public static class HeadsetActivity extends BlueToothControlActivity {
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

	@Before
	public void enableBluetooth() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
	}

	private static void setHeadset(int state) {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileConnectionState(BluetoothProfile.HEADSET, state);
	}

	/**
	 * Counts every button broadcast since the test began, so assertions compare totals or a
	 * before-and-after difference.
	 */
	private int buttonBroadcasts() {
		int n = 0;
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (BlueToothControlActivity.BROADCASTID_BLUETOOTH_BUTTON_STATE_CHANGED.equals(intent.getAction())) {
				n++;
			}
		}
		return n;
	}

	/**
	 * The broadcast goes through the application and the main looper is then idled, so the
	 * activity's receiver has handled it before the next assertion.
	 */
	private void deliver(String action, String extra, int value) {
		app.sendBroadcast(new Intent(action).putExtra(extra, value));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Headset connected and the user's wish turned on. */
	private HeadsetActivity bluetoothOn() {
		// The headset state must be set before setupActivity, so the first resume already finds it
		// connected.
		setHeadset(BluetoothProfile.STATE_CONNECTED);
		HeadsetActivity activity = Robolectric.setupActivity(HeadsetActivity.class);
		activity.toggleBluetooth();
		return activity;
	}

	@Test
	public void resumeWithNoAdapterHidesButton() {
		// Makes the default adapter unavailable, so the activity finds no Bluetooth when it
		// resumes.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		HeadsetActivity activity = Robolectric.setupActivity(HeadsetActivity.class);
		assertEquals(EButtonState.Hide, activity.getButtonState());
		assertEquals(1, buttonBroadcasts());
	}

	@Test
	public void resumeShowsHeadsetStateAndBroadcastsIt() {
		ActivityController<HeadsetActivity> controller = Robolectric.buildActivity(HeadsetActivity.class).setup();
		HeadsetActivity activity = controller.get();
		assertEquals(EButtonState.Inactive, activity.getButtonState());
		// One broadcast from setup: Bluetooth is on but no headset is connected, which gives
		// Inactive.
		assertEquals(1, buttonBroadcasts());
		Intent headsetEvent = new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
		// The headset receiver is registered while the activity is resumed, and the pause check
		// below expects it to be gone after onPause.
		assertTrue(shadowOf(app).hasReceiverForIntent(headsetEvent));

		setHeadset(BluetoothProfile.STATE_CONNECTED);
		activity.toggleBluetooth();
		controller.pause();
		assertFalse(shadowOf(app).hasReceiverForIntent(headsetEvent));
		controller.resume();
		assertEquals(EButtonState.Active, activity.getButtonState());
		// Two broadcasts in all, across setup, the toggle, the pause and the resume.
		assertEquals(2, buttonBroadcasts());
	}

	@Test
	public void toggleWithHeadsetTurnsScoOnThenOff() {
		HeadsetActivity activity = bluetoothOn();
		assertEquals(EButtonState.Active, activity.getButtonState());
		assertTrue(audio.isBluetoothScoOn());

		// Counted after setup, so only the toggle's own broadcast is checked.
		int before = buttonBroadcasts();
		activity.toggleBluetooth();
		assertEquals(EButtonState.Inactive, activity.getButtonState());
		assertFalse(audio.isBluetoothScoOn());
		assertEquals(before + 1, buttonBroadcasts());
	}

	@Test
	public void toggleWithNoHeadsetOpensBluetoothSettings() {
		HeadsetActivity activity = Robolectric.setupActivity(HeadsetActivity.class);
		// Bluetooth is on but no headset is connected, so toggling cannot route audio; the test
		// expects NotClickable and a request for the Bluetooth settings screen instead.
		activity.toggleBluetooth();
		assertEquals(EButtonState.NotClickable, activity.getButtonState());
		assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void headsetEventsRouteAudioOnlyWhenWished() {
		setHeadset(BluetoothProfile.STATE_CONNECTED);
		HeadsetActivity activity = Robolectric.setupActivity(HeadsetActivity.class);
		// A connected event alone does not turn SCO on while the user's wish is still off.
		deliver(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_CONNECTED);
		assertEquals(EButtonState.Inactive, activity.getButtonState());
		assertFalse(audio.isBluetoothScoOn());

		// With the wish now on, a disconnecting headset leaves the button Inactive and SCO off.
		activity.toggleBluetooth();
		deliver(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTING);
		assertEquals(EButtonState.Inactive, activity.getButtonState());
		assertFalse(audio.isBluetoothScoOn());
	}

	@Test
	public void scoLinkDisconnectedSendsAudioToPhone() {
		HeadsetActivity activity = bluetoothOn();
		// A disconnected SCO link drops the button to Inactive and turns SCO off, even though the
		// wish was on and the headset connected.
		deliver(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED, AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
		assertEquals(EButtonState.Inactive, activity.getButtonState());
		assertFalse(audio.isBluetoothScoOn());
	}
}
