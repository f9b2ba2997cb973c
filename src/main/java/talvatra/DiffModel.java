/*
 * Describes a list of diff items with a current item, a way to select one, and the left and right
 * content of each. The content getters may return null when an item has no such side, and
 * getEmptyAction never returns null.
 */
package talvatra;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DiffModel {
    List getItems();

    @Nullable
    DiffEntry getCurrentItem();

    boolean isSelectable(DiffEntry entry);

    @Nullable
    FileContent getLeftContent(DiffEntry entry, SvnEnvironment environment);

    @Nullable
    FileContent getRightContent(DiffEntry entry, SvnEnvironment environment);

    void selectItem(DiffEntry entry);

    @NotNull
    Runnable getEmptyAction();
}
