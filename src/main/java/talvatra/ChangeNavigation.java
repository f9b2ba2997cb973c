/*
 * Moves through changes one step at a time: first inside the viewer, and when the viewer has no
 * further change, on to the next input that the controller finds. The two factory methods fix the
 * step at -1 or +1. The base action reaches isApplicable and navigate through isActionEnabled and
 * runAction, which cast their input to the change model.
 */
package talvatra;

import org.jetbrains.annotations.NotNull;

final class ChangeNavigation extends ContextAction {

  private final int direction;
  private final ComparePreviewController controller;
  private final DiffViewer viewer;

  public static UiAction createPrevious(ChangeModel model, ComparePreviewController controller, DiffViewer viewer) {
    return new ChangeNavigation(model, -1, controller, viewer);
  }

  public static UiAction createNext(ChangeModel model, ComparePreviewController controller, DiffViewer viewer) {
    return new ChangeNavigation(model, +1, controller, viewer);
  }

  private ChangeNavigation(@NotNull ChangeModel model, int direction, ComparePreviewController controller, DiffViewer viewer) {
    super(model);
    // Only -1 and +1 are accepted, because moveTo and the status popup use only the sign of the
    // step.
    Checks.check(Math.abs(direction) == 1);

    this.direction = direction;
    this.controller = controller;
    this.viewer = viewer;

    initialize();
  }

  protected boolean isApplicable(@NotNull ChangeModel model) {
    return model.hasChanges() && controller.hasCurrentInput();
  }

  protected void navigate(@NotNull ChangeModel model) {
    if (controller.isActive()) {
      return;
    }
    if (viewer.selectNextChange(direction > 0)) {
      return;
    }

    // When the viewer has no further change, the controller tries the next input. Status position
    // 0 hides any popup; otherwise the step's sign picks the half where "No more changes."
    // appears.
    if (controller.moveTo(direction)) {
      controller.showStatus(0, "");
    } else {
      controller.showStatus(direction, "No more changes.");
      UiUtils.beep();
    }
  }

  @Override
  protected void runAction(@NotNull Object input) {
    navigate((ChangeModel) input);
  }

  @Override
  protected boolean isActionEnabled(@NotNull Object input) {
    return isApplicable((ChangeModel) input);
  }

}
