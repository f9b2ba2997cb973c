package talvatra;

/** Base of a set of settings areas loaded together with one context. */
public abstract class SettingsContainer {
	protected final SettingsContext context = new SettingsContext();

	/** After loading: files that could not be read (and were backed up) are written anew from the values in use. */
	protected void initialize() {
		if (!context.getUnreadableFileNames().isEmpty()) {
			// Rewrites every area, not only the unreadable ones; their backups were already made
			// while loading.
			saveAll(true);
		}
	}

	protected abstract void saveAll(boolean canWriteIni);

	public SettingsContext getContext() {
		return context;
	}
}
