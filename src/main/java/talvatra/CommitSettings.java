/*
 * Holds the settings for one commit: included, excluded and hidden item sets, an optional owner
 * root, a comparison key, options, flags and a label that can be changed. The constructor builds
 * its own HashSet for each set, so later changes to the caller's sets do not show up here. The
 * getters return unmodifiable views of those internal sets. After construction, only the hidden
 * items (through replaceHiddenItems) and the label (through setLabel) can change. Every null check
 * reports through throwNullError, whose index selects both the message and the exception type.
 */
package talvatra;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommitSettings {
    private final Set included;
    private final Set excluded;
    private final Set hiddenItems;
    private final WorkingCopyRoot owner;
    private final ComparisonKey key;
    private final CommitOptions options;
    private final int flags;
    @Nullable
    private String label;

    /**
     * The source's internal sets go back through the constructor, which builds new HashSets from
     * them, so the two objects never share a set. Key, owner and label are passed as the same
     * references.
     */
    public static CommitSettings copy(CommitSettings settings) {
        return new CommitSettings(settings.included, settings.excluded, settings.owner, settings.key, settings.options, settings.label, settings.hiddenItems, settings.flags);
    }

    /**
     * Owner and label may be null. The other five references are checked in parameter order, and
     * the first null one throws IllegalArgumentException before any field is set.
     */
    public CommitSettings(@NotNull Set included, @NotNull Set excluded, @Nullable WorkingCopyRoot owner, @NotNull ComparisonKey key, @NotNull CommitOptions options, @Nullable String label, @NotNull Set hiddenItems, int flags) {
        if (included == null) {
            throwNullError(0);
        }

        if (excluded == null) {
            throwNullError(1);
        }

        if (key == null) {
            throwNullError(2);
        }

        if (options == null) {
            throwNullError(3);
        }

        if (hiddenItems == null) {
            throwNullError(4);
        }

        // Copying into new HashSets keeps this object's contents apart from the caller's
        // collections.
        this.included = new HashSet(included);
        this.excluded = new HashSet(excluded);
        this.key = key;
        this.options = new CommitOptions(options);
        this.flags = flags;
        this.hiddenItems = new HashSet(hiddenItems);
        this.owner = owner;
        this.label = label;
    }

    @NotNull
    public ComparisonKey getKey() {
        ComparisonKey key = this.key;
        if (key == null) {
            throwNullError(5);
        }

        return key;
    }

    public int getFlags() {
        return this.flags;
    }

    @NotNull
    public Set getIncluded() {
        // The view is backed by the internal set, so it shows later changes but cannot change the
        // set itself. Collections.unmodifiableSet never returns null, so the check below cannot
        // fire.
        Set set = Collections.unmodifiableSet(this.included);
        if (set == null) {
            throwNullError(6);
        }

        return set;
    }

    @NotNull
    public Set getExcluded() {
        Set set = Collections.unmodifiableSet(this.excluded);
        if (set == null) {
            throwNullError(7);
        }

        return set;
    }

    @Nullable
    public WorkingCopyRoot getOwner() {
        return this.owner;
    }

    @NotNull
    public CommitOptions getOptions() {
        CommitOptions options = this.options;
        if (options == null) {
            throwNullError(8);
        }

        return options;
    }

    @NotNull
    public Set getHiddenItems() {
        // The view stays live: a view taken before replaceHiddenItems shows the new contents
        // afterwards.
        Set set = Collections.unmodifiableSet(this.hiddenItems);
        if (set == null) {
            throwNullError(9);
        }

        return set;
    }

    /**
     * The set is cleared before anything is added, so a null argument leaves it empty, and
     * duplicates in the argument collapse in the HashSet.
     */
    public void replaceHiddenItems(Set hiddenItems) {
        this.hiddenItems.clear();
        if (hiddenItems != null) {
            this.hiddenItems.addAll(hiddenItems);
        }

    }

    @Nullable
    public String getLabel() {
        return this.label;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    /**
     * Indices 5 to 9 are return-value checks and produce an IllegalStateException with a fixed
     * message. Indices 0 to 4 are parameter checks and produce an IllegalArgumentException.
     */
    private static void throwNullError(int argIndex) {
        String message;
        int argCount;
        switch (argIndex) {
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                argCount = 0;
                break;
            default:
                argCount = 1;
        }

        // The array has no slots for 5 to 9 because their message has no placeholder.
        Object[] args = new Object[argCount];
        // The text inserted is the constructor parameter's position, which differs from the index.
        // For example, index 3 (options, the fifth parameter) gives "Argument 4 for @NotNull
        // parameter must not be null", and index 4 (hiddenItems) gives "6".
        switch (argIndex) {
            case 1:
                args[0] = "1";
                break;
            case 2:
                args[0] = "3";
                break;
            case 3:
                args[0] = "4";
                break;
            case 4:
                args[0] = "6";
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                break;
            default:
                args[0] = "0";
        }

        String exceptionClass;
        switch (argIndex) {
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                exceptionClass = "@NotNull method must not return null";
                break;
            default:
                exceptionClass = "Argument %s for @NotNull parameter must not be null";
        }

        message = String.format(exceptionClass, args);
        RuntimeException ex;
        switch (argIndex) {
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                ex = new IllegalStateException(message);
                break;
            default:
                ex = new IllegalArgumentException(message);
        }

        throw ex;
    }
}
