package talvatra;

public final class ThrowExceptionAction extends UnavailableAction { public ThrowExceptionAction(Object... a) {} }
