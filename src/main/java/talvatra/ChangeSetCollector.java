/*
 * Receives a computed change set, which may be null, and stores it in the change model on the UI
 * thread through asyncExec.
 */
package talvatra;

import org.jetbrains.annotations.Nullable;

final class ChangeSetCollector implements ComparePreviewCallback {

  private final ChangeModel model;

  public ChangeSetCollector(ChangeModel model) {
    this.model = model;
  }

  @Override
  public void accept(@Nullable ChangeSet update) {
    UiUtils.asyncExec(() -> {
      model.setChangeSet(update);
    });
  }

}
