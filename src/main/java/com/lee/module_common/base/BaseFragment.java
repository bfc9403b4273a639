package com.lee.module_common.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment 基类：createView 提供视图，视图创建后依次调用 initView、initData、initListener。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Holds views of the current fragment view only; cleared whenever a new view is created.
     */
    private final SparseArray<View> cachedViews = new SparseArray<>();

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView();

    /**
     * Default first load: starts the page's refresh through finishRefresh.
     */
    public void initData() {
        // Subclasses that load data override this; the default just ends any loading shown.
        finishRefresh();
    }

    /**
     * Hook for fragments that set listeners; called after initData.
     */
    public void initListener() {
    }

    /**
     * Ends the refresh; by default this only hides the loading dialog.
     */
    public void finishRefresh() {
        hideLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A re-created view (e.g. after the back stack) must not return views of the old one.
        cachedViews.clear();
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so findCachedView can find views in initView.
        initView();
        initData();
        initListener();
    }

    /**
     * findViewById on this fragment's view that remembers the views it found.
     */
    public View findCachedView(int id) {
        View view = cachedViews.get(id);
        // Before onCreateView or after the view is destroyed getView is null and this returns
        // null.
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            if (view != null) {
                cachedViews.put(id, view);
            }
        }
        return view;
    }

    /**
     * Loading is shown by the hosting BaseActivity, so a page has a single loading dialog.
     */
    public void showLoading() {
        // No-op while detached or when the host is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }
}
