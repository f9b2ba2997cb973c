/*
 * Holds four integer margins, one per side, fixed at construction and read through public final
 * fields.
 */
package talvatra;

public final class Margins {
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;

    public Margins(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }
}
