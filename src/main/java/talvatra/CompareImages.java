/*
 * Holds six shared images and hands them out through static getters. init loads each one once from
 * /images/compare/ through the UI image loader. Until init has run, every getter returns null.
 */
package talvatra;

import org.eclipse.swt.graphics.Image;

public final class CompareImages
{
  private static Image diffNext;
  private static Image diffPrevious;
  private static Image takeLeft;
  private static Image takeLeftRight;
  private static Image takeRight;
  private static Image takeRightLeft;

  public static void init()
  {
    // diffNext is set by the first call, so calling init a second time fails this check.
    Checks.check(diffNext == null);

    diffNext = load("diff-next");
    diffPrevious = load("diff-previous");
    takeLeft = load("take-left");
    takeLeftRight = load("take-left-right");
    takeRight = load("take-right");
    takeRightLeft = load("take-right-left");
  }

  public static Image getDiffNext() {
    return diffNext;
  }

  public static Image getDiffPrevious() {
    return diffPrevious;
  }

  public static Image getTakeLeft() {
    return takeLeft;
  }

  public static Image getTakeLeftRight() {
    return takeLeftRight;
  }

  public static Image getTakeRight() {
    return takeRight;
  }

  public static Image getTakeRightLeft() {
    return takeRightLeft;
  }

  private static Image load(String name) {
    return UiUtils.getImageLoader().load("/images/compare/" + name);
  }
}
