/*
 * Exposes a Session and a dispose call for releasing the handler.
 */
package com.miratra.talvatra;

import talvatra.Session;

public interface SessionHandler
{
	Session getSession();

	void dispose();
}
