package com.miratra.talvatra;

import talvatra.UiAction;

/** Docked views are not part of this program: no actions (bound as EmptyAction). */
public class DockingActions
{
	/**
	 * All three getters return null on every call.
	 */
	public UiAction getMaximizeAction() { return null; }
	public UiAction getRestoreAction() { return null; }
	public UiAction getResetLayoutAction() { return null; }
}
