package talvatra;

/** Whether the settings areas may write their files; off until the application's settings are loaded. */
public final class SettingsEnvironment {
	/**
	 * volatile so a change made on one thread is seen by saves on others.
	 */
	private static volatile boolean active;

	private SettingsEnvironment() {
	}

	public static void setActive(boolean value) {
		active = value;
	}

	public static boolean isActive() {
		return active;
	}
}
