/*
 * Runs ExampleActivity under Robolectric through one scripted headset story and prints the
 * Bluetooth button state and whether SCO audio is on after each event. Each stage changes the
 * shadow adapter's headset profile state, sends a headset broadcast or calls toggleBluetooth, and
 * then calls step to read back the result. It asserts nothing, so its printed output is the
 * result.
 */
package shared.MobileVoip.example;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/**
 * Drives ExampleActivity through a headset's life, with Robolectric standing in for Android and
 * its Bluetooth devices. Run with: mvn -q -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothExample {

	private ExampleActivity activity;

	/**
	 * The main looper is idled first so queued broadcasts and posted work run before the state is
	 * read; without it the printed line could show the state from before the event.
	 */
	private void step(String what) {
		shadowOf(Looper.getMainLooper()).idle();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		System.out.println(what + " -> button " + activity.getButtonState() + ", SCO " + (audio.isBluetoothScoOn() ? "on" : "off"));
	}

	@Test
	public void run() {
		// Bluetooth is enabled before the activity is built, so the activity's first look at the
		// adapter already finds it on.
		ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
		adapter.setEnabled(true);

		System.out.println("Launch the activity");
		ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
		activity = controller.get();
		step("Launched");

		// Only the shadow's profile state changes here and no broadcast is sent, so the next line
		// shows what the activity makes of the headset without an event.
		adapter.setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
		step("Headset connected");

		activity.toggleBluetooth();
		step("Bluetooth toggled on");

		// Both the adapter's profile state and the broadcast are updated, so anything the activity
		// reads back from the adapter agrees with the event it receives.
		adapter.setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_DISCONNECTED);
		activity.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
				.putExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED));
		step("Headset dropped");

		activity.toggleBluetooth();
		step("Bluetooth toggled off");

		activity.toggleBluetooth();
		step("Bluetooth toggled on with no headset");
		// With no headset, BlueToothControlActivityTest expects toggling to start the Bluetooth
		// settings screen; this prints that request's action.
		System.out.println("  opened: " + shadowOf(activity).getNextStartedActivity().getAction());

		System.out.println("Finish the activity");
		// finish alone does not drive the lifecycle here, so the controller runs onPause, onStop
		// and onDestroy, where ExampleActivity stops the codebase and unregisters its receiver.
		activity.finish();
		controller.pause().stop().destroy();
		step("Finished");
	}
}
