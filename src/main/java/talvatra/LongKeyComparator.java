package talvatra;

import java.util.Comparator;

/** Orders objects by a long key. */
public abstract class LongKeyComparator implements Comparator {
    protected abstract long getSortKey(Object o);

    @Override
    public int compare(Object a, Object b) {
        // Long.compare cannot overflow the way subtracting the two keys could.
        return Long.compare(getSortKey(a), getSortKey(b));
    }
}
