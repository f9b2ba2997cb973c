package com.miratra.fs.io;

/** Three switches for an action on a path, handed to the dialog that offers the action. */
public final class PathOptions {
    /**
     * The fields carry no meaning of their own; the action and its dialog give it.
     */
    public final boolean first;
    public final boolean second;
    public final boolean third;

    public PathOptions(boolean first, boolean second, boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
