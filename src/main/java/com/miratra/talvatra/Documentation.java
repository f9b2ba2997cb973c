package com.miratra.talvatra;

/** No manual ships with this program, so it has no index. */
public final class Documentation
{
	/**
	 * Always null, so callers must check before using the index.
	 */
	public Object getIndex() { return null; }
}
