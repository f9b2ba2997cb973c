/*
 * Has only a constructor, which accepts any arguments and ignores them.
 */
package talvatra;

public final class HookManager { public HookManager(Object... a) {} }
