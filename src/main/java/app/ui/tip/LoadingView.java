/*
 * Draws a spinner of twelve round-capped spokes in a size-by-size square. A ValueAnimator runs
 * only while the view is attached. Each update stores a step from 0 to 11 and invalidates the
 * view. onDraw turns the whole ring by step times 30 degrees, so the fading order goes round with
 * it.
 */
package app.ui.tip;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Spinner of twelve spokes whose brightness steps round once per second while the view is
 * attached. Size is the side of the square it draws in, color the color of the brightest spoke.
 */
public class LoadingView extends View {
    private static final int LINE_COUNT = 12;
    private static final int DEGREE_PER_LINE = 360 / LINE_COUNT;

    private int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step = 0;
    private ValueAnimator animator;

    public LoadingView(Context context) {
        super(context);
        // Default size is 32dp in pixels, e.g. 96 px at density 3.
        size = (int) (32 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are ignored, so the view always measures size by size pixels.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Steps 0 through 11 run linearly over one second and repeat forever, and a new animator
        // is built on each attach.
        animator = ValueAnimator.ofInt(0, LINE_COUNT - 1);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            step = (int) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Spoke thickness is a twelfth of size and length a sixth, e.g. size 96 gives 8 px and 16
        // px.
        int width = size / 12;
        int height = size / 6;
        paint.setStrokeWidth(width);
        float center = size / 2f;
        int baseAlpha = paint.getAlpha();
        canvas.save();
        canvas.rotate(step * DEGREE_PER_LINE, center, center);
        for (int i = 0; i < LINE_COUNT; i++) {
            // The leading spoke is opaque and each one behind it fades a little more.
            paint.setAlpha((int) (255 * (i + 1) / (float) LINE_COUNT));
            // Each spoke starts half a stroke width below the top, so its round cap stays inside
            // the square.
            canvas.drawLine(center, width / 2f, center, width / 2f + height, paint);
            canvas.rotate(DEGREE_PER_LINE, center, center);
        }
        canvas.restore();
        paint.setAlpha(baseAlpha);
    }
}
