// Stand-in for the licence server and the licence it issues: the server can't be had, so every registration is refused and there is no licence (no support period).
package talvatra;

import java.time.LocalDate;

public final class LicenseManager {
	/** Registers a licence key with the licence server; always refused. */
	public boolean register(String licenseKey) {
		return false;
	}

	public boolean isRegistered() {
		return false;
	}

	/** The end of the licence's support period; none without a licence. */
	public LocalDate getSupportEnd() {
		return null;
	}
}
