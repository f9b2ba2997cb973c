package com.miratra.fs.io;

/** Something a Provider hands out; it has no members of its own. */
public interface Resource {
}
