package talvatra;

import org.eclipse.swt.widgets.Display;

/** Shortcut sets of the operation groups, which are not part of this program. */
public final class Shortcuts {
  /**
   * Every method here ignores its display and returns null, so callers receive null shortcut sets.
   */
  public static Object forView(Display display) { return null; }
  public static Object forCompare(Display display) { return null; }
  public static Object forNavigate(Display display) { return null; }
  public static Object forReview(Display display) { return null; }
  public static Object forTool(Display display) { return null; }
  public static Object forWindow(Display display) { return null; }
}
