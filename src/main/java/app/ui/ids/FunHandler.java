/*
 * Action contract run for a FunModel, given context and fragment.
 */
package app.ui.ids;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface FunHandler {
    void handle(Context context, FunModel funModel, Fragment fragment);
}
