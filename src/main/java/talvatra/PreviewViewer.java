/*
 * Diff viewer tied to a preview panel. Its headers come from the panel's control factory, a reload
 * asks for the panel's previous input again, and syntax changes are refused in compact mode.
 */
package talvatra;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

class PreviewViewer extends DiffViewer {

  final PreviewPanel owner;

  PreviewViewer(PreviewPanel owner, Composite parent, boolean hasOverview, boolean hasPrintMargin, boolean readOnly, boolean singleView, boolean border, boolean lineNumbers,
                DiffProvider provider, FocusChangeSupplier copyFinisher, DiffOptions diffOptions) {
    super(parent, hasOverview, hasPrintMargin, readOnly, singleView, border, lineNumbers, provider, copyFinisher, diffOptions);
    this.owner = owner;
  }

  @Override
  protected Control createLeftHeader(@NotNull Composite parent) {
    return owner.controlFactory.createLeftControl(parent);
  }

  @Override
  protected Control createRightHeader(@NotNull Composite parent) {
    return owner.controlFactory.createRightControl(parent);
  }

  @Override
  public void reload(boolean increment, @NotNull ReloadTarget target) {
    // Forcing skips the same-input check in setInputForced, and KEEP holds the scroll position
    // during the reload.
    owner.controller.setInputForced(owner.previousInput, ScrollMode.KEEP, true);
  }

  @Override
  public boolean canChangeSyntax(@NotNull DialogOwner dialogOwner) {
    // Compact form blocks syntax changes. The dialog text uses the compact action's title, so
    // setCompactAction must have run before this point is reached.
    if (owner.compact) {
      HintDialog.create("syntaxCompact", Icons.getWarningImage(),
          "Can't set a syntax language while showing changes in compact form.",
          "You need to unselect the " + owner.compactAction.getTitle() + " option before setting a syntax language.", false, dialogOwner)
          .open(DialogButtons.OK);
      return false;
    }
    return true;
  }

}
