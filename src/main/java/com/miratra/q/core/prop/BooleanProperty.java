package com.miratra.q.core.prop;

import talvatra.Settings;

/** A boolean setting described by the {@link QPropDescB} on the subclass's extends clause. */
public class BooleanProperty {
    /** The setting named by the description's key, else the given default. */
    public boolean get(boolean defaultValue) {
        // Only the runtime class's own extends clause counts; a subclass of a subclass gets the
        // default.
        QPropDescB desc = getClass().getAnnotatedSuperclass().getAnnotation(QPropDescB.class);
        return desc == null ? defaultValue : Settings.getBoolean(desc.key(), defaultValue);
    }
}
