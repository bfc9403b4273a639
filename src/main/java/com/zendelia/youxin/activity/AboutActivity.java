/*
 * Shows the about page: its layout, a fixed title and a version label built from
 * CommonUtils.getApiVersion(). Views are found through findViewByIdCached, which keeps a lazily
 * created map from view id to view.
 */
package com.zendelia.youxin.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lee.module_common.base.BaseActivity;
import com.xinxinqianbao.hide.R;

import app.match.CaseInsensitiveMatcher;

import common.util.CommonUtils;

import java.util.HashMap;

@Route(path = "/mine/about")
public final class AboutActivity extends BaseActivity {
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        // The null check covers a layout without tvVerName; otherwise the label shows the prefix
        // followed by the version text.
        TextView textView = (TextView) findViewByIdCached(R.id.tvVerName);
        if (textView != null) {
            StringBuilder versionText = (new StringBuilder()).append("版本号：");
            textView.setText(versionText.append(CommonUtils.getApiVersion()).toString());
        }

    }

    @Override
    public void initTitle() {
        tvTitle.setText("关于我们");
    }

    @Override
    public void initData() {
    }

    @Override
    public void onEvent(CaseInsensitiveMatcher attr) {
    }

    /**
     * The map is created on the first call. A lookup that finds no view stores null, but since get
     * then returns null, that id is searched again on every later call.
     */
    public View findViewByIdCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
