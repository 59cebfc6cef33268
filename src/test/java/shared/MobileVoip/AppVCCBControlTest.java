/*
 * Checks the start and stop lifecycle of AppVCCBControl by reading back every broadcast the
 * application has sent. newStates returns only the broadcasts sent since its previous call, so
 * each assertion sees just what the last step emitted. Start and Stop are expected to return true
 * only on a real transition and to broadcast the intermediate state, then the final state. They
 * should broadcast nothing when repeated, or when Stop comes before Start.
 */
package shared.MobileVoip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import shared.MobileVoip.VCCBControl.EVCCBState;

@RunWith(RobolectricTestRunner.class)
public class AppVCCBControlTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppVCCBControl control = new AppVCCBControl(app);
	/**
	 * Index in the application's broadcast list up to which states were already returned; each
	 * test starts at 0 with a fresh application.
	 */
	private int seen = 0;

	/** The states broadcast since the last call, turned back from their ids as a receiver does. */
	private List<EVCCBState> newStates() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		List<EVCCBState> states = new ArrayList<EVCCBState>();
		for (Intent intent : sent.subList(seen, sent.size())) {
			assertEquals(VCCBControl.BROADCASTID_VCCB_STATE, intent.getAction());
			states.add(EVCCBState.parse(intent.getIntExtra(VCCBControl.VALUE_CURRENT_VCCB_STATE, -1)));
		}
		seen = sent.size();
		return states;
	}

	private boolean start() {
		return control.Start(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
	}

	@Test
	public void startThenStopBroadcastsEachStateOnce() {
		assertTrue(start());
		assertEquals(EVCCBState.Started, control.GetVCCBState());
		assertEquals(List.of(EVCCBState.Starting, EVCCBState.Started), newStates());

		assertFalse(start());
		assertEquals(List.of(), newStates());

		assertTrue(control.Stop());
		assertEquals(EVCCBState.Stopped, control.GetVCCBState());
		assertEquals(List.of(EVCCBState.Stopping, EVCCBState.Stopped), newStates());

		assertFalse(control.Stop());
		assertEquals(List.of(), newStates());
	}

	@Test
	public void stopBeforeStartSendsNothing() {
		assertFalse(control.Stop());
		assertEquals(EVCCBState.Unstarted, control.GetVCCBState());
		assertEquals(List.of(), newStates());
	}
}
