/*
 * Shows a UserMessageException to the user as a message dialog, and must be called on the UI
 * thread. show checks the exception's source first. A DialogOwner has focus moved to its shell
 * control (for a ShellOwner) or its dialog control, and is then told to prepare to close. A
 * Control simply receives focus, and any other source goes straight to the dialog. showDialog
 * queues the dialog with asyncExec, so it opens after the current UI work finishes.
 */
package talvatra;

import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.Nullable;

import com.miratra.fs.io.PathOptions;

/**
 * Informs user about {@link talvatra.UserMessageException}.
 *
 * @see talvatra.UserMessageException
 * @see talvatra.DialogOwner
 */
public final class ErrorPresenter {
	public static void show(UserMessageException e, Callback callback) {
		UiUtils.assertUiThread();
		Object source = e.getSource();
		if (source instanceof DialogOwner) {
			DialogOwner owner = (DialogOwner)source;
			Control focusControl;
			if (owner instanceof ShellOwner) {
				focusControl = ((ShellOwner)owner).getShellControl();
			} else {
				focusControl = owner.getDialogControl();
			}

			FocusHelper.focus(focusControl);
			owner.prepareClose();
			showDialog(e.getHeading(), e.getMessage(), e.getDetail(), e.getAction(), callback);
		} else if (source instanceof Control) {
			Control control = (Control)source;
			FocusHelper.focus(control);
			control.setFocus();
			showDialog(e.getHeading(), e.getMessage(), e.getDetail(), e.getAction(), callback);
		} else {
			showDialog(e.getHeading(), e.getMessage(), e.getDetail(), e.getAction(), callback);
		}
	}

	private static void showDialog(@Nullable final String heading, @Nullable final String message, @Nullable final String detail, @Nullable final ActionHandler action, final Callback callback) {
		// An exception without a message shows nothing, and the callback is never handed to a
		// dialog.
		if (message == null) {
			return;
		}

		// The dialog is created and opened later on the UI thread, after show has returned.
		UiUtils.asyncExec(() -> {
			final MessageDialog messageDialog = MessageDialog.create(heading, Labels.defaultTitle(), message, detail, false, callback);
			if (action != null) {
				messageDialog.setOptions(new PathOptions(false, false, false), action);
			}
			messageDialog.open(DialogResult.DEFAULT);
		});
	}
}
