package talvatra;

/**
 * The two compared documents, in display order.
 */
public enum DiffSide {
  LEFT, RIGHT
}
