package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A message for the user shown in the main window: a bold title over a body that subclasses render,
 * with links whose keys come back to handleAction. The text is the short form (tool tip).
 */
public abstract class Notification {
	/** An unanswered notification times out after this long on screen. */
	private static final int TIMEOUT_MILLIS = 120_000;
	private final String id;
	private final String title;
	private final String text;
	private final NotificationStyle style;
	private final NotificationScope scope;
	private final boolean closable;
	private final NotificationListener listener;
	private boolean closed;
	private Composite control;

	protected Notification(String id, String title, String text, NotificationStyle style, NotificationScope scope, boolean closable, NotificationListener listener) {
		this.id = id;
		this.title = title;
		this.text = text;
		this.style = style;
		this.scope = scope;
		this.closable = closable;
		this.listener = listener;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public NotificationScope getScope() {
		return scope;
	}

	public abstract void render(RichTextBuilder builder);

	/** Handles the postpone and disable links; subclasses handle their own links first. */
	public void handleAction(String action) {
		// Link keys carry the id prefix. For example, id "upd" gives "upd.postpone" and
		// "upd.disable".
		if (createLinkKey("postpone").equals(action)) {
			// One day, matching the "Remind me tomorrow" label.
			postpone(1);
		} else if (createLinkKey("disable").equals(action)) {
			// remember = true, so the listener can keep the notification from showing again.
			close(true);
		}
	}

	protected String createLinkKey(String name) {
		return id + "." + name;
	}

	protected void appendLink(String label, String key, RichTextBuilder builder) {
		builder.appendLink(label, key);
	}

	protected void appendSeparator(RichTextBuilder builder) {
		builder.append("   |   ");
	}

	protected void appendPostponeLink(RichTextBuilder builder) {
		appendLink("Remind me tomorrow", createLinkKey("postpone"), builder);
	}

	protected void appendDisableLink(RichTextBuilder builder) {
		appendLink("Don't show again", createLinkKey("disable"), builder);
	}

	protected void postpone(int days) {
		if (finish()) {
			listener.postponed(this, days);
		}
	}

	/** Closes the notification; remember = it is not shown again (for APPLICATION scope). */
	public void close(boolean remember) {
		if (finish()) {
			listener.closed(this, remember);
		}
	}

	/**
	 * Does nothing by default; subclasses override it to react to the timeout.
	 */
	protected void onTimeout() {
	}

	/** The user dismissed the notification with its close button. */
	public void onDismiss() {
		close(false);
	}

	/**
	 * Works at most once: later calls return false, so the listener hears only one closed or
	 * postponed call per notification.
	 */
	private boolean finish() {
		if (closed) {
			return false;
		}
		closed = true;
		if (control != null && !control.isDisposed()) {
			// The parent is fetched before dispose, because SWT rejects calls on a disposed
			// widget.
			Composite parent = control.getParent();
			control.dispose();
			// Re-layout so the parent's other children take up the freed space.
			parent.layout(true, true);
		}
		return true;
	}

	/** Renders title and body into the parent (which should use a GridLayout); the control goes away on close. */
	public Composite createControl(Composite parent) {
		RichTextBuilder builder = new RichTextBuilder();
		if (style == NotificationStyle.WARNING) {
			builder.setBoldColor(SWT.COLOR_DARK_RED);
		}
		builder.setBold(true);
		builder.append(title);
		builder.setBold(false);
		builder.appendLineBreaks(1);
		render(builder);
		// Kept so that finish() can dispose it when the notification closes.
		control = new Composite(parent, SWT.BORDER);
		control.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		// Two columns: the body, and the close button when closable.
		control.setLayout(new GridLayout(2, false));
		StyledText body = builder.createControl(control, this::handleAction);
		body.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		body.setToolTipText(text);
		if (closable) {
			Button button = new Button(control, SWT.PUSH | SWT.FLAT);
			button.setText("\u2715");
			button.setToolTipText("Close");
			button.setLayoutData(new GridData(SWT.END, SWT.TOP, false, false));
			button.addListener(SWT.Selection, e -> onDismiss());
		}
		// Fires after 120 s. onTimeout is skipped if the notification was closed or its control
		// disposed in the meantime.
		control.getDisplay().timerExec(TIMEOUT_MILLIS, () -> {
			if (!closed && control != null && !control.isDisposed()) {
				onTimeout();
			}
		});
		return control;
	}
}
