// Stand-in for kongzue dialog: DialogSettings, the global style the dialogs are built with.
package com.kongzue.dialog.util;

public final class DialogSettings {
    public enum STYLE {
        STYLE_MATERIAL, STYLE_IOS
    }

    /** Style of every dialog built after it is set. */
    public static STYLE style = STYLE.STYLE_MATERIAL;

    private DialogSettings() {
    }
}
