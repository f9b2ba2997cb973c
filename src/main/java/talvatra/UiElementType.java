/*
 * The kinds of UI element a text belongs to, each with a three-letter code. I18n puts the code in
 * front of a translation key, and the type decides which decorations are stripped.
 */
package talvatra;

import org.jetbrains.annotations.NotNull;

public enum UiElementType{
    button("btn"),
    cardLabel("cdl"),
    checkbox("chk"),
    dialog("dlg"),
    dialogHeadline("hdl"),
    dialogFutherInformation("fur"),
    dialogTitle("tle"),
    dialogInfo("inf"),
    dialogError("err"),
    dialogWarning("wrn"),
    editor("edt"),
    hint("hnt"),
    label("lbl"),
    menu("mnu"),
    menuItem("mni"),
    popup("pop"),
    radioButton("rbt"),
    tab("tab"),
    tableColumn("col"),
    toolBar("tbr"),
    toolBarTip("tbt"),
    window("wnd");

    /**
     * Package-visible, so buildKey reads it directly.
     */
    final String code;

    UiElementType(String code){
        this.code = code;
    }

    @NotNull
    public String getCode(){
        return code;
    }
}
