package talvatra;

/** How urgent a notification looks: a warning shows its title in red. */
public enum NotificationStyle {
	/**
	 * INFO keeps the default bold colour; only WARNING turns it dark red.
	 */
	INFO, WARNING
}
