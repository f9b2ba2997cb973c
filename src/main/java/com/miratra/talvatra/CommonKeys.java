package com.miratra.talvatra;

import static talvatra.ActionKey.of;

import talvatra.ActionKey;

/** Keys of the window layout actions and the connection settings. */
public interface CommonKeys
{
	/**
	 * Built once, when the interface is initialized; each key's text equals its field name.
	 */
	ActionKey
		CONNECTION = of("CONNECTION"), MAXIMIZE = of("MAXIMIZE"), RESTORE = of("RESTORE"),
		RESET_LAYOUT = of("RESET_LAYOUT");
}
