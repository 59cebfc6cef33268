/*
 * Defines the app-side contract for calls, peer-to-peer sessions, phone-to-phone calls, SMS and
 * local-access calls by extending six common-codebase interfaces and adding app operations. The
 * String constants are Intent action names (BROADCASTID_ and BROADCAST_ prefixes) and extra keys
 * (VALUE_ prefix) that pass call, P2P, charge, SMS and phone-to-phone state between components.
 * State enums travel in intents as int ids from getId and are rebuilt with parse, which throws
 * InvalidParameterException for an unknown id. Small nested classes carry contacts, SMS sizing
 * results and requested SMS data.
 */
package shared.MobileVoip;

import JavaVoipCommonCodebaseItf.CallControl.ICallControl;
import JavaVoipCommonCodebaseItf.Charge.ICharge;
import JavaVoipCommonCodebaseItf.LocalAccess.ILocalAccess;
import JavaVoipCommonCodebaseItf.P2P.IP2P;
import JavaVoipCommonCodebaseItf.Phone2PhoneControl.IPhone2PhoneControl;
import JavaVoipCommonCodebaseItf.Sms.ISms;

import android.content.Context;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;

public interface CommunicationControl 
extends  ICallControl, IP2P, ICharge, IPhone2PhoneControl, ISms, ILocalAccess {

	/**
	 * Extra keys; a receiver must read each value with the same key string the sender used.
	 */
	public final static String VALUE_CHARGE                        = "com.inettalk.Value.CHARGE";
	public final static String VALUE_SETUP_CHARGE                  = "com.inettalk.Value.SETUP_CHARGE";
	/**
	 * Holds the same string as BROADCASTID_PHONE_BUSY, so the action name and the extra key are
	 * one value.
	 */
	public final static String VALUE_PHONE_BUSY                    = "com.inettalk.Value.PHONE_BUSY"; 
	public final static String VALUE_CURRENT_CALLSTATE             = "com.inettalk.Value.CURRENT_CALLSTATE";
	public final static String VALUE_CURRENT_CALLTYPE              = "com.inettalk.Value.CURRENT_CALLTYPE";
	public final static String VALUE_CURRENT_PHONENUMBER           = "com.inettalk.Value.CURRENT_PHONENUMBER";
	public final static String VALUE_SELECTED_PHONENUMBER          = "com.inettalk.Value.SELECTED_PHONENUMBER";
	public final static String VALUE_CURRENT_END_CAUSE             = "com.inettalk.Value.CURRENT_END_CAUSE";
	public final static String VALUE_P2P_EVENT_SESSION_TYPE        = "com.inettalk.Value.P2P_SESSION_TYPE";
	public final static String VALUE_P2P_EVENT_TYPE                = "com.inettalk.Value.P2P_EVENT_TYPE";
	public final static String VALUE_P2P_EVENT_INFO                = "com.inettalk.Value.P2P_EVENT_INFO";
	public final static String VALUE_P2P_EVENT_BNR                 = "com.inettalk.Value.P2P_EVENT_BNR";
	public final static String VALUE_P2P_EVENT_OTHER_PARTY_NR      = "com.inettalk.Value.P2P_OTHER_PARTY_NR";
	public final static String VALUE_P2P_EVENT_OTHER_PARTY_NAME    = "com.inettalk.Value.P2P_OTHER_PARTY_NAME";
	public final static String VALUE_P2P_FROM_STATE                = "com.inettalk.Value.P2P_FROM_STATE";
	public final static String VALUE_P2P_TO_STATE                  = "com.inettalk.Value.P2P_TO_STATE";
	/**
	 * The SMS and Phone2Phone keys use their own prefixes, not the ".Value." prefix of the keys
	 * above.
	 */
	public final static String VALUE_SMS_BNR                       = "com.inettalk.Sms.BNR";
	public final static String VALUE_SMS_FULLNAME                  = "com.inettalk.Sms.FULLNAME";
	public final static String VALUE_PHONE2PHONE_ASTATE    		   = "com.inettalk.Phone2Phone.ASTATE";
	public final static String VALUE_PHONE2PHONE_ANR       		   = "com.inettalk.Phone2Phone.ANR";
	public final static String VALUE_PHONE2PHONE_ATARIF    		   = "com.inettalk.Phone2Phone.ATARIF";
	public final static String VALUE_PHONE2PHONE_AINTERVAL 		   = "com.inettalk.Phone2Phone.AINTERVAL";
	public final static String VALUE_PHONE2PHONE_ASETUP    		   = "com.inettalk.Phone2Phone.ASETUP";
	public final static String VALUE_PHONE2PHONE_ACHARGEVALID      = "com.inettalk.Phone2Phone.ACHARGEVALID";
	public final static String VALUE_PHONE2PHONE_BSTATE    		   = "com.inettalk.Phone2Phone.BSTATE";
	public final static String VALUE_PHONE2PHONE_BNR       		   = "com.inettalk.Phone2Phone.BNR";
	public final static String VALUE_PHONE2PHONE_BTARIF    		   = "com.inettalk.Phone2Phone.BTARIF";
	public final static String VALUE_PHONE2PHONE_BINTERVAL 		   = "com.inettalk.Phone2Phone.BINTERVAL";
	public final static String VALUE_PHONE2PHONE_BSETUP    		   = "com.inettalk.Phone2Phone.BSETUP";
	public final static String VALUE_PHONE2PHONE_BCHARGEVALID      = "com.inettalk.Phone2Phone.BCHARGEVALID";
	
	public final static String VALUE_PHONE2PHONE_ENDCAUSE          = "com.inettalk.Phone2Phone.ENDCAUSE";
	public final static String VALUE_PHONE2PHONE_ENDLOCATION       = "com.inettalk.Phone2Phone.ENDLOCATION";

	/**
	 * VALUE_NO_END_CAUSE (-1) is a sentinel distinct from this code.
	 */
	public final static int END_CAUSE_NO_CREDIT = 7;
	public final static int VALUE_NO_END_CAUSE = -1;
	
	public final static String BROADCASTID_PHONE_BUSY              = "com.inettalk.Value.PHONE_BUSY"; 
	public final static String BROADCASTID_CURRENT_CALLSTATE       = "com.inettalk.BroadCastId.CURRENT_CALLSTATE";
	public final static String BROADCASTID_P2P_STATE               = "com.inettalk.BroadCastId.P2P";
	public final static String BROADCASTID_SELECTED_PHONENUMBER    = "com.inettalk.BroadCastId.SELECTED_PHONENUMBER";
	/**
	 * Uses a different prefix from the other action names; a receiver must register this exact
	 * string to get charge broadcasts.
	 */
	public final static String BROADCASTID_CHARGE                  = "finerae.MobileVoip.BroadcastId.CHARGE";
	
	public final static String BROADCAST_SMS_REQUESTED             = "com.inettalk.BroadcastId.SMS_REQUESTED"; 
	public final static String BROADCAST_START_CALL_REQUESTED      = "com.inettalk.BroadcastId.CALL_REQUESTED";
	
	public final static String BROADCAST_PHONE2PHONE_UPDATE        = "com.inettalk.Phone2Phone.UPDATE";
	public final static String BROADCAST_PHONE2PHONE_END           = "com.inettalk.Phone2Phone.END";
	
	

	/**
	 * Ids run 0 to 5 in declaration order; for example parse(5) returns ringing and parse(6)
	 * throws InvalidParameterException.
	 */
	enum EP2PState {
		idle(0),
		incomming(1),
		connected(2),
		dialing(3),
		wakingupdevice(4),
		ringing(5);

		private final int id;
		
		EP2PState(int id) {
			this.id = id;
		}
		
		public int getId() {
			return id;
		}
		
		public static EP2PState parse(int id) {
			EP2PState eRetVal;
			switch (id) {
			case 0:  eRetVal = idle; break;
			case 1:  eRetVal = incomming; break;
			case 2:  eRetVal = connected; break;
			case 3:  eRetVal = dialing; break;
			case 4:  eRetVal = wakingupdevice; break;
			case 5:  eRetVal = ringing; break;
			default: throw new InvalidParameterException(); 
			}
			return eRetVal;			
		}
	}
	
	/**
	 * parse maps 0, 1 and 2 back to the first three constants and throws InvalidParameterException
	 * for any other id.
	 */
	enum ECallType {
		P2PIncoming(0),
		P2POutgoing(1),
		VoIPOut(2),
		None(3);
		
		private final int id;
		
		ECallType(int id) {
			this.id = id;
		}
		
		public int getId() {
			return id;
		}
		
		public static ECallType parse(int id) {
			ECallType eRetVal;
			switch (id) {
			case 0:  eRetVal = P2PIncoming; break;
			case 1:  eRetVal = P2POutgoing; break;
			case 2:  eRetVal = VoIPOut; break;
			default: throw new InvalidParameterException(); 
			}
			return eRetVal;			
		}
	}

	/**
	 * Ids run 0 to 4; parse(3) returns Connected and any id outside that range throws
	 * InvalidParameterException.
	 */
	enum ECallState {
		Idle(0),
		Dialing(1),
		Ringing(2),
		Connected(3),
		Ended(4);
		
		private final int id;
		
		ECallState(int id) {
			this.id = id;
		}
		
		public int getId() {
			return id;
		} 
		
		public static ECallState parse(int id) {
			ECallState eRetVal;
			switch (id) {
			case 0:  eRetVal = Idle; break;
			case 1:  eRetVal = Dialing; break;
			case 2:  eRetVal = Ringing; break;
			case 3:  eRetVal = Connected; break;
			case 4:  eRetVal = Ended; break;
			default: throw new InvalidParameterException(); 
			}			
			return eRetVal;
		}
	}

	boolean         GetPhoneBusy();
	boolean         GetLocalAccessWizardCompleted();
	void            SetLocalAccessWizardCompleted();

	Date            GetCallStartTime();
	ECallState      GetCallState();
	ECallType       GetCurrentCallType();
	EP2PState       GetP2PState();
	String          GetIncommingPhoneNumber();
	String          GetIncommingName();
	void            SetSelectedPhoneNumber(String selectedPhoneNumber);	
	String          GetSelectedPhoneNumber(); 
	void            AbortAllCalls();
	void            StartAnyTypeCall(String phoneNumber);
	void            StartCall(String phoneNumber, MobileApplicationActivity parentActivity);
	void            StopCall();
	boolean         IsACallInProgress();
	boolean         CheckRequestCall();
	String          GetRequestCallPhoneNumber();
	boolean         IsEndCauseNoBalance();
	
	/**
	 * Pairs the delay and duration given to SetTestCallUdpDisruption so
	 * GetTestCallUdpDisruptionSetting can return them as one object; no units are defined here.
	 */
	interface CallUdpDisruptionSetting {
		int GetDelay();
		int GetDuration();
	}	
	CallUdpDisruptionSetting GetTestCallUdpDisruptionSetting();
	void             SetTestCallUdpDisruption(int delay, int duration);
	
	/**
	 * Sessions are named by the callId strings passed to AcceptSession, RejectSession and
	 * EndSession; what the int results mean is not defined in this interface.
	 */
	int             StartCallSession(String sessionType, String nickname);	
	int             AcceptSession(String callId);
	int             RejectSession(String callId);	
	int             EndSession(String callId);
	
	
	void             SendDTMF(String digitsDtmf);
	void             SetCallBlock(boolean bCallBlock);
	boolean          ShouldCallBeBlocked();
	void             SetDefaultLocalAccessNumber(String selectedLocalAccessNumber);
	String           GetDefaultLocalAccessNumber();
	void             StartLocalAccessCall(String destinationNr);
	void             StartLocalAccessCall(Context context, String destinationNr);
	String           GetCallIsoCountryName();
	String           GetSIMCountryName();
	void             SetNewCallAndSimCountry();
	void             StartPhone2PhoneCall(String otherPartyNr, String otherPartyName);
	void             StartPhone2PhoneCall(Context context, String otherPartyName);
	void             EndPhone2PhoneCall();
	 CallInformation GetPhone2PhoneInformation();
	void             RequestSMS(RequestedSMS smsRequest);
	boolean          CheckSMSRequested();
	RequestedSMS     GetRequestedSMS(); 
	void             ResetCallStates();
	void             StartSMS(String bnr, String fullName, String smsText, MobileApplicationActivity parentActivity);
	String           GetOwnNumber();
	void             SetOwnNumber(String ownNumber);
	
	
	/**
	 * Plain holder with public mutable fields and no null checks; SendSms takes a list of these as
	 * recipients.
	 */
	class ContactNumber {
		public ContactNumber(String name, String phonenumber) {
			Name        = name;
			PhoneNumber = phonenumber;	
		}
		
		public String Name;
		public String PhoneNumber;
	}

	
	/**
	 * Out-parameter for the SmsInfo method: the caller passes an instance to be filled rather than
	 * getting one back. All fields are ints that start at 0.
	 */
	class SmsInfo {
		public int MaxCharacterCount;
	    public int CurrentPartCount;		
	    public int CurrentCharacterCount;
	    public int VirtualCharacterCountForCurrentPartCount;
	}
	VCCBError SendSms(ArrayList<ContactNumber> contactNumbers, String smsText, MobileApplicationActivity parentActivity);	
    /**
     * Shares its name with the nested class, which Java allows because methods and types live in
     * separate namespaces.
     */
    void      SmsInfo(String smsText, int nrCharacters, SmsInfo smsInfo);
    
    /**
     * Holder passed to RequestSMS and returned by GetRequestedSMS; its fields stay null until they
     * are set.
     */
    class RequestedSMS {
    	public String fullName;
    	public String phoneNumber;
    	public String message;
    }
		
}
