/*
 * Declares the contract between the UI and the user-control layer, covering sign-in, account
 * creation and phone verification, balance, credit purchase, feedback, banners, alerts and
 * permission checks, on top of the inherited IUserAccount and IUserAlert members. The BROADCASTID_
 * strings name update notifications, and the VALUE_ strings after each one name the fields carried
 * with it. Long-running work is returned as request objects (VerificationRequest,
 * BuyCreditRequest, SubmitFeedbackRequest) that the caller polls and marks as shown through
 * SetUserNotified. Several enums carry fixed int ids with a parse method, so a state can be sent
 * as a plain number and rebuilt. Some parse methods throw on an unknown number and others return
 * null.
 */
package shared.MobileVoip;

import JavaVoipCommonCodebaseItf.ConfigurationStorage.IConfigurationStorage;
import JavaVoipCommonCodebaseItf.UserAccount.IUserAccount;
import JavaVoipCommonCodebaseItf.UserAccount.UserAccount;
import JavaVoipCommonCodebaseItf.UserAlert.IUserAlert;

import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.security.InvalidParameterException;
import java.util.ArrayList;

/**
 * This interface is used to communicate between the UI and the user control layer.
 */

public interface UserControl extends IUserAccount, IUserAlert {

    /**
     * Each BROADCASTID_ constant is grouped with the VALUE_ keys declared right after it. Sender
     * and receiver must use identical strings, so rename a key on both sides together or the
     * update is silently missed.
     */
    public static final String BROADCASTID_USERBALANCE_INFORMATION = "finarea.Scydo.BroadCastId.USERBALANCE_INFORMATION";
    public static final String VALUE_USERBALANCE_INFORMATION = "finarea.Scydo.Value.USERBALANCE_INFORMATION";

    /**
     * The username and password keys belong to the current-account update; the creation update
     * carries a from-state and a to-state, so a listener sees the whole transition rather than
     * only the new state.
     */
    public static final String BROADCASTID_CURRENT_ACCOUNT_INFO = "com.inettalk.BroadCastId.CURRENT_ACCOUNT_INFO";
    public static final String BROADCASTID_CREATION_STATE = "com.inettalk.BroadCastId.CREATION";
    public static final String VALUE_CURRENT_ACCOUNT_INFO_USERNAME = "com.inettalk.Value.CURRENT_ACCOUNT_INFO_USERNAME";
    public static final String VALUE_CURRENT_ACCOUNT_INFO_PASSWORD = "com.inettalk.Value.CURRENT_ACCOUNT_INFO_PASSWORD";
    public static final String VALUE_VALIDATION_TYPE = "com.inettalk.Value.VALIDATION_TYPE";
    public static final String VALUE_CREATION_FROM_STATE = "com.inettalk.Value.CREATION_FROM_STATE";
    public static final String VALUE_CREATION_TO_STATE = "com.inettalk.Value.CREATION_TO_STATE";
    public static final String VALUE_NEW_VALIDATE_CODE_REQUEST_RESULT = "com.inettalk.Value.VALUE_NEW_VALIDATE_CODE_REQUEST_RESULT";

    /**
     * Two separate ids exist for validation and verification request updates, matching
     * GetLastValidationRequest and GetLastVerificationRequest; the phone number and result-code
     * keys are declared once after them.
     */
    public static final String BROADCASTID_VALIDATION_REQUEST_UPDATE = "com.inettalk.BroadCastId.VALIDATION_REQUEST_UPDATE";
    public static final String BROADCASTID_VERIFICATION_REQUEST_UPDATE = "com.inettalk.BroadCastId.VERIFICATION_REQUEST_UPDATE";
    public static final String VALUE_VERIFICATION_PHONENR = "com.inettalk.Value.VERIFICATION_PHONENR";
    public static final String VALUE_VERIFICATION_RESULT_CODE = "com.inettalk.Value.VERIFICATION_RESULT_CODE";

    public static final String BROADCASTID_CURRENT_USER_STATE = "com.inettalk.BroadCastId.CURRENT_USER_STATE";
    public static final String VALUE_CURRENT_USER_STATE = "com.inettalk.Value.CURRENT_USER_STATE";

    public static final String BROADCASTID_PROVIDER_LIST_STATE = "com.inettalk.BroadCastId.PROVIDER_LIST_STATE";
    public static final String VALUE_PROVIDER_LIST_STATE = "com.inettalk.Value.PROVIDER_LIST_STATE";

    /**
     * Registration updates carry a state, a result and an error field; GetRegistrationState gives
     * the same kind of result on demand.
     */
    public static final String BROADCASTID_REGISTRATION_STATE = "finarea.Scydo.BroadCastId.REGISTRATION";
    public static final String VALUE_REGISTRATION_STATE = "finarea.Scydo.Value.REGISTRATION_STATE";
    public static final String VALUE_REGISTRATION_RESULT = "finarea.Scydo.Value.REGISTRATION_RESULT";
    public static final String VALUE_REGISTRATION_ERROR = "finarea.Scydo.Value.REGISTRATION_ERROR";

    public static final String BROADCASTID_VERIFICATION_STATE = "finarea.Scydo.BroadCastId.VERIFICATION";
    public static final String VALUE_VERIFICATION_STATE = "finarea.Scydo.Value.VERIFICATION_STATE";
    public static final String VALUE_VERIFICATION_RESULT = "finarea.Scydo.Value.VERIFICATION_RESULT";

    /**
     * No VALUE_ keys are declared for these four updates, so a receiver re-reads state through the
     * getters, such as GetBuyCredit or GetFeedback, instead of reading a payload.
     */
    public static final String BROADCASTID_BUY_CREDIT_UPDATE = "com.inettalk.BroadCastId.BUY_CREDIT_UPDATE";
    public static final String BROADCASTID_SUBMIT_FEEDBACK_UPDATE = "com.inettalk.BroadCastId.SUBMIT_FEEDBACK_UPDATE";
    public static final String BROADCASTID_UI_STATE = "com.inettalk.BroadCastId.UI_STATE";
    public static final String BROADCASTID_BANNER_CONTROL_UPDATE = "com.inettalk.BANNER_CONTROL_UPDATE";

    /**
     * The phone verification group splits into a start update (phone type, number, verification
     * type), a code update with its result, and an error update with a code and a description.
     */
    public static final String BROADCASTID_PHONE_VERIFICATION_UPDATE = "com.inettalk.BroadCastId.PHONE_VERIFICATION_UPDATE";
    public static final String VALUE_PHONE_VERIFICATION_PHONETYPE = "com.inettalk.Value.PHONE_VERIFICATION_PHONETYPE";
    public static final String VALUE_PHONE_VERIFICATION_PHONENR = "com.inettalk.Value.PHONE_VERIFICATION_PHONENR";
    public static final String VALUE_PHONE_VERIFICATION_TYPE = "com.inettalk.Value.PHONE_VERIFICATION_TYPE";

    public static final String BROADCASTID_PHONE_VERIFICATION_CODE = "com.inettalk.BroadCastId.PHONE_VERIFICATION_CODE";
    public static final String BROADCASTID_PHONE_VERIFICATION_CODE_RESULT = "com.inettalk.BroadCastId.PHONE_VERIFICATION_CODE_RESULT";
    public static final String VALUE_PHONE_VERIFICATION_RESULT = "com.inettalk.Value.PHONE_VERIFICATION_RESULT";

    public static final String BROADCASTID_PHONE_VERIFICATION_ERROR = "com.inettalk.BroadCastId.PHONE_VERIFICATION_ERROR";
    public static final String VALUE_PHONE_VERIFICATION_ERROR = "com.inettalk.Value.PHONE_VERIFICATION_ERROR";
    public static final String VALUE_PHONE_VERIFICATION_ERROR_DESCRIPTION = "com.inettalk.Value.PHONE_VERIFICATION_ERROR_DESCRIPTION";

    public static final String BROADCASTID_SIP_PROVIDERS_UPDATE = "com.inettalk.BroadCastId.SIP_PROVIDERS_UPDATE";

    /**
     * The text and duration keys mirror the two parameters of PopupToast.
     */
    public static final String BROADCASTID_POPUP_TOAST = "finarea.MobileApplication.Value.POPUP_TOAST";
    public static final String VALUE_POPUP_TOAST_TEXT = "finarea.MobileApplication.Value.POPUP_TOAST_TEXT";
    public static final String VALUE_POPUP_TOAST_DURATION = "finarea.MobileApplication.Value.POPUP_TOAST_DURATION";

    /**
     * The alert and list-view dialog updates share one id key; GetAlert turns that int back into
     * the Alert to display.
     */
    public static final String BROADCASTID_ALERTDIALOG = "finarea.MobileApplication.Value.ALERTDIALOG";
    public static final String BROADCASTID_LISTVIEWDIALOG = "finarea.MobileApplication.Value.LISTVIEWDIALOG";
    public static final String VALUE_ALERTDIALOG_ID = "finarea.MobileApplication.Value.ALERTDIALOG_ID";

    public String GetCurrencySymbol();

    /**
     * Returns a UserBalance whose fields are filled by the implementation; see UserBalance for
     * what they hold until then.
     */
    public UserBalance GetUserBalance();

    public UserInterfaceState getUIState();

    public void RequestExit();

    /**
     * Unlike IsUserPermittedTo, this receives the action itself as a Runnable, so the
     * implementation rather than the caller decides whether it runs.
     */
    public boolean authorisedAction(EPermission permission, Runnable action);

    public int CheckVerificationCode(String code);

    public IConfigurationStorage.ApplicationType GetApplicationType();

    public String GetCallerId();

    public IUserAccount.UserState GetCurrentUserState();

    public UserAccount.PhoneNumberInfo GetPhoneNumberInfo();

    public IUserAccount.RegistrationResult GetRegistrationState();

    public String[] GetSIPProviders();

    public boolean IsUserPermittedTo(EPermission permission);

    /**
     * Denial has public, writable fields, so the implementation can fill the passed object with
     * the action, reason and suggestion that explain a refusal.
     */
    public boolean IsUserPermittedTo(EPermission permission, Denial denial);

    public void PopupToast(String text, int duration);

    public int RequestNewVerificationCode();

    /**
     * Parameter order differs from SetChangedUserAccount, where port comes before provider. Both
     * take several Strings in a row, so a swapped argument still compiles.
     */
    public void SIPUserLogin(String username, String password, String sipServer, String proxy, String provider, int port);

    public boolean SendInvitationEMail(String email);

    public boolean SendInvitationSMS(String phoneNumber);

    public int SetCallerId(String callerId, boolean enabled);

    public boolean SetChangedUserAccount(String username, String password, String sipServer, String proxy, int port, String provider, int productId);

    public void SetCurrentAccountInfo(IUserAccount.UserAccountInfo accountInfo);

    public int SetPhoneNumbers(UserAccount.PhoneInfo[] phoneInfos);

    /**
     * Builds a dialog from loose arguments; GetAlert instead returns a ready Alert looked up by
     * id.
     */
    public void ShowAlertDialog(String title, String message, Alert.Button positiveButton, Alert.Button negativeButton);

    public void SignOut();

    public void SipUserLogoff();

    public int StartSignIn(String username);

    public void SubmitFeedback(String email, UserAccount.EIssueType issueType, String description);

    public boolean UserShouldProvideCredentials();

    public String getAdMobPublisherId();

    public void onSmsReceived(String message);

    /**
     * getType selects among three kinds. By name, getWebClientData goes with WebClient and
     * getThirdPartyExtraValue with ThirdParty, and isVisible is reported separately from the type.
     */
    public interface Banner {
        public interface WebClientData {
            public String getBaseUrl();

            public String getWebContent();
        }

        public enum Type {
            ThirdParty,
            WebClient,
            None
        }

        public Type getType();

        public WebClientData getWebClientData();

        public boolean isVisible();

        public String getThirdPartyExtraValue(String key);
    }

    public Banner getCurrentBanner();

    /**
     * The set of actions that IsUserPermittedTo and authorisedAction can check; adding a constant
     * needs matching handling wherever the implementation decides permissions.
     */
    public enum EPermission {
        LogIn,
        LogOut,
        ManageCallerId,
        BuyCredit,
        ForgotPassword,
        CreateUser,
        SendMessage,
        CallVoip,
        CallBack,
        LocalAccess,
        ViewVOIPContacts,
        SendInvitations,
        ForgotUsername
    }

    /**
     * Snapshot returned by getUIState: which of three screens to show, the login fields used to
     * prefill the form, notification texts, whether login is enabled, and whether a redraw is
     * allowed.
     */
    public interface UserInterfaceState {

        public enum UIState {
            LoginScreen,
            FullApp,
            NotifyingInFullApp
        }

        public UIState getUIState();

        public String getUsername();

        public String getPassword();

        public String getSipServer();

        public int getPort();

        public String getProxy();

        public String getProvider();

        public String getBlockingNotification();

        public String getNotificationBar();

        public boolean isLoginButtonEnabled();

        public boolean allowedToRedraw();
    }

    /**
     * The three fields form a sentence: the action being attempted, why it cannot be done, and
     * what to try instead.
     */
    public class Denial {
        public String WeAreTryingToAction;
        public String YouCannotDoThatBecauseReason;
        public String PleaseSuggestion;

        /**
         * Arguments are stored by meaning, not by position: appAction goes to WeAreTryingToAction,
         * even though that field is assigned last.
         */
        public Denial(String appAction, String reason, String suggestion) {
            YouCannotDoThatBecauseReason = reason;
            PleaseSuggestion = suggestion;
            WeAreTryingToAction = appAction;
        }

        /**
         * Leaves all three fields null, so code that shows a Denial must handle missing parts.
         */
        public Denial() {

        }

    }

    /**
     * Only the click handler is set at construction; FormatedUserBalance stays null and
     * BalanceTooLow stays false until someone fills them.
     */
    public class UserBalance {
        public interface OnClickHandler {
            public boolean onClicked();
        }

        public OnClickHandler OnClickHandler;
        public String FormatedUserBalance;
        public boolean BalanceTooLow;

        public UserBalance(UserControl.UserBalance.OnClickHandler onClickHandler) {
            OnClickHandler = onClickHandler;
        }
    }

    /**
     * Ids follow declaration order, 0 to 2, so getId and parse round-trip, for example Received to
     * 2 and back.
     */
    public enum EProviderListState {
        Idle(0),
        Receiving(1),
        Received(2);


        private final int id;


        EProviderListState(int _id) {
            id = _id;
        }


        public int getId() {
            return id;
        }


        /**
         * Strict mapping: any number outside 0 to 2, for example 3, throws
         * InvalidParameterException, so this never returns null.
         */
        public static EProviderListState parse(int nr) {
            EProviderListState rc = null;
            switch (nr) {
                case 0:
                    rc = EProviderListState.Idle;
                    break;
                case 1:
                    rc = EProviderListState.Receiving;
                    break;
                case 2:
                    rc = EProviderListState.Received;
                    break;
                default:
                    throw new InvalidParameterException();
            }
            return rc;
        }
    }

    public ECreationState GetCreationState();

    public class PhoneNumber {
        public String Type;
        public String Number;
        public boolean Verified;

        public PhoneNumber(String _type, String _nr, boolean _verified) {
            Number = _nr;
            Type = _type;
            Verified = _verified;
        }
    }

    /**
     * Creation states with ids 0 to 5 in declaration order; Asking_Validate_Code and
     * Wait_Request_New_Validate_Code_Result stand between Creating and Validating.
     */
    public enum ECreationState {
        Idle(0),
        Creating(1),
        Asking_Validate_Code(2),
        Wait_Request_New_Validate_Code_Result(3),
        Validating(4),
        Created(5);


        private final int id;


        ECreationState(int _id) {
            id = _id;
        }


        public int getId() {
            return id;
        }


        /**
         * Throws InvalidParameterException for any number outside 0 to 5, unlike
         * VerificationRequest.Type.parse, which returns null.
         */
        public static ECreationState parse(int nr) {
            ECreationState rc = null;
            switch (nr) {
                case 0:
                    rc = ECreationState.Idle;
                    break;
                case 1:
                    rc = ECreationState.Creating;
                    break;
                case 2:
                    rc = ECreationState.Asking_Validate_Code;
                    break;
                case 3:
                    rc = ECreationState.Wait_Request_New_Validate_Code_Result;
                    break;
                case 4:
                    rc = ECreationState.Validating;
                    break;
                case 5:
                    rc = ECreationState.Created;
                    break;
                default:
                    throw new InvalidParameterException();
            }
            return rc;
        }
    }


    /*
     * @brief get a url for a topup action for a specific phone number
     * */
    public int GetMobileTopUpUrl(IGetUrl iGetUrl, String sPhoneNumber);

    /* @brief retrieves the callback phone numbers of the user */
    public ArrayList<String> GetCallBackPhoneNumbers();

    /* @brief retrieves the local access phone numbers */
    public ArrayList<String> GetLocalAccessPhoneNumbers();

    /* @brief callback function for the mobile top up url action */
    public static interface IGetUrl {
        /**
         * GetMobileTopUpUrl returns only an int at once; the URL itself arrives through one of
         * these two callbacks.
         */
        public void IGetUrlSuccess(String url);

        public void IGetUrlFailed();
    }

    public VerificationRequest GetLastValidationRequest();

    public VerificationRequest GetLastVerificationRequest();

    public VerificationRequest StartNarratorRequest(String sPhoneNumber);

    public VerificationRequest StartSmsRequest(String sPhoneNumber);

    /**
     * Provider entry identified by brand and product numbers, with a description used for sorting
     * and display.
     */
    public static class CProvider implements Comparable<CProvider> {
        public int iBrand;
        public int iProduct;
        public int iWxxProduct;
        public String sDescription;

        /**
         * Sorts by description, ignoring case, and puts any non-null provider after null. For
         * example, "alpha" sorts before "Beta", where case-sensitive ordering would put "Beta"
         * first because 'B' is 66 and 'a' is 97. Both descriptions must be non-null, because
         * compareToIgnoreCase throws NullPointerException on null.
         */
        public int compareTo(CProvider o) {
            return o == null ? 1 : sDescription.compareToIgnoreCase(o.sDescription);
        }

        /**
         * Returns the description, so adapters that show items through toString display it
         * directly.
         */
        public String toString() {
            return sDescription;
        }
    }

    public SubmitFeedbackRequest GetFeedback();

    /**
     * Handle for one feedback submission: the caller polls GetState, and SetUserNotified with
     * WasUserNotified lets the UI report the outcome only once.
     */
    public interface SubmitFeedbackRequest {

        public enum State {
            Idle,
            WaitResponse,
            Submitted,
            Error,
        }

        public State GetState();

        public void Cancel();

        public void SetUserNotified();

        public boolean WasUserNotified();
    }

    public VerificationRequest StartValidateRequest(String sPhoneNumber, String sValidateCode);

    /**
     * Describes one SMS, phone-call or code-validation request: its type, target number, whether
     * it has finished, whether it succeeded, and a detailed result code.
     */
    public interface VerificationRequest {
        public enum Type {
            Text(0),
            PhoneCall(1),
            Validate(2);

            private final int id;

            Type(int _id) {
                id = _id;
            }


            public int getId() {
                return id;
            }


            /**
             * Lenient mapping: numbers outside 0 to 2 return null instead of throwing, so callers
             * must check for null.
             */
            public static Type parse(int nr) {
                Type rc = null;
                switch (nr) {
                    case 0:
                        rc = Type.Text;
                        break;
                    case 1:
                        rc = Type.PhoneCall;
                        break;
                    case 2:
                        rc = Type.Validate;
                        break;
                    default:
                        break;
                }
                return rc;
            }
        }

        /**
         * Ids are grouped by range: 0 to 3 are general results, the 100s are account checks on the
         * number, the 1000s are call results, the 10000s are SMS results and 100000 is an invalid
         * code.
         */
        public enum ResultCode {
            rcUnknown(0),
            rcSuccess(1),
            rcSystemError(2),
            rcAlreadyVerified(3),

            rcAccountCliInBlockedPrefixes(100),
            rcAccountCliInBnrFraudBlock(101),
            rcAccountCliInBlockedPRSPrefixes(102),
            rcAccountCliInvalidNumber(103),
            rcAccountCliVelocityExceeded(104),
            rcAccountUsernameVelocityExceeded(105),
            rcAccountLockVelocityExceeded(106),
            rcAccountFraudDetectionByHitList(107),
            rcAccountCliInGmsBlockedPrefixes(108),

            rcNarratorFailedToStartCall(1000),
            rcNarratorConnectedNoCodePlayed(1002),
            rcNarratorNoAnswer(1003),
            rcNarratorBusy(1004),

            rcSmsNotMobileNumber(10000),
            rcSmsFailed(10001),

            rcValidateInvalidCode(100000);

            private final int id;

            ResultCode(int _id) {
                id = _id;
            }


            public int getId() {
                return id;
            }

            /**
             * Only listed ids map; any other returns null. For example 1001 sits inside the call
             * range but has no constant, so parse(1001) yields null.
             */
            public static ResultCode parse(int nr) {
                ResultCode rc = null;
                switch (nr) {
                    case 0:
                        rc = ResultCode.rcUnknown;
                        break;
                    case 1:
                        rc = ResultCode.rcSuccess;
                        break;
                    case 2:
                        rc = ResultCode.rcSystemError;
                        break;
                    case 3:
                        rc = ResultCode.rcAlreadyVerified;
                        break;

                    case 100:
                        rc = ResultCode.rcAccountCliInBlockedPrefixes;
                        break;
                    case 101:
                        rc = ResultCode.rcAccountCliInBnrFraudBlock;
                        break;
                    case 102:
                        rc = ResultCode.rcAccountCliInBlockedPRSPrefixes;
                        break;
                    case 103:
                        rc = ResultCode.rcAccountCliInvalidNumber;
                        break;
                    case 104:
                        rc = ResultCode.rcAccountCliVelocityExceeded;
                        break;
                    case 105:
                        rc = ResultCode.rcAccountUsernameVelocityExceeded;
                        break;
                    case 106:
                        rc = ResultCode.rcAccountLockVelocityExceeded;
                        break;
                    case 107:
                        rc = ResultCode.rcAccountFraudDetectionByHitList;
                        break;
                    case 108:
                        rc = ResultCode.rcAccountCliInGmsBlockedPrefixes;
                        break;

                    case 1000:
                        rc = ResultCode.rcNarratorFailedToStartCall;
                        break;
                    case 1002:
                        rc = ResultCode.rcNarratorConnectedNoCodePlayed;
                        break;
                    case 1003:
                        rc = ResultCode.rcNarratorNoAnswer;
                        break;
                    case 1004:
                        rc = ResultCode.rcNarratorBusy;
                        break;

                    case 10000:
                        rc = ResultCode.rcSmsNotMobileNumber;
                        break;
                    case 10001:
                        rc = ResultCode.rcSmsFailed;
                        break;

                    case 100000:
                        rc = ResultCode.rcValidateInvalidCode;
                        break;
                    default:
                        break;
                }
                return rc;
            }
        }

        public Type getType();

        public String getPhoneNumber();

        public boolean isFinished();

        public boolean isSuccess();

        public ResultCode getResultCode();
    }

    /**
     * One-method callback that receives the finished VerificationRequest, so the listener can read
     * its result code.
     */
    public static interface VerificationRequestListener {
        public void OnFinished(VerificationRequest request);
    }


    public boolean ShowBuyCreditDialog();

    public void StartBuyCredit();

    public void ValidationCancelled();

    // call this to open your website in an external webview browser.
    public void OpenWebsite();


    public BuyCreditRequest GetBuyCredit();


    /**
     * Credit purchase driven by polling: the UI checks the predicate methods on each beat and acts
     * on whichever returns true.
     */
    public interface BuyCreditRequest {

        public enum State {
            Idle,
            ResolvingBillingSupported,
            RequestingProductsList,
            SelectProduct,
            InAppBillingNotPossible,
            CheckingProductAllowed,
            RequestingPurchase,
            PurchaseOk,
            PurchaseFailed,
            Error,
            Cancelled,
        }

        public State GetState();

        // call this method after each buy credit status change
        public void SetUserNotified();

        // call this for aborting the dialog make only sense if IsFinished() returns true
        public void Cancel();

        // call this before creating a buy credit dialog
        public boolean CanBuyInApp();

        // call on each beat, if this returns true call AllowedProducts() to get the list of allowed prodcuts
        public boolean ShouldSelectInAppProduct();

        // after you asked for allowed products call this method to select a product
        public void SelectProduct(int index);

        // call on each beat, if this returns true open an external web view, and then cancel your request and dialogs.
        public boolean ShouldOpenWebsite();

        /**
         * Lets the UI tell work in progress apart from IsFinished and IsCancelled when it decides
         * what to draw.
         */
        public boolean IsBusy();

        // call on each beat, if this returns true then you may set the result
        public boolean IsFinished();

        public boolean IsCancelled();

        public boolean WasUserNotified();

        public String GetReason();

        /**
         * The index given to SelectProduct refers to a position in this array.
         */
        public InAppProduct[] AllowedProducts();
    }

    public interface InAppProduct {
        /**
         * Amount in whole cents, so 500 represents 5.00 in the account currency.
         */
        public int GetAmountInCents();

        public String GetId();
    }

    /**
     * Ids 0 to 4 in declaration order; PhoneVerification.GetState reports these values.
     */
    public enum PhoneVerificationState {
        Unspecified(0),
        VerificationRequested(1),
        PromptingForCode(2),
        VerifyingCode(3),
        Finished(4);


        private final int id;


        PhoneVerificationState(int _id) {
            id = _id;
        }


        public int getId() {
            return id;
        }


        /**
         * Unknown numbers return null instead of throwing, as in VerificationRequest.Type.parse.
         */
        public static PhoneVerificationState parse(int nr) {
            PhoneVerificationState rc = null;
            switch (nr) {
                case 0:
                    rc = Unspecified;
                    break;
                case 1:
                    rc = VerificationRequested;
                    break;
                case 2:
                    rc = PromptingForCode;
                    break;
                case 3:
                    rc = VerifyingCode;
                    break;
                case 4:
                    rc = Finished;
                    break;
                default:
                    break;
            }
            return rc;
        }
    }

    /**
     * Dialog description with a title, a message and up to two buttons, returned by GetAlert.
     */
    public static class Alert {

        public String Title, Message;
        public Button PositiveButton, NegativeButton;

        public Alert(String title, String message, Button positiveButton, Button negativeButton) {
            Title = title;
            Message = message;
            PositiveButton = positiveButton;
            NegativeButton = negativeButton;
        }

        /**
         * Title and Listener have package access, so only code in shared.MobileVoip can read them
         * to build the real dialog.
         */
        public static class Button {
            String Title;
            DialogInterface.OnClickListener Listener;


            public Button(String title, DialogInterface.OnClickListener onClickListener) {
                Title = title;
                Listener = onClickListener;
            }
        }
    }

    /**
     * List-style dialog: the adapter supplies the rows and the listener handles taps. The listener
     * field has package access, like Alert.Button's fields.
     */
    public static class Alert_ListView {

        public String Title;
        public ArrayAdapter Adapter;
        AdapterView.OnItemClickListener Listner;

        public Alert_ListView(String title, ArrayAdapter adapter, AdapterView.OnItemClickListener OnItemClickListener) {
            Title = title;
            Adapter = adapter;
            Listner = OnItemClickListener;

        }


    }

    public Alert GetAlert(int alert_ID);

    /**
     * Read-only view of a phone verification: its state, the phone info, the code entered, the
     * verification type and how many invalid codes have been entered so far.
     */
    public static interface PhoneVerification {
        public PhoneVerificationState GetState();

        public UserAccount.PhoneInfo GetPhoneInfo();

        public String GetProvidedCode();

        public int GetVerificationType();

        public int GetTotalInvalidCodesProvided();
    }

    public IUserAccount.UserAccountInfo GetCurrentAccountInfo();
}
