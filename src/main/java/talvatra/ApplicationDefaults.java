package talvatra;

import java.util.Properties;

/** Values for a first start, keyed "<area>.<key>" (e.g. "window.width"); an area takes those it lacks. */
public final class ApplicationDefaults {
	private final Properties values;

	public ApplicationDefaults(Properties values) {
		// The properties are stored without copying, so later changes to them show here.
		this.values = values;
	}

	Properties getValues() {
		return values;
	}
}
