/*
 * Builds an error dialog whose content area places a hint and a multi-line description field below
 * the inherited message, with Close and Send Report buttons. Closing with the send code hands the
 * typed description, the report file and the log file to the sender. If sending fails, the error
 * is logged, a second error notice appears, and this dialog is not closed. Any other result closes
 * it at once.
 */
package talvatra;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.Nullable;

/**
 * Reports an internal error: the user may describe what happened and send the error report with
 * the log file to the report recipient. With showDetails the report itself is shown.
 */
public final class BugReportDialog extends AbstractMessageDialog {
    /**
     * Reuses SWT.YES as the send result, so close can tell it apart from the SWT.CANCEL that the
     * Close button gives.
     */
    private static final int SEND = SWT.YES;

    private final Path report;
    private final Path logFile;
    private final String supportAddress;
    private final String recipient;
    private final ErrorLog log;
    private final BugReportSender sender;
    private Text description;

    public BugReportDialog(Path report, Path logFile, String supportAddress, String title, boolean showDetails, String recipient,
                           ErrorLog log, BugReportSender sender, @Nullable DialogOwner owner) {
        // The report is read inside the super call, since that call must come first; without
        // showDetails no file is read and null is passed as the details.
        super(ERROR, "bugReport", title, "An internal error has been detected!", showDetails ? readReport(report) : null, owner);
        this.report = report;
        this.logFile = logFile;
        this.supportAddress = supportAddress;
        this.recipient = recipient;
        this.log = log;
        this.sender = sender;
    }

    /**
     * If the file cannot be read, the path itself becomes the details text, so the dialog still
     * opens.
     */
    private static String readReport(Path report) {
        try {
            return Files.readString(report);
        } catch (IOException e) {
            return report.toString();
        }
    }

    @Override
    protected Control createContentArea(Composite parent, int headlineWidth, ButtonGroup buttonGroup) {
        final Composite composite = Widgets.createComposite(parent);
        // The inherited message goes into a new composite so that it shares one grid column with
        // the hint and the description.
        final Control message = super.createContentArea(composite, headlineWidth, buttonGroup);
        final Control label = TextControls.createWrappedLabel("Please describe what you were doing when the error occurred. The report will be sent to "
                + recipient + "; you may also mail the log file " + logFile + " to " + supportAddress + ".", Fonts.getInstance().getDefaultFont(), headlineWidth, composite);
        // Must exist before the layout is built, because the fixed row's height comes from its
        // line height.
        description = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
        // Rows: 0 is the message, taking spare height; 1 is a gap; 2 is the hint at its preferred
        // height; 3 is the description at five lines, e.g. 5 × 17 = 85 pixels.
        final GridLayoutBuilder layout = GridLayoutBuilder.create(composite);
        layout.addFillColumn();
        layout.addFillRow();
        layout.addGapRow();
        layout.addPreferredRow();
        layout.addFixedRow(description.getLineHeight() * 5);
        layout.add(message, 0, 0);
        layout.add(label, 2, 0);
        layout.add(description, 3, 0);
        return composite;
    }

    @Override
    protected Button createButton(DialogButtonBar buttonBar, ButtonGroup buttonGroup) {
        // Close is added first with SWT.CANCEL; the button returned is Send Report.
        addButton("Close", SWT.CANCEL, ButtonCategory.CANCEL, buttonBar, buttonGroup);
        return addButton("Send Report", SEND, ButtonCategory.AFFIRMATION, buttonBar, buttonGroup);
    }

    @Override
    public void close(int result) {
        if (result == SEND) {
            try {
                // The subject repeats the dialog title, and the report and log file are attached
                // in that order.
                sender.send(recipient, "Bug report: " + getTitle(), description.getText(), Arrays.asList(report, logFile));
                log.logMessage("Bug report sent to " + recipient);
            } catch (IOException e) {
                log.logThrowable(e);
                NoticeDialog.createError(null, getTitle(), "The report could not be sent.",
                        e.getMessage() + "\n\nPlease mail the log file " + logFile + " to " + supportAddress + ".", false, this::getShell).open();
                // Returning before super.close keeps the dialog and the typed description in
                // place.
                return;
            }
        }
        super.close(result);
    }
}
