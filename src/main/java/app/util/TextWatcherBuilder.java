package app.util;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A TextWatcher whose after-change action is set as a lambda; the other two callbacks do nothing.
 */
public class TextWatcherBuilder implements TextWatcher {

    /**
     * Runs with the new text after every change; null means nothing runs.
     */
    public Function1<? super Editable, Unit> afterChanged;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Left null, text changes are still delivered but do nothing.
        if (afterChanged != null) {
            afterChanged.invoke(s);
        }
    }
}
