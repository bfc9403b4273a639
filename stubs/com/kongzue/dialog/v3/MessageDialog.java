// Stand-in for kongzue dialog: MessageDialog, a title/message dialog with OK and cancel buttons.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class MessageDialog extends BaseDialog {
    public CharSequence title;
    public CharSequence message;
    public String okText;
    public String cancelText;
    /** Without one, or when it returns false, OK closes the dialog. */
    private OnDialogButtonClickListener onOkButtonClickListener;

    private MessageDialog(Activity activity) {
        super(activity);
    }

    /** Builds (does not show) a message dialog on the given activity. */
    public static MessageDialog build(Context context, CharSequence title, CharSequence message, String okText, String cancelText) {
        MessageDialog dialog = new MessageDialog((Activity) context);
        dialog.title = title;
        dialog.message = message;
        dialog.okText = okText;
        dialog.cancelText = cancelText;
        return dialog;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog show() {
        showDialog();
        if (isShow) {
            // The buttons exist once shown; bound here so a listener returning true keeps it open.
            View ok = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            ok.setOnClickListener(v -> {
                if (onOkButtonClickListener == null || !onOkButtonClickListener.onClick(this, v)) {
                    doDismiss();
                }
            });
        }
        return this;
    }

    @Override
    protected Dialog build(Activity activity) {
        // STYLE_IOS gets a platform alert theme here, not the library's iOS look.
        int theme = DialogSettings.style == DialogSettings.STYLE.STYLE_MATERIAL
                ? android.R.style.Theme_Material_Light_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, theme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, null);
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, (d, which) -> doDismiss());
        }
        return builder.create();
    }
}
