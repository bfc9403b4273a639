package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.widget.EditText;

import i.c;
import i.f.a.b;
import i.f.b.d;
import i.i.g_2;

public final class ViewUtils {
    public static final void putPreference(Context putPreference, String name, String key, String value) {
        if (name == null) {
            d.f("name");
            throw null;
        }

        if (key == null) {
            d.f("key");
            throw null;
        }

        if (value == null) {
            d.f("value");
            throw null;
        }

        // Mode 0 is private; apply() writes asynchronously and does not report failure.
        SharedPreferences sp = putPreference.getSharedPreferences(name, 0);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * The block configures the builder before it is registered, so callbacks set later are not
     * seen by the attach step.
     */
    public static final void addTextWatcher(EditText addTextWatcher, b<? super TextWatcherBuilder, c> block) {
        TextWatcherBuilder builder = new TextWatcherBuilder();
        block.invoke(builder);
        addTextWatcher.addTextChangedListener(builder);
    }

    public static final boolean isEmpty(EditText isEmpty) {
        Editable editable = isEmpty.getText();
        d.b(editable, "text");
        // The text is trimmed first, so input of only whitespace counts as empty.
        return g_2.e(editable).length() == 0;
    }

    public static final String getText(EditText getText) {
        Editable editable = getText.getText();
        d.b(editable, "text");
        return g_2.e(editable).toString();
    }
}
