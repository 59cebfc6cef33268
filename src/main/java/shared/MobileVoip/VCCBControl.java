/*
 * Lifecycle contract for the VCCB. Start receives the fourteen service interfaces it needs and
 * returns a boolean, Stop ends it, and GetVCCBState reports one of five states. Each state has an
 * int id that parse turns back into the enum, so it can travel under the two string keys.
 */
package shared.MobileVoip;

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

import java.security.InvalidParameterException;

public interface VCCBControl {

    /**
     * The id names the state update and the value key carries the current state in it.
     */
    public final static String BROADCASTID_VCCB_STATE = "com.inettalk.Value.VCCB_STATE";
    public final static String VALUE_CURRENT_VCCB_STATE = "com.inettalk.Value.CURRENT_STATE";

    /**
     * Ids run 0 to 4 in declaration order, so getId and parse round-trip, for example Stopping to
     * 3 and back.
     */
    public enum EVCCBState {
        Unstarted(0),
        Starting(1),
        Started(2),
        Stopping(3),
        Stopped(4);

        private final int id;

        EVCCBState(int _id) {
            id = _id;
        }

        public int getId() {
            return id;
        }

        /**
         * Throws InvalidParameterException for any number outside 0 to 4, so this never returns
         * null.
         */
        public static EVCCBState parse(int nr) {
            EVCCBState rc = null;
            switch (nr) {
                case 0:
                    rc = EVCCBState.Unstarted;
                    break;
                case 1:
                    rc = EVCCBState.Starting;
                    break;
                case 2:
                    rc = EVCCBState.Started;
                    break;
                case 3:
                    rc = EVCCBState.Stopping;
                    break;
                case 4:
                    rc = EVCCBState.Stopped;
                    break;
                default:
                    throw new InvalidParameterException(); // do not return unknown state
            }
            return rc;
        }
    }

    // Starts the VCCB
    public boolean Start(ICallControl callcontrol,
                         IConnections connection,
                         IUserAlert useralert,
                         IConfigurationStorage configurationStorage,
                         IMedia media,
                         IUserAccount useraccount,
                         IP2P p2p,
                         IChat chat,
                         IStorage storage,
                         ICharge charge,
                         IPhone2PhoneControl phone2phonecontrol,
                         ISms sms,
                         ILocalAccess localaccess,
                         ITest test
    );

    // Stops the VCCB
    public boolean Stop();

    // Query the VCCB state
    public EVCCBState GetVCCBState();

}
