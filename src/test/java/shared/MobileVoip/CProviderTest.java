/*
 * Checks that CProviders sort by description ignoring case, print as their descriptions in a list,
 * and compare greater than null.
 */
package shared.MobileVoip;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import shared.MobileVoip.UserControl.CProvider;

public class CProviderTest {

	private static CProvider provider(String description) {
		CProvider p = new CProvider();
		p.sDescription = description;
		return p;
	}

	@Test
	public void sortsByDescriptionIgnoringCaseAndShowsIt() {
		List<CProvider> list = new ArrayList<CProvider>(List.of(provider("delta"), provider("Bravo"), provider("alpha")));
		Collections.sort(list);
		// The case-insensitive order puts Bravo between alpha and delta; a case-sensitive order
		// would put it first.
		assertEquals("[alpha, Bravo, delta]", list.toString());
		assertEquals(1, provider("alpha").compareTo(null));
	}
}
