// Stand-in for SmartRefreshLayout: the layout that wraps one scrolling content view with pull-to-refresh and pull-up load-more.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The first child from the layout is the content. Pulling it down when it is at its top, past the
 * trigger distance, starts a refresh; pulling it up at its bottom starts a load-more. A status
 * line is shown at the top or bottom while either runs, until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    /**
     * Load-more starts enabled here. In the library it starts disabled and is switched on when a
     * load-more listener is set, unless setEnableLoadMore was called first.
     */
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private View content;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int pullDirection;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = Math.round(60 * context.getResources().getDisplayMetrics().density);
        header = statusLine(context, Gravity.TOP);
        footer = statusLine(context, Gravity.BOTTOM);
    }

    private TextView statusLine(Context context, int gravity) {
        TextView line = new TextView(context);
        line.setGravity(Gravity.CENTER);
        line.setVisibility(GONE);
        line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, gravity));
        return line;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildCount() > 0 ? getChildAt(0) : null;
        addView(header);
        addView(footer);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading || !enableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The header is hidden at once here. The library may wait briefly and animates the header
        // back before the refresh ends.
        refreshing = false;
        header.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        showStatus(header, "正在刷新...");
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loading = true;
        showStatus(footer, "正在加载...");
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void showStatus(TextView line, String text) {
        line.setText(text);
        line.setVisibility(VISIBLE);
        line.bringToFront();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                    pullDirection = 1;
                } else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
                    pullDirection = -1;
                }
                break;
            default:
                pullDirection = 0;
                break;
        }
        return pullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullDirection == 0 || content == null) {
            return super.onTouchEvent(ev);
        }
        float offset = (ev.getY() - downY) / 2f;
        offset = pullDirection > 0 ? Math.max(0f, offset) : Math.min(0f, offset);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(offset);
                boolean armed = Math.abs(offset) >= triggerDistance;
                if (pullDirection > 0) {
                    showStatus(header, armed ? "释放立即刷新" : "下拉可以刷新");
                } else {
                    showStatus(footer, armed ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
                content.setTranslationY(0f);
                if (Math.abs(offset) >= triggerDistance) {
                    if (pullDirection > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                } else {
                    (pullDirection > 0 ? header : footer).setVisibility(GONE);
                }
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0f);
                (pullDirection > 0 ? header : footer).setVisibility(GONE);
                pullDirection = 0;
                return true;
            default:
                return true;
        }
    }
}
