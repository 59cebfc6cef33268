// Stand-in for the common VoIP codebase (the maker's engine library, which cannot be had here):
// only what this layer uses. It keeps the app's handlers between Init and Exit and runs no engine.
package JavaVoipCommonCodebaseItf;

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

public class CJavaVoipCommonCodebaseItf {

    private static CJavaVoipCommonCodebaseItf instance = null;

    private Object[] mHandlers = null;

    public static synchronized CJavaVoipCommonCodebaseItf getInstance() {
        if (instance == null) {
            instance = new CJavaVoipCommonCodebaseItf();
        }
        return instance;
    }

    public synchronized void Init(ICallControl callControl,
                                  IConnections connections,
                                  IUserAlert userAlert,
                                  IConfigurationStorage configurationStorage,
                                  IMedia media,
                                  IUserAccount userAccount,
                                  IP2P p2p,
                                  IChat chat,
                                  IStorage storage,
                                  ICharge charge,
                                  IPhone2PhoneControl phone2PhoneControl,
                                  ISms sms,
                                  ILocalAccess localAccess,
                                  ITest test) {
        mHandlers = new Object[] {callControl, connections, userAlert, configurationStorage, media,
                userAccount, p2p, chat, storage, charge, phone2PhoneControl, sms, localAccess, test};
    }

    public synchronized void Exit() {
        mHandlers = null;
    }
}
