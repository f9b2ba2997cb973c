/*
 * Keys for four application-wide menu actions, each made from its own name.
 */
package com.miratra.talvatra;

import static talvatra.ActionKey.of;

import talvatra.ActionKey;

/** Keys of the application-wide menu actions. */
public interface ApplicationActionIds
{
	/**
	 * Interface fields are implicitly public static final, so a static import shares these keys.
	 */
	ActionKey
		EXIT = of("EXIT"), NEW_WINDOW = of("NEW_WINDOW"),
		OPEN_REPOSITORY_BROWSER = of("OPEN_REPOSITORY_BROWSER"), SHOW_CONSOLE = of("SHOW_CONSOLE");
}
