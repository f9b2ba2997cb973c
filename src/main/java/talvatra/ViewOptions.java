package talvatra;

/** How a viewer shows its texts. */
public class ViewOptions {

  /**
   * lineNumbers starts true and whitespace starts false; both are package-private.
   */
  boolean lineNumbers = true;
  boolean whitespace;
}
