/*
 * Carries what ErrorPresenter needs: the message from getMessage, plus an optional heading, detail
 * and action, and a source whose type decides how focus is handled. The public constructors take
 * only a DialogOwner or a Control as the source. Every constructor except the three-argument one
 * passes through the private Object constructor.
 */
package talvatra;

import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Application exception with a user-facing message and an optional UI element as its source.
 *
 * @see talvatra.DialogOwner
 * @see talvatra.ErrorPresenter
 */
public final class UserMessageException extends Exception {
	private final Object source; // DialogOwner or Control
	@Nullable
	private final String heading;
	private final String detail;
	private final talvatra.ActionHandler action;

	public UserMessageException(DialogOwner source, @Nullable String heading, String message) {
		super(message);
		this.source = source;
		this.heading = heading;
		// Without a detail or action, the dialog shows only the heading and the message.
		this.detail = null;
		this.action = null;
	}

	public UserMessageException(@NotNull DialogOwner source, @Nullable String heading, @NotNull String message, @NotNull String detail) {
		this(source, heading, message, detail, null);
	}

	public UserMessageException(@NotNull DialogOwner source, @Nullable String heading, @NotNull String message, @NotNull String detail, @Nullable ActionHandler action) {
		// The cast to Object selects the private constructor; without it, this call would resolve
		// to this same constructor.
		this((Object)source, heading, message, detail, action);
	}

	public UserMessageException(Control source, @Nullable String heading, String message, String detail) {
		// A Control source never carries an action.
		this(source, heading, message, detail, null);
	}

	private UserMessageException(@Nullable Object source, @Nullable String heading, @Nullable String message, @Nullable String detail, @Nullable ActionHandler action) {
		super(message);
		this.source = source;
		this.heading = heading;
		this.detail = detail;
		this.action = action;
	}

	@Nullable
	public Object getSource() {
		return this.source;
	}

	@Nullable
	public String getDetail() {
		return this.detail;
	}

	@Nullable
	public talvatra.ActionHandler getAction() {
		return this.action;
	}

	@Nullable
	public String getHeading() {
		return this.heading;
	}
}
