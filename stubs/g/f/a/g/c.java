// Stand-in for kongzue dialog: OnDialogButtonClickListener (obfuscated g.f.a.g.c); returning true keeps the dialog open.
package g.f.a.g;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface c {
    boolean a(BaseDialog dialog, View view);
}
