package com.miratra.talvatra;

/** An operation with its handlers; the operations are not part of this program. */
public final class CompositeAction extends talvatra.UnavailableAction
{
	/**
	 * All four factories ignore their arguments and return a new instance on every call.
	 */
	public static CompositeAction withHandlers(Object... a) { return new CompositeAction(); }
	public static CompositeAction withHandler(Object... a) { return new CompositeAction(); }
	public static CompositeAction withoutEnvironment(Object... a) { return new CompositeAction(); }
	public static CompositeAction withFactoryHandler(Object... a) { return new CompositeAction(); }
}
