/*
 * Adapts a ChangeList to DiffModel: the items and current item are read from the list, and
 * selection is written back to it. Every item counts as selectable. Content for either side is
 * produced only for ChangeEntry items, so other entries get null content and selectItem ignores
 * them.
 */
package talvatra;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DefaultDiffModel implements DiffModel {
    private final ChangeList source;

    public DefaultDiffModel(ChangeList source) {
        this.source = source;
    }

    @Override
    public List getItems() {

        return this.source.getEntries();
    }

    @Override
    @Nullable
    public DiffEntry getCurrentItem() {

        return this.source.getSelectedEntry();
    }

    @Override
    public boolean isSelectable(DiffEntry item) {

        // Because this always returns true, DiffPanel.findInput stops at the very next item in the
        // chosen direction.
        return true;
    }

    @Override
    public FileContent getLeftContent(DiffEntry entry, SvnEnvironment environment) {
        // Any entry that is not a ChangeEntry, including null, has no left side and yields null.
        if (!(entry instanceof ChangeEntry file)) {
            return null;
        } else {
            return LeftContentFactory.create(file.getLeft(), environment);
        }
    }

    @Override
    public FileContent getRightContent(DiffEntry entry, SvnEnvironment environment) {
        if (!(entry instanceof ChangeEntry diff)) {
            return null;
        } else {
            return RightContentFactory.create(diff.getRight(), environment);
        }
    }

    @Override
    public void selectItem(DiffEntry item) {
        // Non-ChangeEntry items are ignored silently, so the list's selection stays where it was.
        if (!(item instanceof ChangeEntry diff)) {
            return;
        }

        this.source.select(diff);
    }

    @Override
    @NotNull
    public Runnable getEmptyAction() {
        // Runnables.NOOP is returned, so the empty action does nothing when run.
        Runnable action = Runnables.NOOP;
        if (action == null) {
            throwNullError(0);
        }

        return action;
    }

    private static void throwNullError(int index) {
        String message = String.format("@NotNull method must not return null");
        throw new IllegalStateException(message);
    }
}
