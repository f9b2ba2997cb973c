package talvatra;

public final class GarbageCollectAction extends UnavailableAction { public GarbageCollectAction(Object... a) {} }
