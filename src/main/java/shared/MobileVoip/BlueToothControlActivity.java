/*
 * Base activity that routes call audio between the phone and a connected Bluetooth headset over
 * SCO, tracking two states: the user's wish (on or off) and how the Bluetooth button should look.
 * onResume derives the button state from the headset connection and the wish, registers two
 * receivers for headset connection changes and SCO audio changes, and broadcasts that the button
 * changed; onPause unregisters them. toggleBluetooth flips the wish and either routes audio to the
 * phone or requests Bluetooth routing, which opens the system Bluetooth settings when no headset
 * is connected. Without an adapter, or below API 14, the button is hidden.
 */
package shared.MobileVoip;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class BlueToothControlActivity extends MobileApplicationActivity {

	private AudioManager      audioManager;
	private BluetoothAdapter  bluetoothAdapter = null;

	/**
	 * Ids round-trip through getId and parse; parse throws InvalidParameterException for any id
	 * outside 0 to 3.
	 */
	public enum EButtonState {
		Inactive(0),
		Active(1),
		NotClickable(2),
		Hide(3);
		
		private final int id;
		EButtonState(int id) { this.id = id; }
		public int getId() { return id; } 
		public static EButtonState parse(int id) {
			EButtonState eRet;
			switch (id) {
			case 0: eRet = Inactive; break;
			case 1: eRet = Active; break;
			case 2: eRet = NotClickable; break;
			case 3: eRet = Hide; break;
			default:
				throw new java.security.InvalidParameterException();
			}
			return eRet;
		}		
	}
	
	/**
	 * parse accepts only 0 and 1 and throws InvalidParameterException for any other id.
	 */
	public enum EUserWishState {
		BluetoothOn(0),
		BluetoothOff(1);
		
		private final int id;
		EUserWishState(int id) { this.id = id; }
		public int getId() { return id; } 
		public static EUserWishState parse(int id) {
			EUserWishState eRet;
			switch (id) {
			case 0: eRet = BluetoothOn; break;
			case 1: eRet = BluetoothOff; break;
			default:
				throw new java.security.InvalidParameterException();
			}
			return eRet;
		}		
	}
	

	/**
	 * Starts as BluetoothOff, so the first toggleBluetooth asks for Bluetooth routing.
	 */
	EUserWishState m_eUserWishState = EUserWishState.BluetoothOff;	
	
	BluetoothConnectActivityReceiver		  mBluetoothPickerReceiver = null;

	/**
	 * Stays Hide until onResume decides; getButtonState returns it for the UI to draw.
	 */
	private EButtonState m_eButtonState = EButtonState.Hide;

	public final static String BROADCASTID_BLUETOOTH_BUTTON_STATE_CHANGED    = "com.inettalk.BroadCastId.BLUETOOTH_BUTTON_STATE_CHANGED";
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		try {
			// getDefaultAdapter returns null on a device without Bluetooth, which takes the same
			// hidden-button path as the catch below.
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}
		catch (RuntimeException re) {
			Log.e("mobilevoip", "", re);
			bluetoothAdapter = null; // proceed with no bluetooth
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		

		if ((bluetoothAdapter != null) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
			// Active only when a headset is connected and the user wants Bluetooth. When no
			// headset is connected, the wish is also reset to off, so the next toggle asks for
			// Bluetooth again.
			if ((isBluetoothDeviceConnected()) && (m_eUserWishState == EUserWishState.BluetoothOn)) {
				// Assume call is routed thru bluetooth connected device
				m_eButtonState = EButtonState.Active;
			} else {
				if (isBluetoothDeviceConnected())  {
					m_eButtonState = EButtonState.Inactive;
				} else {
					m_eButtonState = EButtonState.Inactive;
					m_eUserWishState = EUserWishState.BluetoothOff;
				}
			}

			//create a broadcaster to received connection state changes
			mBluetoothPickerReceiver = new BluetoothConnectActivityReceiver();
			// A new receiver is registered on every resume, with the SCO link receiver, and both are
			// unregistered in onPause. They must stay paired, or registrations pile up or unregister fails.
			registerReceiver(mBluetoothPickerReceiver, new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
			registerReceiver(mediaStateReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED));
		}
		else
		{
			m_eButtonState = EButtonState.Hide;
			m_eUserWishState = EUserWishState.BluetoothOff;
			mBluetoothPickerReceiver = null;
		}
		
		// Sent in every branch, including Hide, so the UI can redraw from getButtonState.
		broadCastButtonState();
	} // onResume


	@Override
	protected void onPause() {
		super.onPause();
		// Non-null only if onResume registered both receivers, so the two unregister calls only
		// run after a matching registration.
		if (mBluetoothPickerReceiver != null) {
			unregisterReceiver(mBluetoothPickerReceiver);
			unregisterReceiver(mediaStateReceiver);
			mBluetoothPickerReceiver = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
	/**
	 * True only when an adapter exists, it is enabled and the HEADSET profile reports
	 * STATE_CONNECTED; any exception from the query leaves the result false.
	 */
	public boolean isBluetoothDeviceConnected() {
		boolean retval=false;
		if (bluetoothAdapter!=null) { // null when no bluetooth adapter is available
			if (bluetoothAdapter.isEnabled()) {
				try {
					if (bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_CONNECTED ) {
						retval = true;
					} else {
						retval = false;
					}
				}
				catch (Exception e) {
				}
			}
		}
		return(retval);
	}

	
	public EUserWishState GetBluetoothWantedState() {
		return(m_eUserWishState);
	}

	/**
	 * Only the phone path broadcasts the new button state itself; the Bluetooth path changes
	 * m_eButtonState without sending a broadcast.
	 */
	public void toggleBluetooth() {
		switch(m_eUserWishState) {
		case BluetoothOn:  
			m_eUserWishState = EUserWishState.BluetoothOff;
			routeAudioPhone();					
			break;
		case BluetoothOff: 
			m_eUserWishState = EUserWishState.BluetoothOn;
			routeAudioBluetoothRequest(); 
			break;
		default:
			break;
		}	
	}	
	
	
	
	/**
	 * When no headset is connected, the wish stays BluetoothOn. If a headset then connects while
	 * the activity is resumed, BluetoothConnectActivityReceiver routes the audio. If startActivity
	 * fails, the error is logged and the button stays NotClickable.
	 */
	public void routeAudioBluetoothRequest() {
		if (isBluetoothDeviceConnected()) {
			routeAudioBlueTooth();
		}
		else {
			try {
				// Make the button not clickable while the user connects a device
				// in the system Bluetooth settings.
				m_eButtonState = EButtonState.NotClickable;
				
				Intent intentBluetooth = new Intent();
				intentBluetooth.setAction(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
				startActivity(intentBluetooth);				
			}
			catch (Throwable t) {
				Log.e("mobilevoip", "", t);
			}
		}	
	}


	/**
	 * Checks the connection again because the receivers also call this; if the headset is gone,
	 * nothing changes.
	 */
	private void routeAudioBlueTooth() {
		if (isBluetoothDeviceConnected()) {
			audioManager.setBluetoothScoOn(true);
			audioManager.startBluetoothSco();		
			m_eButtonState = EButtonState.Active;
		}		
	}

	/**
	 * Runs without any check and leaves the user's wish unchanged, so an SCO or headset disconnect
	 * drops audio to the phone while the wish stays BluetoothOn.
	 */
	public void routeAudioPhone() {
		audioManager.setBluetoothScoOn(false);
		audioManager.stopBluetoothSco();		
		m_eButtonState = EButtonState.Inactive;
		broadCastButtonState();
	}
	
	public EButtonState getButtonState() {
		return(m_eButtonState);
	}
	

	/**
	 * A missing extra defaults to SCO_AUDIO_STATE_ERROR, which matches neither branch, so such an
	 * intent is ignored. SCO_AUDIO_STATE_CONNECTING is ignored too.
	 */
	private BroadcastReceiver mediaStateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED.equals(action)) {
				int status = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
				if (status==AudioManager.SCO_AUDIO_STATE_CONNECTED) {
					routeAudioBlueTooth();
				}
				else if (status==AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {					
					routeAudioPhone();
				}
				
			} 
		}
	};


	
    /**
     * The intent carries no extras; receivers must call getButtonState to learn the new state.
     */
    void broadCastButtonState() {
		Intent iIntent = new Intent(BROADCASTID_BLUETOOTH_BUTTON_STATE_CHANGED);
		sendBroadcast(iIntent);
    }

	/**
	 * Registered only between onResume and onPause. It acts only while the user wants Bluetooth,
	 * and STATE_CONNECTING matches neither branch.
	 */
	public class BluetoothConnectActivityReceiver extends BroadcastReceiver {

		@Override  
		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		public void onReceive(Context context, Intent intent) {
			if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction()))
			{			
				if  (m_eUserWishState == EUserWishState.BluetoothOn) {
					// With STATE_DISCONNECTED as the default, an intent missing the extra sends
					// audio back to the phone.
					int status =  intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED);
					if (status==BluetoothHeadset.STATE_CONNECTED) {
						routeAudioBlueTooth();
					}
					if ((status==BluetoothHeadset.STATE_DISCONNECTED)||(status==BluetoothHeadset.STATE_DISCONNECTING)) {
						routeAudioPhone();
					}
				}
			} 
		}
	}

}
