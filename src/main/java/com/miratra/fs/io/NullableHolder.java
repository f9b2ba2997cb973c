/*
 * A Provider that always returns the Resource given at construction, which may be null.
 */
package com.miratra.fs.io;

import org.jetbrains.annotations.Nullable;

public final class NullableHolder implements Provider {
    private final Resource value;

    public NullableHolder(final @Nullable Resource value) {
        this.value = value;
    }

    @Override
    public Resource get() {
        return value;
    }
}
