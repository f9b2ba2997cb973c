/*
 * Identifies a comparison by its type, two revision references and an optional name. Two keys are
 * equal only when all four match and both are of exactly the same class.
 */
package talvatra;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ComparisonKey {
    private final RevisionRef left;
    private final RevisionRef right;
    private final String name;

    private final ComparisonType type;

    /**
     * The name may be null. The other three are checked in order, and the argument number in the
     * message matches the parameter position.
     */
    public ComparisonKey(@NotNull ComparisonType type, @NotNull RevisionRef left, @NotNull RevisionRef right, String name) {
        if (type == null) {
            throwNullError(0);
        }

        if (left == null) {
            throwNullError(1);
        }

        if (right == null) {
            throwNullError(2);
        }

        this.type = type;
        this.left = left;
        this.right = right;
        this.name = name;
    }

    @Override
    public int hashCode() {
        // The hash uses only the type. This stays consistent with equals because equal keys always
        // share a type, but keys that differ only in revisions or name fall into the same hash
        // bucket.
        return this.type.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The exact class comparison means a subclass instance never equals a plain ComparisonKey.
        // Objects.equals lets a null name match only another null name.
        if (other != null && other.getClass() == this.getClass()) {
            return Objects.equals(this.type, ((ComparisonKey) other).type) && Objects.equals(this.left, ((ComparisonKey) other).left) && Objects.equals(this.right, ((ComparisonKey) other).right) && Objects.equals(this.name, ((ComparisonKey) other).name);
        } else {
            return false;
        }
    }

    public ComparisonType getType() {
        return this.type;
    }

    public RevisionRef getLeft() {
        return this.left;
    }

    public String getName() {
        return this.name;
    }

    private static void throwNullError(int argIndex) {
        Object[] args = new Object[1];
        switch (argIndex) {
            case 1:
                args[0] = "1";
                break;
            case 2:
                args[0] = "2";
                break;
            default:
                args[0] = "0";
        }

        String message = String.format("Argument %s for @NotNull parameter must not be null", args);
        throw new IllegalArgumentException(message);
    }
}
