package talvatra;

import java.util.HashMap;
import java.util.Map;

/** For one window, the text of each element type that may occur only once there. */
final class ElementMap {
	/**
	 * Raw map keyed by element type, so any key and value are accepted.
	 */
	final Map byType = new HashMap();
}
