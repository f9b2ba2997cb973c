package com.miratra.talvatra;

/** Patches are not part of this program: no patch format. */
public final class Extensions
{
	/**
	 * Returns itself, so getPatchSettings().getFormat() is null as well.
	 */
	public Extensions getPatchSettings() { return this; }
	public Object getFormat() { return null; }
}
