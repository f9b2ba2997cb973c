/*
 * Boolean property type for dialog.buttonsRightAligned, default false, read through
 * DialogButtonBar.isRightAligned.
 */
package talvatra;

import com.miratra.q.core.prop.BooleanProperty;
import com.miratra.q.core.prop.QPropDescB;

class ButtonsRightAlignedProp extends @QPropDescB(key = "dialog.buttonsRightAligned", def = false, desc = "Configures whether the confirmation buttons in a dialog should be right beside the aborting button.") BooleanProperty {}
