// Stand-in for the licence server and the licence it issues: the server can't be had, so no licence is ever issued (no support period).
package talvatra;

import java.time.LocalDate;

public final class LicenseManager {
	/** The end of the licence's support period; none without a licence. */
	public LocalDate getSupportEnd() {
		return null;
	}
}
