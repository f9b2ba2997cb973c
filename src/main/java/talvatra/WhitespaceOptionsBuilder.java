/*
 * Fills the diff panel's toolbar from its option set. Line numbers, whitespace display and current
 * line are added as direct entries, each bound to the parent's shell first. The whitespace-change,
 * all-whitespace and line-ending options go under one "Whitespace Options" menu. Every entry is
 * looked up by key in the same set, so each key must already have been added to it.
 */
package talvatra;

import com.miratra.talvatra.Icons;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;

class WhitespaceOptionsBuilder implements ToolBarContent {
    final OptionSet items;
    final Composite parent;
    final DiffPanel owner;

    WhitespaceOptionsBuilder(DiffPanel diffPanel, OptionSet items, Composite parent) {
        this.owner = diffPanel;
        this.items = items;
        this.parent = parent;
    }

    @Override
    public void build(@NotNull ToolBarBuilder builder) {
        if (builder == null) {
            throwNullError(0);
        }

        this.addOption(TextDiffOptions.SHOW_LINE_NUMBERS, builder);
        this.addOption(TextDiffOptions.SHOW_WHITESPACE, builder);
        this.addOption(NavigationOptions.CURRENT_LINE, builder);
        Image image = Icons.getWhitespaceIcon();
        // The lambda uses this local copy of the set. Menu entries are looked up when the builder
        // runs the callback, and unlike the direct entries they are not passed through
        // ActionBinder.
        OptionSet optionSet = this.items;
        builder.addMenu(image, "Whitespace Options", menu -> {
            menu.add(optionSet.get(TextDiffOptions.IGNORE_WHITESPACE_CHANGES));
            menu.add(optionSet.get(TextDiffOptions.IGNORE_ALL_WHITESPACE));
            menu.add(optionSet.get(TextDiffOptions.IGNORE_LINE_ENDINGS));
        });
    }

    /**
     * The option is bound to the parent's shell before being added to the builder, so the toolbar
     * entry is already bound when it appears.
     */
    private void addOption(OptionKey key, @NotNull ToolBarBuilder builder) {
        if (builder == null) {
            throwNullError(1);
        }

        OptionAction option = this.items.get(key);
        ActionBinder.bind(option, this.parent.getShell());
        builder.add(option);
    }

    /**
     * Index 1 comes from addOption, where the builder is the second parameter, so it reports
     * argument 1. Index 0 comes from build, whose only parameter is the builder.
     */
    private static void throwNullError(int argIndex) {
        Object[] args = new Object[1];
        switch (argIndex) {
            case 1:
                args[0] = "1";
                break;
            default:
                args[0] = "0";
        }

        String message = String.format("Argument %s for @NotNull parameter must not be null", args);
        throw new IllegalArgumentException(message);
    }
}
