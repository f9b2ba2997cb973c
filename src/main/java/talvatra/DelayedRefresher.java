/*
 * Timer task restarted on each new input. When the delay ends, the viewer updates only if the
 * panel's current and previous inputs differ.
 */
package talvatra;

class DelayedRefresher extends DelayedTask {

  final ComparePreviewController controller;

  DelayedRefresher(ComparePreviewController controller, int msec, boolean repeat, DisposeAware source) {
    super(msec, repeat, source);
    this.controller = controller;
  }

  @Override
  protected void onDelayElapsed() {
    if (controller.preview.getCurrentInput() != controller.preview.getPreviousInput()) {
      controller.getViewer().updateView();
    }
  }

}
