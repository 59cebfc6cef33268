package shared.MobileVoip;

/**
 * Phone-to-phone call information that CommunicationControl.GetPhone2PhoneInformation returns.
 */
public class CallInformation {
}
