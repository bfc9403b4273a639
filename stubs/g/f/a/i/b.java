// Stand-in for kongzue dialog: MessageDialog (obfuscated g.f.a.i.b), a title/message dialog with OK and cancel buttons.
package g.f.a.i;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class b extends BaseDialog {
    public CharSequence title;
    public CharSequence message;
    public String okText;
    public String cancelText;
    /** OK button listener; without one, or when it returns false, OK closes the dialog. */
    public g.f.a.g.c z;

    private b(Activity activity) {
        super(activity);
    }

    /** Builds (does not show) a message dialog on the given activity. */
    public static b n(Context context, CharSequence title, CharSequence message, String okText, String cancelText) {
        b dialog = new b((Activity) context);
        dialog.title = title;
        dialog.message = message;
        dialog.okText = okText;
        dialog.cancelText = cancelText;
        return dialog;
    }

    /** Shows it. */
    public b m() {
        show();
        if (f) {
            // The buttons exist once shown; bound here so a listener returning true keeps it open.
            View ok = ((AlertDialog) b_3).getButton(DialogInterface.BUTTON_POSITIVE);
            ok.setOnClickListener(v -> {
                if (z == null || !z.a(this, v)) {
                    c();
                }
            });
        }
        return this;
    }

    @Override
    protected Dialog build(Activity activity) {
        int theme = DialogSettings.c == DialogSettings.STYLE.STYLE_MATERIAL
                ? android.R.style.Theme_Material_Light_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, theme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, null);
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, (d, which) -> c());
        }
        return builder.create();
    }
}
