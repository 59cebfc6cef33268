/*
 * Starts and stops the shared VoIP common-codebase singleton at most once at a time, handing it
 * the app's implementation of each service interface, and publishes each lifecycle step as an
 * EVCCBState. Start moves the state to Starting, calls Init on the singleton, then moves to
 * Started and sets the started flag. Stop reverses this through Stopping, Exit and Stopped. Every
 * state change is logged to EventDbs, stored under the object's lock and sent as an Android
 * broadcast carrying the state id, so the context given to the constructor must be usable for
 * sendBroadcast.
 */
package shared.MobileVoip;

import JavaVoipCommonCodebaseItf.CJavaVoipCommonCodebaseItf;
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

import android.content.Context;
import android.content.Intent;

import shared.MobileVoip.debug.Trace;

public class AppVCCBControl implements VCCBControl {

	/**
	 * Set only after Init returns; if Init throws, the flag stays false and the state stays
	 * Starting, so a later Start runs Init again.
	 */
	private boolean mJVCCBItfStarted = false;
	private EVCCBState mVCCBState = EVCCBState.Unstarted; 
	private Context mContext = null;
	
	public AppVCCBControl(Context context) {
		mContext = context;
		CJavaVoipCommonCodebaseItf.getInstance();
	}
	
	@Override
	public boolean Start(ICallControl 			    callControl, 
						 IConnections 			    connections, 
						 IUserAlert 			    useralert, 
						 IConfigurationStorage	    configurationStorage, 
						 IMedia 				    media, 
						 IUserAccount 			    useraccount, 
						 IP2P p2p, 
						 IChat chat, 
						 IStorage storage,
						 ICharge charge, 
						 IPhone2PhoneControl phone2PhoneControl, 
						 ISms sms, 
						 ILocalAccess localaccess, 
						 ITest test) {
		// A second Start while started returns false and ignores the interfaces passed in.
		if (mJVCCBItfStarted == false) {
			Debug.EnterFunction();
			try {
				this.setVCCBState(EVCCBState.Starting);
				CJavaVoipCommonCodebaseItf.getInstance().Init(
						callControl, 
						connections, 
						useralert, 
						configurationStorage, 
						media, 
						useraccount, 
						p2p, 
						chat, 
						storage, 
						charge, 
						phone2PhoneControl, 
						sms, 
						localaccess, 
						test);
				
				Trace.getInstance().VccbInitialized();
				
				this.setVCCBState(EVCCBState.Started);
				mJVCCBItfStarted = true;
				
				return true;
				
			} finally {
				Debug.ExitFunction();
			}
		}

		return false;
	}

	
	@Override
	public boolean Stop() {
		Debug.EnterFunction();
		try {
			// Stop before a successful Start returns false and sends no state broadcast.
			if (!mJVCCBItfStarted) 
				return false;
			
			this.setVCCBState(EVCCBState.Stopping);
			CJavaVoipCommonCodebaseItf.getInstance().Exit();
			this.setVCCBState(EVCCBState.Stopped);
			mJVCCBItfStarted = false;
			return true;
		} finally {
			Debug.ExitFunction();
		}
	}
	
	
	
	/**
	 * Synchronized with setVCCBState, so a reader sees the latest stored state even when it is
	 * called from another thread.
	 */
	public synchronized EVCCBState GetVCCBState() {
		return mVCCBState;
	}
	
	private synchronized void setVCCBState(EVCCBState eCurrent) {
		
		Debug.EnterFunction();
		try {
			EventDbs.instance.Add(EventDbs.EventType.Application, "Voip base is " + eCurrent.toString());
			
			mVCCBState = eCurrent;
			
			// Receivers get the state as its integer id under VALUE_CURRENT_VCCB_STATE, not as the
			// enum itself.
			Intent iIntent = new Intent(BROADCASTID_VCCB_STATE);
			iIntent.putExtra(VALUE_CURRENT_VCCB_STATE, eCurrent.getId());
			
			Debug.Trace(this, "SENDING VALUE_CURRENT_VCCB_STATE{%s}",  eCurrent.toString());
			
			mContext.sendBroadcast(iIntent);
			
		} finally {
			Debug.ExitFunction();
		}
	}
	
	
}
