/*
 * Checks each state enum's parse against its getId for one known value per enum. It then feeds
 * each parse an id it rejects. Most throw InvalidParameterException, while
 * VerificationRequest.Type, VerificationRequest.ResultCode and PhoneVerificationState return null,
 * so receivers of those three must check for null rather than catch.
 */
package shared.MobileVoip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.security.InvalidParameterException;

import shared.MobileVoip.BlueToothControlActivity.EButtonState;
import shared.MobileVoip.BlueToothControlActivity.EUserWishState;
import shared.MobileVoip.CommunicationControl.ECallState;
import shared.MobileVoip.CommunicationControl.ECallType;
import shared.MobileVoip.CommunicationControl.EP2PState;
import shared.MobileVoip.UserControl.ECreationState;
import shared.MobileVoip.UserControl.EProviderListState;
import shared.MobileVoip.UserControl.PhoneVerificationState;
import shared.MobileVoip.UserControl.VerificationRequest;
import shared.MobileVoip.VCCBControl.EVCCBState;

/** Ids sent in broadcasts turn back into the same states; unknown ids throw or give null as written. */
public class ParseTest {

	@Test
	public void knownIdsRoundTrip() {
		// Each case goes through getId, so it holds whatever numbers the enums assign.
		assertEquals(EVCCBState.Stopping, EVCCBState.parse(EVCCBState.Stopping.getId()));
		assertEquals(EP2PState.ringing, EP2PState.parse(EP2PState.ringing.getId()));
		assertEquals(ECallType.VoIPOut, ECallType.parse(ECallType.VoIPOut.getId()));
		assertEquals(ECallState.Ended, ECallState.parse(ECallState.Ended.getId()));
		assertEquals(EProviderListState.Received, EProviderListState.parse(EProviderListState.Received.getId()));
		assertEquals(ECreationState.Created, ECreationState.parse(ECreationState.Created.getId()));
		assertEquals(EButtonState.Hide, EButtonState.parse(EButtonState.Hide.getId()));
		assertEquals(EUserWishState.BluetoothOff, EUserWishState.parse(EUserWishState.BluetoothOff.getId()));
		assertEquals(VerificationRequest.Type.Validate,
				VerificationRequest.Type.parse(VerificationRequest.Type.Validate.getId()));
		assertEquals(VerificationRequest.ResultCode.rcNarratorConnectedNoCodePlayed,
				VerificationRequest.ResultCode.parse(1002));
		assertEquals(PhoneVerificationState.Finished, PhoneVerificationState.parse(PhoneVerificationState.Finished.getId()));
	}

	@Test
	public void unknownIdsThrow() {
		assertThrows(InvalidParameterException.class, () -> EVCCBState.parse(5));
		assertThrows(InvalidParameterException.class, () -> EP2PState.parse(6));
		// None is a declared ECallType, but parse rejects its own id, so it can never come back
		// from a broadcast.
		assertThrows(InvalidParameterException.class, () -> ECallType.parse(ECallType.None.getId()));
		assertThrows(InvalidParameterException.class, () -> ECallState.parse(-1));
		assertThrows(InvalidParameterException.class, () -> EProviderListState.parse(3));
		assertThrows(InvalidParameterException.class, () -> ECreationState.parse(6));
		assertThrows(InvalidParameterException.class, () -> EButtonState.parse(4));
		assertThrows(InvalidParameterException.class, () -> EUserWishState.parse(2));
	}

	@Test
	public void unknownIdsGiveNull() {
		assertNull(VerificationRequest.Type.parse(3));
		// 1001 gives null while 1002 parses, so the ResultCode ids are not every number from 1001
		// up.
		assertNull(VerificationRequest.ResultCode.parse(1001));
		assertNull(PhoneVerificationState.parse(5));
	}
}
