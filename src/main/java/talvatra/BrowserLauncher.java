package talvatra;

import org.eclipse.swt.program.Program;

public final class BrowserLauncher {
	private BrowserLauncher() {
	}

	/** Opens the address in the system's web browser; false when there is none or it could not start. */
	public static boolean open(String url) {
		if (url == null || url.isEmpty()) {
			AppLogging.getLogger("talvatra.browser").warn("no web address is configured");
			return false;
		}
		// Program.launch hands the address to the system, and its result is returned as is.
		return Program.launch(url);
	}
}
