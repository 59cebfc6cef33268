package shared.MobileVoip;

/**
 * Error that CommunicationControl.SendSms returns.
 */
public class VCCBError {
}
