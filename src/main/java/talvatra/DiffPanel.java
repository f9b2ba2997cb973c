/*
 * A preview panel that shows the diff of the model's current item and lets the user step through
 * the other items. The model starts out null, so setModel must run before findInput,
 * updateSelection or any content creation. Each input's content is built as a DiffContentSource
 * with a freshly created SVN environment. Two inputs count as the same when their targets are
 * equal. createControl places the preview above a toolbar of text-diff options.
 */
package talvatra;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

public final class DiffPanel extends ComparePreviewController {
    private final PreviewSettings settings;
    private final DiffPanelContext context;
    private final SvnEnvironmentFactory factory;
    private DiffModel model;

    public DiffPanel(@NotNull PreviewSettings settings, DiffPanelContext context, SvnEnvironmentFactory factory) {
        // The super call must come first, so a null context fails there before the settings check.
        super(ControlFactory.DEFAULT, context.getOptions(), context.getProvider());

        if (settings == null) {
            throwNullError(0);
        }

        this.settings = settings;
        this.context = context;
        this.factory = factory;
    }

    @Override
    protected DiffEntry findInput(int direction) {
        List items = this.model.getItems();
        // If the current item is not in the list, indexOf returns -1 and no step is taken.
        int currentIndex = items.indexOf(this.model.getCurrentItem());
        if (currentIndex < 0) {
            return null;
        } else {
            // Steps from the current item in the given direction to the next selectable one.
            for (int i = currentIndex + direction; MathUtil.isBetween(0L, i, items.size() - 1); i += direction) {
                DiffEntry candidate = (DiffEntry) items.get(i);
                if (this.model.isSelectable(candidate)) {
                    this.model.selectItem(candidate);
                    return candidate;
                }
            }

            return null;
        }
    }

    @Override
    public boolean isActive() {
        // Always false.
        return false;
    }

    @NotNull
    protected ContentSource createItemContent(@NotNull DiffEntry input) {
        if (input == null) {
            throwNullError(1);
        }

        // A new SVN environment is created for every content source, so sources do not share one.
        // The current model is captured at this point.
        return new DiffContentSource(input, this.context.getContentLoader(), this.factory.createSvnEnvironment(), this.model);
    }

    protected boolean isSameItem(@NotNull DiffEntry a, @NotNull DiffEntry b) {
        // throwNullError maps both 1 and 2 to the text "Argument 0" and 3 to "1", so a null a
        // reports argument 0 and a null b argument 1.
        if (a == null) {
            throwNullError(2);
        }

        if (b == null) {
            throwNullError(3);
        }

        // Equality rests on the targets' equals, not on the items being the same object.
        return a.getTarget().equals(b.getTarget());
    }

    public void updateSelection(boolean showCurrent) {
        if (showCurrent) {
            // Showing the current item scrolls immediately, while hiding it clears the input with
            // normal scrolling.
            this.setInput(this.model.getCurrentItem(), ScrollMode.IMMEDIATE);
        } else {
            this.setInput(null, ScrollMode.NORMAL);
        }

    }

    public void requestRefresh() {

        // Clears the current input, just as updateSelection(false) does.
        this.setInput(null, ScrollMode.NORMAL);
    }

    public void setModel(DiffEntry input, DiffModel model) {
        // Both comparisons are by reference. When the preview is disabled, the model is still
        // replaced but the input is left unchanged.
        boolean sourceChanged = this.getCurrentInput() != input || this.model != model;
        if (sourceChanged) {
            this.model = model;
            if (this.settings.isPreviewEnabled()) {
                this.setInput(input, ScrollMode.IMMEDIATE);
            }
        }

    }

    /**
     * The inherited createControl overload builds the preview inside the panel. The viewer it
     * creates must exist before the decorator is added. The grid then puts the preview in row 0
     * and the toolbar in row 2 with no margins or spacing.
     */
    public Composite createControl(Composite parent) {
        Composite panel = Widgets.createComposite(parent);
        Composite previewControl = this.createControl(panel, null);
        this.getViewer().addDecorator(new LineChangeDecorator());
        Control itemsControl = this.createItemsControl(panel);
        GridLayoutBuilder layout = GridLayoutBuilder.create(panel);
        layout.noMarginWidth();
        layout.noMarginHeight();
        layout.noHorizontalSpacing();
        layout.noVerticalSpacing();
        layout.place(previewControl, 0, 0);
        layout.place(itemsControl, 0, 2);
        return panel;
    }

    public Runnable getRefreshAction() {

        // Each call returns a new Runnable that refreshes with normal scrolling.
        return () -> {
            DiffPanel.this.refresh(ScrollMode.NORMAL);
        };
    }

    private Control createItemsControl(Composite parent) {
        // buildOptions already registers its options, and registerOptions then registers the same
        // set again with the option registry.
        OptionSet options = this.buildOptions(this.context.getOptionServices().getOptionManager().getStore());
        this.registerOptions(options, this.context.getOptionRegistry());

        // WhitespaceOptionsBuilder fills this toolbar from the same option set, so buttons and
        // handlers refer to the same option actions.
        Control control = ToolBarFactory.create(parent, new WhitespaceOptionsBuilder(this, options, parent));

        // Only options that have a handler get an action bound. The others stay as plain toggles
        // in the set.
        for (OptionAction option : options.getOptions()) {
            OptionHandler handler = option.getHandler();
            if (handler != null) {
                this.setAction(option, handler);
            }
        }

        return control;
    }

    private OptionSet buildOptions(OptionStore store) {
        OptionSet options = new OptionSet();
        this.registerOptions(options, store);
        // TextDiffOptions.install adds the text-diff options that WhitespaceOptionsBuilder later
        // looks up by key.
        TextDiffOptions.install(this.getViewer(), this.getOptions(), options, store);
        // CURRENT_LINE gets a callback that does nothing, so toggling it only goes through
        // createCurrentLineAction.
        options.add(NavigationOptions.CURRENT_LINE, this.createCurrentLineAction((key, on) -> { }), store);
        return options;
    }

    private void registerOptions(OptionSet options, OptionRegistry registry) {
        for (OptionAction option : options.getOptions()) {
            registry.register(option);
        }

    }

    @Override
    protected boolean isSameInput(@NotNull Object a, @NotNull Object b) {

        // The base class passes untyped inputs, so any input that is not a DiffEntry fails here
        // with ClassCastException.
        return this.isSameItem((DiffEntry) a, (DiffEntry) b);
    }

    @Override
    @NotNull
    protected ContentSource getSource(@NotNull Object input) {

        return this.createItemContent((DiffEntry) input);
    }

    /**
     * Only index 3 reports argument 1. Every other index, including 1 and 2, reports argument 0.
     */
    private static void throwNullError(int argIndex) {
        Object[] args = new Object[1];
        switch (argIndex) {
            case 3:
                args[0] = "1";
                break;
            default:
                args[0] = "0";
        }

        String message = String.format("Argument %s for @NotNull parameter must not be null", args);
        throw new IllegalArgumentException(message);
    }
}
