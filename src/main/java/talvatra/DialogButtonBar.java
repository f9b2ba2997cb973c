/*
 * Collects dialog buttons and small extra controls into one composite under the given parent,
 * created lazily on the first control. Each control goes into an affirmative, dangerous
 * affirmative, cancel or other list according to its category. One of the two build methods then
 * passes the bar to a ButtonLayout, which fills a one-row grid, and returns the composite. Lists
 * stay null until a control of their category is registered, so layouts receive null for unused
 * categories. Right alignment is decided on first use and cached in a static field shared by all
 * bars.
 */
package talvatra;

import com.miratra.q.core.prop.BooleanProperty;
import com.miratra.q.core.prop.QPropDescB;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.jetbrains.annotations.NotNull;

public final class DialogButtonBar {
    
    private static final BooleanProperty buttonsRightAlignedDesc = new @QPropDescB(key = "dialog.buttonsRightAligned", def = false, desc = "Configures whether the confirmation buttons in a dialog should be right beside the aborting button.") ButtonsRightAlignedProp();
    
    /**
     * Null until the first isRightAligned call; after that every bar reuses the stored value.
     */
    private static Boolean cachedRightAligned;
    
    private final Composite parent;
    
    /**
     * Package-visible, like the lists, so that the layout classes can read them.
     */
    Composite buttonComposite;
    
    List otherButtons;
    List affirmativeButtons;
    List dangerousAffirmativeButtons;
    List cancelButtons;
    
    Control extraControl;
    
    public static boolean isRightAlignedDismissal(final Display display) {
        return display.getDismissalAlignment() == SWT.RIGHT;
    }
    
    public DialogButtonBar(final @NotNull Composite parent) {
        this.parent = parent;
    }
    
    public @NotNull Button createButton(final @NotNull ButtonAction action, final @NotNull ButtonCategory category) {
        final Button button = Buttons.create(action, getButtonComposite());
        registerButton(button, category);
        return button;
    }
    
    public @NotNull Button createTextButton(final @NotNull String text) {
        // Text buttons, icon labels and links all go to the other list, whatever their purpose.
        return (Button) createComponent(parent -> Widgets.createButton(text, (Composite) parent));
    }
    
    public @NotNull Label createIconLabel(final @NotNull Image icon) {
        return (Label) createComponent(parent -> Widgets.createImageLabel(icon, (Composite) parent));
    }
    
    public @NotNull Link createLink(final @NotNull String text, final @NotNull Listener listener) {
        return (Link) createComponent(parent -> Widgets.createLink(text, listener, (Composite) parent));
    }
    
    private @NotNull Control createComponent(final @NotNull ComponentFactory factory) {
        final Control control = (Control) factory.createComponent(getButtonComposite());
        registerControl(control, ButtonCategory.OTHER);
        return control;
    }
    
    public @NotNull Control createButtonBarControl() {
        return layoutButtons(new LeftAlignedButtonLayout(this));
    }
    
    public @NotNull Control createAlternateButtonBar() {
        // The alternate layout has no slot for dangerous affirmative buttons, so it fails if any
        // were registered.
        Checks.isTrue(dangerousAffirmativeButtons == null);
        return layoutButtons(new AlternateButtonLayout(this));
    }
    
    private @NotNull Composite getButtonComposite() {
        if (buttonComposite == null) {
            buttonComposite = Widgets.createComposite(parent);
        }
        return buttonComposite;
    }
    
    private void registerControl(final @NotNull Control control, final @NotNull ButtonCategory category) {
        final List list = getButtonList(category);
        list.add(control);
    }
    
    private void registerButton(final @NotNull Button button, final @NotNull ButtonCategory category) {
        // Rejects buttons whose parent is not this bar's composite.
        Checks.isTrue(button.getParent() == getButtonComposite());
        registerControl(button, category);
    }
    
    /**
     * Any category other than the three named ones, OTHER included, maps to the other list.
     */
    private @NotNull List getButtonList(final ButtonCategory category) {
        if (category == ButtonCategory.AFFIRMATION) {
            this.affirmativeButtons = ensureList(affirmativeButtons);
            return affirmativeButtons;
        } else if (category == ButtonCategory.AFFIRMATION_DANGEROUS) {
            this.dangerousAffirmativeButtons = ensureList(dangerousAffirmativeButtons);
            return dangerousAffirmativeButtons;
        } else if (category == ButtonCategory.CANCEL) {
            this.cancelButtons = ensureList(cancelButtons);
            return cancelButtons;
        } else {
            this.otherButtons = ensureList(otherButtons);
            return otherButtons;
        }
    }
    
    private @NotNull List ensureList(final List list) {
        if (list == null) {
            return new ArrayList(2);
        }
        return list;
    }

    private @NotNull Control layoutButtons(final ButtonLayout layout) {
        // Fails when no control was ever created, because the composite exists only after the
        // first one.
        final Composite composite = (Composite) Checks.notNull(buttonComposite);
        final GridLayoutBuilder layoutBuilder = GridLayoutBuilder.create(composite);
        layoutBuilder.addPreferredRow();
        layout.applyLayout(layoutBuilder);
        layout.finishLayout(layoutBuilder);
        return composite;
    }
    
    final boolean isRightAligned() {
        if (cachedRightAligned == null) {
            // The display's dismissal alignment is passed as the fallback to the property lookup.
            final boolean systemDefaultRightAligned = isRightAlignedDismissal(parent.getDisplay());
            cachedRightAligned = buttonsRightAlignedDesc.get(systemDefaultRightAligned);
        }
        return cachedRightAligned;
    }
}
