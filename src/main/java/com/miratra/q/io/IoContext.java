package com.miratra.q.io;

/** Where a message dialog's rich text resolves what it refers to; no member is used yet. */
public interface IoContext {
}
