/*
 * View item that builds the controls of a ChangeNotifyingView and wires them back into it.
 * createContent creates a content bar and asks the owner to create its host control inside it. It
 * then sets the viewer's options and adds a paint listener that reloads input skipped while the
 * view was hidden. createControl stacks the label, the viewer and a content panel in three
 * full-width rows, and stores the panel on the owner for setContent.
 */
package talvatra;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;
import org.jetbrains.annotations.NotNull;

class PreviewViewFactory extends ViewItem
{

  final ChangeNotifyingView owner;
  private final PreviewLabelProvider labelProvider;

  PreviewViewFactory(ChangeNotifyingView owner, String name, String defaultText, ViewItemCallback callback)
  {
    super(name, defaultText, callback);
    this.owner = owner;
    labelProvider = new PreviewLabelProvider(this.owner);
  }

  @Override
  @NotNull
  protected Control createControl(@NotNull Composite parent)
  {
    if (parent == null)
    {
      throwArgumentError(0);
    }
    Composite control = Widgets.createComposite(parent);
    // The panel is created before the grid layout, and the owner's setContent depends on this
    // assignment.
    owner.panel = ContentPanel.create(control);
    GridLayoutBuilder layout = GridLayoutBuilder.create(control);
    layout.startRow();

    layout.add(labelProvider.createControl(control), 0, layout.getColumnCount(), false, true, false, true);

    layout.nextRow();
    layout.add(owner.getViewer().createControl(control), 0, layout.getColumnCount(), false, true, false, true);

    layout.nextRow();
    layout.add(owner.panel.getControl(), 0, layout.getColumnCount(), false, true, false, true);

    if (control == null)
    {
      throwArgumentError(1);
    }
    return control;
  }

  @Override
  @NotNull
  protected Control createContent(@NotNull Composite parent)
  {
    if (parent == null)
    {
      throwArgumentError(2);
    }
    ContentBar bar = ContentBar.create(parent);
    // The bar's content area must be empty before the owner fills it.
    Checks.equal(bar.getContent().getChildren().length, 0);

    owner.host = owner.createControl(bar.getContent(), labelProvider);
    owner.getViewer().setOptions(owner.createOptions());

    // Acts only after loadInput has skipped input for a hidden host. It clears the flag first, so
    // repeated paints refresh only once, and then refreshes with ScrollMode.SHOWN.
    Listener listener = e -> {
      if (!owner.hidden)
      {
        return;
      } else
      {
        owner.hidden = false;
        owner.refresh(ScrollMode.SHOWN);
        return;
      }
    };


    for (Control control : (Set<Control>)getDisposableControls())
    {
      // The listener is registered for SWT.Paint on every control the owner collects, so painting
      // any of them (as when it is shown) triggers it.
      control.addListener(SWT.Paint, listener);
    }
    // The bar's outer composite, not its content area, is returned as the item's content.
    Composite composite = bar.getComposite();
    if (composite == null)
    {
      throwArgumentError(3);
    }
    return composite;
  }

  @Override
  protected Set getDisposableControls()
  {
    // Each call hands a new, empty set to the owner as its viewer's highlights and returns it.
    HashSet hashset = new HashSet();
    owner.setHighlights(hashset);
    return hashset;
  }

  /**
   * Indices 1 and 3 report a null return as IllegalStateException; any other index reports
   * argument "0" as IllegalArgumentException.
   */
  private static void throwArgumentError(int i)
  {
    String message;
    Object objArgs[] = new Object[1];
    switch (i)
    {
    case 1:
    case 3:
      message = "@NotNull method must not return null";
      throw new IllegalStateException(message);

    default:
      objArgs[0] = "0";
      message = String.format("Argument %s for @NotNull parameter must not be null", objArgs);
      throw new IllegalArgumentException(message);
    }
  }
}
