/*
 * An example activity that listens for VCCB state and Bluetooth button broadcasts and prints them.
 * In onCreate it registers that receiver, then builds an AppVCCBControl and starts it with one
 * handler object in all fourteen slots. In onDestroy it undoes the same steps in reverse order: it
 * stops the control, then unregisters the receiver. Both live exactly as long as the activity.
 */
package shared.MobileVoip.example;

import JavaVoipCommonCodebaseItf.CallControl.ICallControl;
import JavaVoipCommonCodebaseItf.Charge.ICharge;
import JavaVoipCommonCodebaseItf.Chat.IChat;
import JavaVoipCommonCodebaseItf.Chat.IStorage;
import JavaVoipCommonCodebaseItf.ConfigurationStorage.IConfigurationStorage;
import JavaVoipCommonCodebaseItf.Connections.IConnections;
import JavaVoipCommonCodebaseItf.LocalAccess.ILocalAccess;
import JavaVoipCommonCodebaseItf.Media.IMedia;
import JavaVoipCommonCodebaseItf.P2P.IP2P;
import JavaVoipCommonCodebaseItf.Phone2PhoneControl.IPhone2PhoneControl;
import JavaVoipCommonCodebaseItf.Sms.ISms;
import JavaVoipCommonCodebaseItf.Test.ITest;
import JavaVoipCommonCodebaseItf.UserAccount.IUserAccount;
import JavaVoipCommonCodebaseItf.UserAlert.IUserAlert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import shared.MobileVoip.AppVCCBControl;
import shared.MobileVoip.BlueToothControlActivity;
import shared.MobileVoip.VCCBControl;

/**
 * The app's part: an activity on this layer that runs the codebase while it lives and prints the
 * broadcasts it receives.
 */
public class ExampleActivity extends BlueToothControlActivity {

	/** The app's handlers for the codebase's callbacks, all in one object. */
	static class CodebaseHandlers implements ICallControl, IConnections, IUserAlert, IConfigurationStorage,
			IMedia, IUserAccount, IP2P, IChat, IStorage, ICharge, IPhone2PhoneControl, ISms, ILocalAccess, ITest {
	}

	/**
	 * Assigned in onCreate and stopped in onDestroy.
	 */
	private AppVCCBControl vccb;

	/**
	 * Anything other than a VCCB state broadcast is taken to be the button broadcast, because the
	 * filter registered in onCreate admits only those two actions.
	 */
	private final BroadcastReceiver printer = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (VCCBControl.BROADCASTID_VCCB_STATE.equals(intent.getAction())) {
				// The state travels as an int id, so it is turned back into an EVCCBState with
				// parse before printing; a missing extra reads as -1.
				System.out.println("  VCCB state: "
						+ VCCBControl.EVCCBState.parse(intent.getIntExtra(VCCBControl.VALUE_CURRENT_VCCB_STATE, -1)));
			} else {
				System.out.println("  Bluetooth button: " + getButtonState());
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered before Start, so the Starting and Started broadcasts that
		// AppVCCBControlTest expects Start to send already have a receiver.
		IntentFilter filter = new IntentFilter(VCCBControl.BROADCASTID_VCCB_STATE);
		filter.addAction(BROADCASTID_BLUETOOTH_BUTTON_STATE_CHANGED);
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts from within this app.
		registerReceiver(printer, filter, Context.RECEIVER_NOT_EXPORTED);

		// A single object fills every handler parameter of Start, in the order the parameters are
		// declared.
		CodebaseHandlers h = new CodebaseHandlers();
		// The application context is passed, so the control is never handed the activity itself.
		vccb = new AppVCCBControl(getApplicationContext());
		vccb.Start(h, h, h, h, h, h, h, h, h, h, h, h, h, h);
	}

	@Override
	protected void onDestroy() {
		// Stop runs before unregistering, so the control shuts down while the receiver is still
		// registered.
		vccb.Stop();
		unregisterReceiver(printer);
		super.onDestroy();
	}
}
