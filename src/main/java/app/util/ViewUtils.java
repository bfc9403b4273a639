/*
 * Static helpers whose first parameter acts as the receiver. They write a string to named shared
 * preferences, build a text watcher and attach it to a field, and read EditText content with
 * surrounding whitespace trimmed.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ViewUtils {
    public static final void putPreference(Context putPreference, String name, String key, String value) {
        if (name == null) {
            Intrinsics.checkNotNullParameter(name, "name");
            throw null;
        }

        if (key == null) {
            Intrinsics.checkNotNullParameter(key, "key");
            throw null;
        }

        if (value == null) {
            Intrinsics.checkNotNullParameter(value, "value");
            throw null;
        }

        // Mode 0 is Context.MODE_PRIVATE. apply updates memory at once but writes to disk in the
        // background, so a read right after sees the new value even before the file is saved.
        SharedPreferences sp = putPreference.getSharedPreferences(name, 0);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static final void addTextWatcher(EditText addTextWatcher, Function1<? super TextWatcherBuilder, Unit> block) {
        TextWatcherBuilder builder = new TextWatcherBuilder();
        // The block runs before the watcher is attached, so every callback it sets is in place
        // before the first text change arrives.
        block.invoke(builder);
        addTextWatcher.addTextChangedListener(builder);
    }

    public static final boolean isEmpty(EditText isEmpty) {
        Editable editable = isEmpty.getText();
        Intrinsics.checkNotNullExpressionValue(editable, "text");
        // Text made only of whitespace counts as empty, so "  " trims to length 0 and returns
        // true.
        return StringsKt.trim(editable).length() == 0;
    }

    public static final String getText(EditText getText) {
        Editable editable = getText.getText();
        Intrinsics.checkNotNullExpressionValue(editable, "text");
        // Returns the trimmed text, so "  ab " gives "ab".
        return StringsKt.trim(editable).toString();
    }
}
