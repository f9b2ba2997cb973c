/*
 * Holds one action's menu metadata. Instances are created inside the package with a fixed key and
 * title. The image, tooltip, tool-button flag, short title and contexts are filled in afterwards
 * through setters that return the same instance, so calls can be chained.
 */
package talvatra;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import org.eclipse.swt.graphics.Image;

import com.miratra.talvatra.ActionContext;

/** What the menus know of one action: title, image and tooltip, tool button, contexts. */
public final class ActionDefinition {
  private final ActionKey key;
  private final String title;
  private Image image;
  private String tooltip;
  private boolean toolbarButton;
  private String shortTitle;
  /**
   * EnumSet requires ActionContext to be an enum; the set starts empty, and setContexts only adds
   * to it, so repeated calls accumulate contexts.
   */
  private final Set<ActionContext> contexts = EnumSet.noneOf(ActionContext.class);

  ActionDefinition(ActionKey key, String title) {
    this.key = key;
    this.title = title;
  }

  public ActionDefinition setContexts(ActionContext... contexts) {
    // The set absorbs duplicates, and a call with no arguments changes nothing.
    Collections.addAll(this.contexts, contexts);
    return this;
  }

  public ActionDefinition setIconAndTooltip(Image image, String tooltip) {
    this.image = image;
    this.tooltip = tooltip;
    return this;
  }

  /** Also shows the action as a tool button with the short title. */
  public ActionDefinition setToolbarButton(Image image, String shortTitle, String tooltip) {
    // The flag is never cleared; a later setIconAndTooltip call replaces the image and tooltip but
    // leaves the tool button on.
    toolbarButton = true;
    this.shortTitle = shortTitle;
    // Delegates so that both setters store the image and tooltip in the same way.
    return setIconAndTooltip(image, tooltip);
  }

  public ActionKey getKey() {
    return key;
  }

  public String getTitle() {
    return title;
  }

  public Image getImage() {
    return image;
  }

  public String getTooltip() {
    return tooltip;
  }

  public boolean isToolbarButton() {
    return toolbarButton;
  }

  public String getShortTitle() {
    return shortTitle;
  }

  public Set<ActionContext> getContexts() {
    return contexts;
  }
}
