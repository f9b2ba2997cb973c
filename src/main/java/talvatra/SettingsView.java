package talvatra;

/** What the actions read from the settings besides the areas themselves. */
public final class SettingsView {
	private final BooleanOption compactChanges;

	public SettingsView(DiffSettings diffSettings) {
		// Kept in the diff settings area under this key; off when unset.
		this.compactChanges = new BooleanOption(diffSettings, "project.compactChanges", false);
	}

	/** The svn log cache is not part of this program: there is none. */
	public LogCache getLogCache() {
		// Always null, so callers must expect no cache.
		return null;
	}

	/** Whether the changes view shows changes compactly (diff settings, key "project.compactChanges", as the compact display action stores it). */
	public BooleanOption getCompactChangesOption() {
		return compactChanges;
	}

	/** A boolean value kept in a settings area. */
	public static final class BooleanOption {
		private final SettingsFile settings;
		private final String key;
		private final boolean defaultValue;

		BooleanOption(SettingsFile settings, String key, boolean defaultValue) {
			this.settings = settings;
			this.key = key;
			this.defaultValue = defaultValue;
		}

		public boolean get() {
			// Read from the area each time, so a change under the same key shows at once.
			return settings.getBoolean(key, defaultValue);
		}

		public void set(boolean value) {
			// Changes only the values in memory; the file is written when the area saves.
			settings.setBoolean(key, value);
		}
	}
}
