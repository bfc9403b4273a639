/*
 * ClickableSpan whose text is drawn transparent with no underline; a click does nothing unless a
 * subclass overrides onClick.
 */
package dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoUnderlineClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.TRANSPARENT);//设置文字颜色
        ds.setUnderlineText(false);//去掉下划线
    }

    @Override
    public void onClick(View widget) {
    }
}
