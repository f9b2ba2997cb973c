package talvatra;

import java.util.Collection;
import java.util.function.Function;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    /** Adds the mapped elements of source to target and returns target. */
    public static Collection map(Collection source, Function function, Collection target) {
        // Follows the source's iteration order; elements already in target are kept.
        for (Object element : source) {
            target.add(function.apply(element));
        }
        return target;
    }
}
