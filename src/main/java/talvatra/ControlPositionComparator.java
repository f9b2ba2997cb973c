/*
 * Orders the (centre x, text) pairs built in collectTexts by their Integer first element, widened
 * to a long sort key.
 */
package talvatra;

class ControlPositionComparator extends LongKeyComparator {
    final AbstractMessageDialog owner;

    ControlPositionComparator(AbstractMessageDialog owner) {
        super();
        this.owner = owner;
    }

    protected long getCenterX(Pair pair) {
        return ((Integer) pair.first).intValue();
    }

    @Override
    protected long getSortKey(Object o) {
        return getCenterX((Pair) o);
    }
}
