package talvatra;

/** APPLICATION notifications remember being closed for good; SESSION ones only concern this run. */
public enum NotificationScope {
	/**
	 * Notification passes the scope through unchanged; listeners read it through getScope.
	 */
	APPLICATION, SESSION
}
