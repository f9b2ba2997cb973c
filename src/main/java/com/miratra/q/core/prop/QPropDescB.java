package com.miratra.q.core.prop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Describes a boolean property: the setting's key, its documented default and its description. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE_USE)
public @interface QPropDescB {
    /**
     * TYPE_USE with RUNTIME retention lets getAnnotatedSuperclass find it on an extends clause.
     */
    String key();

    boolean def();

    String desc();
}
