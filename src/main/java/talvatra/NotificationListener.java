package talvatra;

/** Told when a notification is closed (remember: not to be shown again) or postponed by some days. */
public interface NotificationListener {
	/**
	 * Notification calls at most one of these methods, and only once.
	 */
	void closed(Notification notification, boolean remember);

	void postponed(Notification notification, int days);
}
