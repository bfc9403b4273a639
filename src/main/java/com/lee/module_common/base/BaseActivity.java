package com.lee.module_common.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.app.AppCommon;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.match.CaseInsensitiveMatcher;
import app.ui.tip.TipDialog;

import lib.common.core.manager.ActivityStack;

/**
 * 页面基类：设置布局（可带标题栏），依次调用 initTitle、initView、initData、initListener，
 * 再调用 loadWebUrl；并接收 EventBus 事件，在主线程交给 onEvent。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 标题栏的标题与返回按钮；页面不带标题栏且布局中也没有时为 null
     */
    public TextView tvTitle;
    public ImageButton btnToolbarLeft;

    /**
     * 加载中弹窗，首次 showLoading 时创建
     */
    public TipDialog loadingDialog;

    /**
     * Views found by id; misses are not stored, so a later call searches again.
     */
    private final SparseArray<View> cachedViews = new SparseArray<>();

    // Where a swipe-back gesture started; negative when the touch did not start at the left edge.
    private float swipeStartX = -1f;
    private float swipeStartY;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * Receives every CaseInsensitiveMatcher posted on the default EventBus, on the main thread.
     */
    public abstract void onEvent(CaseInsensitiveMatcher event);

    /**
     * Whether the layout is shown under the common title bar (layout_title_bar); null counts as
     * true.
     */
    public Boolean showTitleBar() {
        return true;
    }

    /**
     * Whether the page needs a logged-in user; without a stored token it opens the login page
     * instead.
     */
    public boolean shouldCheckLogin() {
        return false;
    }

    /**
     * Whether a swipe from the left edge goes back.
     */
    public Boolean isSwipeEnabled() {
        return true;
    }

    /**
     * Shows the page label as its title.
     */
    public void initTitle() {
        if (tvTitle != null) {
            tvTitle.setText(getTitle());
        }
    }

    /**
     * Hook for pages that set listeners; called after initData.
     */
    public void initListener() {
    }

    /**
     * Hook for pages that load a web address; called last.
     */
    public void loadWebUrl() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before registering anything; finish still leads to onDestroy, which is why
        // unregister checks isRegistered.
        if (shouldCheckLogin() && TextUtils.isEmpty(AppCommon.getUserInfo().getToken())) {
            ARouter.getInstance().build("/user/login").navigation(this);
            finish();
            return;
        }
        ActivityStack.add(this);
        // EventBus requires a @Subscribe method on the registered class; onEventPosted provides
        // it.
        EventBus.getDefault().register(this);

        Boolean titleBar = showTitleBar();
        if (titleBar == null || titleBar) {
            // Vertical root: title bar on top, the page layout below it; both are attached to root
            // on inflate.
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = getLayoutInflater();
            inflater.inflate(R.layout.layout_title_bar, root, true);
            inflater.inflate(getLayoutId(), root, true);
            setContentView(root);
        } else {
            setContentView(getLayoutId());
        }
        // Looked up in whichever content was set, so a page layout may provide its own tvTitle and
        // btnBack.
        tvTitle = findViewById(R.id.tvTitle);
        btnToolbarLeft = findViewById(R.id.btnBack);
        if (btnToolbarLeft != null) {
            btnToolbarLeft.setOnClickListener(v -> onBackPressed());
        }

        // Fixed order: views exist before initView, and initData, initListener, loadWebUrl run
        // after it.
        initTitle();
        initView();
        initData();
        initListener();
        loadWebUrl();
    }

    /**
     * Main thread mode so onEvent may touch views whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPosted(CaseInsensitiveMatcher event) {
        onEvent(event);
    }

    /**
     * findViewById that remembers the views it found.
     */
    public View findCachedView(int id) {
        View view = cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cachedViews.put(id, view);
            }
        }
        return view;
    }

    public void showLoading() {
        if (loadingDialog == null) {
            TipDialog.Builder builder = new TipDialog.Builder(this);
            // The builder type selects the loading variant; the dialog is built once and reused.
            builder.type = 1;
            loadingDialog = builder.create();
        }
        // Not shown on a finishing activity, whose window may be going away.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A touch that starts within 24dp of the left edge and ends more than a third of the width to
     * the right, mostly horizontally, goes back.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Boolean swipe = isSwipeEnabled();
        if (swipe != null && swipe) {
            // For example at density 3 the start must be within 72px of the left edge.
            float edge = 24 * getResources().getDisplayMetrics().density;
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // A touch outside the edge stores -1, which disables the check on ACTION_UP.
                swipeStartX = ev.getX() <= edge ? ev.getX() : -1f;
                swipeStartY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && swipeStartX >= 0) {
                float dx = ev.getX() - swipeStartX;
                float dy = Math.abs(ev.getY() - swipeStartY);
                // Reset on every qualifying UP so the next gesture needs a new edge DOWN.
                swipeStartX = -1f;
                // For a 1080px wide window: dx over 360px, and at least twice the vertical drift.
                if (dx > getWindow().getDecorView().getWidth() / 3f && dx > 2 * dy) {
                    onBackPressed();
                    // The UP is consumed, so children do not see it after the page goes back.
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);
        // Dismissed before the activity goes away so the dialog is not left on a destroyed window.
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
