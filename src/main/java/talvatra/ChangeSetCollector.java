package talvatra;

import org.jetbrains.annotations.Nullable;

final class ChangeSetCollector implements ComparePreviewCallback {

  private final ChangeModel changeSet;

  public ChangeSetCollector(ChangeModel changeSet) {
    this.changeSet = changeSet;
  }

  /**
   * Loads call this off the UI thread, so the model is updated through an async UI call. A null
   * update is passed on as is.
   */
  @Override
  public void accept(@Nullable ChangeSet update) {
    UiUtils.asyncExec(() -> {
      changeSet.setChangeSet(update);
    });
  }

}
