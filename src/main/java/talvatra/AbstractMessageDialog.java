/*
 * Builds a sheet-style message dialog with an icon for the message type, a headline, an optional
 * details text and a button bar whose buttons each subclass supplies through createButton. The
 * constructor stores type, text and details, then tags the shell with either a window key or an
 * ignore marker. createContent builds the button bar first and uses its width to size the content.
 * It then lays the icon, content and bar out in a grid whose button row differs between macOS and
 * other systems. setSource and setScrollable only change fields that createTextArea reads, so they
 * affect only content built after they are called. copyDialogText assembles a plain-text copy of
 * the title, texts and visible button-bar labels for the clipboard.
 */
package talvatra;

import com.miratra.q.io.IoContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractMessageDialog extends BaseDialog {
    
    /**
     * Package-visible so that MessageDialogType logs through the same logger.
     */
    static final AppLogger log = AppLogging.getLogger("q.messageDialog");
    
    /**
     * ERROR and WARNING carry a large icon. INFO, QUESTION and SUCCESS pass null, and
     * MessageDialogType.createControl then looks for a 64 px application icon instead.
     */
    public static final MessageDialogType ERROR = new MessageDialogType("error", DialogIcons.errorIcon(), DialogIcons.errorIcon());
    public static final MessageDialogType INFO = new MessageDialogType("info", DialogIcons.infoIcon(), null);
    public static final MessageDialogType QUESTION = new MessageDialogType("question", DialogIcons.questionIcon(), null);
    public static final MessageDialogType SUCCESS = new MessageDialogType("success", DialogIcons.successIcon(), null);
    public static final MessageDialogType WARNING = new MessageDialogType("warning", DialogIcons.warningIcon(), DialogIcons.warningIcon());
    
    /**
     * When set, the constructor requires a non-null key; otherwise a null key is accepted and
     * marks the shell as ignored.
     */
    private static boolean nullChecksEnabled;
    
    private final MessageDialogType type;
    private final String text;
    private final String details;
    /**
     * Set together by setSource; createTextArea renders rich text only when both this and
     * renderOptions are non-null.
     */
    private IoContext ioContext;
    private RenderOptions renderOptions;
    
    /**
     * True by default; when false the details become a wrapping label with no scroll bars.
     */
    private boolean scrollable = true;
    
    protected AbstractMessageDialog(final @NotNull MessageDialogType type,
                                    final @Nullable String key, final @NotNull String title, final @NotNull String text, final @Nullable String details,
                                    final @NotNull DialogOwner parent) {
        // Adds SWT.RESIZE to the flags only when resizable dialogs are enabled in UiOptions.
        this(SWT.DIALOG_TRIM | (UiOptions.resizableDialogs ? SWT.RESIZE : 0), type, key, title, text, details, parent);
    }
    
    protected AbstractMessageDialog(final int flags,
                                    final @NotNull MessageDialogType type,
                                    final @Nullable String key, final @NotNull String title, final @NotNull String text, final @Nullable String details,
                                    final @NotNull DialogOwner parent) {
        // Every flag set passed in is ORed with SWT.SHEET, so subclasses cannot drop it.
        super(flags | SWT.SHEET, typeName(type), parent);
        
        this.type = type;
        this.text = text;
        this.details = details;
        // The check runs only under the static flag, so by default the null branch below is
        // reachable.
        if (nullChecksEnabled) {
            Checks.notNull(key);
        }
        Shell shell = getShell();
        if (key != null) {
            // The window key is the dialog element code followed by the key with its first letter
            // capitalised; for example the key confirmDelete yields that code followed by
            // ConfirmDelete.
            shell.setData("smartgit.wndKey", UiElementType.dialog.getCode() + StringUtil.capitalize(key));
            addKeyAliases(UiElementType.dialogHeadline, KeyAliasMode.add);
            addKeyAliases(UiElementType.dialogFutherInformation, KeyAliasMode.add);
            addKeyAliases(UiElementType.dialogInfo, KeyAliasMode.add);
            addKeyAliases(UiElementType.checkbox, KeyAliasMode.add);
        } else {
            shell.setData("smartgit.wndIgnore", "");
        }
        setTitle(title);
    }
    
    /**
     * Compares by identity against the five constants, not by name. Any other MessageDialogType
     * instance throws UnexpectedCaseException, so construction fails.
     */
    private static String typeName(MessageDialogType type) {
        if (type == WARNING) {
            return "warning";
        } else if (type == INFO) {
            return "info";
        } else if (type == ERROR) {
            return "error";
        } else if (type == QUESTION) {
            return "question";
        } else if (type == SUCCESS) {
            return "question";
        }
        throw new UnexpectedCaseException();
    }
    
    @Override
    protected void createContent(final @NotNull Shell shell) {
        final ButtonGroup buttonGroup = ButtonGroup.create();
        final Composite composite = Widgets.createComposite(shell);
        // The button bar is built first because its default width feeds the content width hint.
        // createButtonBar also calls the abstract createButton and sets the default button.
        final Control buttonBar = createButtonBar(buttonGroup, composite);
        final Control image = type.createControl(composite);
        final DialogMetrics m = DialogMetrics.getInstance();
        final Margins margins = m.getMargins(composite);
        final int zoomFactor = UiUtils.getZoom(composite);
        // Example at zoom 1: a 400 px button bar, a 48 px icon and a 10 px gap give max(250, 400 -
        // 48 - 10) = 342.
        final int contentWidthHint = computeContentWidthHint(buttonBar, image, m.getHorizontalGap() * zoomFactor);
        final Control content = createContentArea(composite, contentWidthHint, buttonGroup);
        // Applied only after both the button bar and the content area have been built with this
        // same group.
        buttonGroup.apply();
        
        // Both branches build the same five columns (left margin, icon, gap, filling content,
        // right margin) and five rows (top margin, filling content, vertical gap, buttons, bottom
        // margin). On macOS the bar sits in the content column under the text; elsewhere it spans
        // three columns starting at the icon column.
        if (OsInfo.isMacOs()) {
            final GridLayoutBuilder layout = GridLayoutBuilder.create(composite);
            layout.addFixedColumn(margins.left);
            layout.addPreferredColumn();
            layout.addGapColumn();
            layout.addFillColumn();
            layout.addFixedColumn(margins.right);
            layout.addFixedRow(margins.top);
            layout.addFillRow();
            layout.addFixedRow(m.getVerticalGap() * zoomFactor);
            layout.addPreferredRow();
            layout.addFixedRow(margins.bottom);
            layout.addAligned(image, 1, 1, 1, 1, true, true, false, true);
            layout.add(content, 1, 3);
            layout.add(buttonBar, 3, 3);
        } else {
            final GridLayoutBuilder layout = GridLayoutBuilder.create(composite);
            layout.addFixedColumn(margins.left);
            layout.addPreferredColumn();
            layout.addGapColumn();
            layout.addFillColumn();
            layout.addFixedColumn(margins.right);
            layout.addFixedRow(margins.top);
            layout.addFillRow();
            layout.addFixedRow(m.getVerticalGap() * zoomFactor);
            layout.addPreferredRow();
            layout.addFixedRow(margins.bottom);
            layout.addAligned(image, 1, 1, 1, 1, true, true, false, true);
            layout.add(content, 1, 3);
            layout.addSpanning(buttonBar, 3, 1, 1, 3);
        }
        
        // The copy listener receives this dialog and the built button bar, and the shortcut is
        // registered on the shell.
        KeyBindings.register(new CopyDialogTextListener(this, buttonBar), Shortcut.of(KeyModifiers.PRIMARY, 67), shell);
    }
    
    @Override
    protected void focusInitialControl() {
        // Prefers the default button chosen in createButtonBar; without one the base class picks
        // the focus.
        final Button defaultButton = getShell().getDefaultButton();
        if (defaultButton != null) {
            defaultButton.setFocus();
        } else {
            super.focusInitialControl();
        }
    }
    
    public void setSource(final @NotNull IoContext ioContext, final @NotNull RenderOptions renderOptions) {
        this.ioContext = ioContext;
        this.renderOptions = renderOptions;
    }
    
    public void setScrollable(final boolean scrollable) {
        this.scrollable = scrollable;
    }
    
    /**
     * Called once from createButtonBar. The returned button becomes the shell's default button;
     * returning null leaves no default.
     */
    @Nullable
    protected abstract Button createButton(final @NotNull DialogButtonBar buttonBar, final @NotNull ButtonGroup buttonGroup);
    
    protected final Button addButton(final String text, final int code, final ButtonCategory category, final DialogButtonBar buttonBar, final @Nullable ButtonGroup buttonGroup) {
        // The DialogResultAction binds the text and result code to this dialog.
        return addActionButton(new DialogResultAction(this, text, code), category, buttonBar, buttonGroup);
    }
    
    protected final Button addActionButton(final ButtonAction action, final ButtonCategory category, final DialogButtonBar buttonBar, final @Nullable ButtonGroup buttonGroup) {
        // A null buttonGroup only skips group membership; the button is still created in the bar
        // under the given category.
        final Button button = buttonBar.createButton(action, category);
        if (buttonGroup != null) {
            buttonGroup.add(button);
        }
        return button;
    }
    
    protected Control createContentArea(final Composite parent, final int headlineWidth, final ButtonGroup buttonGroup) {
        // Without details the headline alone is the content, and headlineWidth is not used.
        if (details == null) {
            return createHeadline(parent);
        }
        
        final Composite composite = Widgets.createComposite(parent);
        // One-element out-parameter that createTextArea fills with the width the single column
        // must take.
        final int[] width = new int[1];
        final Control headline = createHeadline(composite);
        // The details are never narrower than the headline's preferred width; for example, a hint
        // of 342 and a 500 px headline give 500.
        final int adjustedWidth = Math.max(headlineWidth, Controls.computePreferredSize(headline).x);
        final Control details = createTextArea(this.details, width, adjustedWidth, composite);
        final GridLayoutBuilder layout = GridLayoutBuilder.create(composite);
        // Rows are headline, gap and details, and only the details row takes extra height.
        layout.addSizedColumn(width[0]);
        layout.addPreferredRow();
        layout.addGapRow();
        layout.addFillRow();
        layout.add(headline, 0, 0);
        layout.add(details, 2, 0);
        return composite;
    }
    
    protected Control createTextArea(final String delayedText, final int[] widthHint, final int width, final Composite parent) {
        // The details string is translated first, so both the label and the scrolled variants show
        // the translated text.
        final String text = I18n.translate(delayedText, UiElementType.dialogFutherInformation, parent);
        final Font font = Fonts.getInstance().getDetailsFont();
        
        // When not scrollable, details become a wrapping label and widthHint[0] is the given width.
        if (!scrollable) {
            widthHint[0] = width;
            final Label content = new Label(parent, SWT.WRAP);
            content.setFont(font);
            content.setText(text);
            Controls.setWrapWidth(content, width);
            return content;
        }
        
        // Both scroll bars are requested; MessageScrolledComposite caps the preferred size at half
        // the display.
        final ScrolledComposite scroll = new MessageScrolledComposite(this, parent, SWT.V_SCROLL | SWT.H_SCROLL);
        scroll.setExpandHorizontal(true);
        scroll.setExpandVertical(true);
        
        final Control content;
        // Rich text needs both values from setSource. Either factory writes the column width into
        // widthHint.
        if (ioContext != null && renderOptions != null) {
            content = TextControls.createRichText(text, font, width, widthHint, scroll, ioContext, renderOptions);
        } else {
            content = TextControls.createText(text, font, width, widthHint, scroll);
        }
        scroll.setContent(content);
        // The first minimum size is the unconstrained preferred size. The resize listener below
        // recomputes it for the current client width, so the scrollable height follows the
        // available width.
        scroll.setMinSize(content.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        Controls.configureScrolling(scroll);
        
        // One vertical step is one line of the details font and a page is ten lines; for example,
        // a 15 px line height gives steps of 15 and 150. The GC holds a native resource, hence the
        // dispose in finally.
        final GC gc = new GC(scroll);
        try {
            gc.setFont(font);
            final FontMetrics metrics = gc.getFontMetrics();
            final int height = metrics.getHeight();
            final ScrollBar bar = scroll.getVerticalBar();
            bar.setIncrement(height);
            bar.setPageIncrement(height * 10);
        } finally {
            gc.dispose();
        }
        
        scroll.addListener(SWT.Resize, __ -> {
            scroll.setMinSize(content.computeSize(scroll.getClientArea().width, SWT.DEFAULT));
        });
        
        return scroll;
    }
    
    protected Control createHeadline(final Composite parent) {
        // The headline font is used only off macOS and only when there are no details; otherwise
        // the default font applies.
        final Font font = OsInfo.isMacOs() || details != null ? Fonts.getInstance().getDefaultFont() : Fonts.getInstance().getHeadlineFont();
        // Texts over 80 characters without details get a 500 px base width, and all other texts
        // get 250, before zoom.
        final int reasonableWidth = (details == null && text.length() > 80)
                ? 500
                : 250;
        int width = reasonableWidth * UiUtils.getZoom(parent);
        // The shell's parent is the owner; a shell without one keeps the zoomed base width.
        final Composite owner = parent.getShell().getParent();
        if (owner != null) {
            final Rectangle bounds = owner.getBounds();
            final Point center = new Point(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
            // The width grows to a third of the monitor containing the owner's centre; for
            // example, 250 at zoom 1 on a 1920 px wide monitor becomes 640.
            width = Math.max(width, UiUtils.getMonitorBounds(center, owner.getDisplay()).width / 3);
        }
        
        final String text = I18n.translate(this.text, UiElementType.dialogHeadline, parent);
        return TextControls.createWrappedLabel(text, font, width, parent);
    }
    
    /**
     * Layout of the copy: separator, title, separator, the untranslated text, an optional details
     * block, then the button-bar texts joined by two spaces, and a closing separator. The result
     * goes to the clipboard of the bar's display.
     */
    void copyDialogText(final Control buttonBar) {
        final String sep = "---------------------------\n";
        
        final StringBuilder b = new StringBuilder();
        b.append(sep);
        b.append(getTitle());
        b.append("\n");
        b.append(sep);
        b.append(this.text);
        b.append("\n");
        
        if (this.details != null) {
            b.append(sep);
            b.append(this.details);
            b.append("\n");
        }
        
        final List texts = collectTexts(buttonBar);
        // The button section, including its separator, is left out when no visible label or button
        // was found.
        if (texts.size() > 0) {
            b.append(sep);
            boolean first = true;
            for (final Object text : texts) {
                if (!first) {
                    b.append("  ");
                }
                first = false;
                b.append((String) text);
            }
            b.append("\n");
        }
        
        b.append(sep);
        
        UiUtils.copyToClipboard(b.toString(), buttonBar.getDisplay());
    }
    
    private List collectTexts(final Control content) {
        // Only direct children of a Composite bar are inspected; any other control yields an empty
        // list.
        if (!(content instanceof Composite)) {
            return Collections.emptyList();
        }
        final Composite composite = (Composite) content;
        
        final Button defaultButton = getShell().getDefaultButton();
        
        final List texts = new ArrayList();
        for (final Control control : composite.getChildren()) {
            if (!control.getVisible()) {
                continue;
            }
            
            String text;
            if (control instanceof Label) {
                // Labels are quoted; controls that are neither labels nor buttons are skipped.
                text = "\"" + ((Label) control).getText() + "\"";
            } else if (control instanceof Button) {
                final Button button = (Button) control;
                final int style = button.getStyle();
                final String buttonText = button.getText();
                // Check boxes appear as [x] Text or [ ] Text, radio buttons as (x) Text, push
                // buttons as [Text], and the default push button as [[Text]].
                if ((style & SWT.CHECK) != 0) {
                    text = "[" + (button.getSelection() ? "x" : " ") + "] " + buttonText;
                } else if ((style & SWT.RADIO) != 0) {
                    text = "(" + (button.getSelection() ? "x" : " ") + ") " + buttonText;
                } else {
                    text = "[" + buttonText + "]";
                    if (button == defaultButton) {
                        text = "[" + text + "]";
                    }
                }
            } else {
                continue;
            }
            
            // Each entry is keyed by its horizontal centre; for example, a button at x 100 with
            // width 80 gets 140.
            final Rectangle bounds = control.getBounds();
            final int centerX = bounds.x + bounds.width / 2;
            texts.add(new Pair(Integer.valueOf(centerX), text));
        }
        // ControlPositionComparator orders the pairs by that centre key.
        texts.sort(new ControlPositionComparator(this));
        
        // noinspection unchecked
        return (List) CollectionUtil.map(texts, (Function<Pair, String>) entry -> (String) entry.second, new ArrayList(texts.size()));
    }
    
    private int computeContentWidthHint(final Control buttonBar, final Control image, final int gap) {
        final int buttonBarWidth = Controls.computeDefaultSize(buttonBar).x;
        final int imageWidth = Controls.computeDefaultSize(image).x;
        final int minimumWidth = 250 * UiUtils.getZoom(buttonBar);
        // The result never drops below 250 times zoom, even when the icon is wider than the bar.
        return Math.max(minimumWidth, buttonBarWidth - imageWidth - gap);
    }
    
    private Control createButtonBar(final ButtonGroup buttonGroup, final Composite parent) {
        final DialogButtonBar buttonBar = new DialogButtonBar(parent);
        // createButton fills the empty bar first; createButtonBarControl then lays out whatever it
        // added, and it requires that at least one control was created.
        final Button button = createButton(buttonBar, buttonGroup);
        if (button != null) {
            setDefaultButton(button);
        }
        return buttonBar.createButtonBarControl();
    }
}
