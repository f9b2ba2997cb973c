/*
 * Shows one DiffEntry at a time through the inherited view. show passes the entry on with
 * immediate scrolling, and the overrides supply its status label, its content source and the test
 * for whether two inputs are the same.
 */
package talvatra;

import org.jetbrains.annotations.Nullable;

/** The Changes view: the diff of the selected change, its status item naming the change. */
public final class ChangesView extends ChangeNotifyingView {

  private final DiffPanelContext context;
  private final SvnEnvironmentFactory factory;
  private final DiffModel model;

  public ChangesView(DiffPanelContext context, SvnEnvironmentFactory factory, DiffModel model) {
    super("No change selected", context.getOptions(), context.getProvider());
    this.context = context;
    this.factory = factory;
    this.model = model;
  }

  public void show(@Nullable DiffEntry entry) {
    setInput(entry, ScrollMode.IMMEDIATE);
  }

  @Override
  protected String getStatusText(Object obj) {
    // A ChangeEntry shows only its file name; any other input shows its string form, so null shows
    // as "null".
    return obj instanceof ChangeEntry entry ? entry.getFile().getName() : String.valueOf(obj);
  }

  @Override
  protected Object findInput(int direction) {
    // Returns null for every direction, so this view has no neighbouring input to step to.
    return null;
  }

  @Override
  protected ContentSource getSource(Object input) {
    // Each call creates a new svn environment from the factory for the source it returns.
    return new DiffContentSource((DiffEntry) input, context.getContentLoader(), factory.createSvnEnvironment(), model);
  }

  @Override
  protected boolean isSameInput(Object input1, Object input2) {
    // Inputs match when their ChangeSet paths are equal, so two entries for the same path are the
    // same input even if their status differs.
    return ((DiffEntry) input1).getTarget().equals(((DiffEntry) input2).getTarget());
  }
}
