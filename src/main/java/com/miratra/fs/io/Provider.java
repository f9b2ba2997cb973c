/*
 * A source that hands out a Resource each time it is asked.
 */
package com.miratra.fs.io;

public interface Provider {
    Resource get();
}
