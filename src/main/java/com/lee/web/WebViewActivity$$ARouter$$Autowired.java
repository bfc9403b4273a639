/*
 * Copies intent extras into a WebViewActivity when ARouter injects it. A string extra always
 * replaces its field. Each boolean extra falls back to the field's current value when it is
 * absent.
 */
package com.lee.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        WebViewActivity substitute = (WebViewActivity) target;
        // getStringExtra returns null for a missing extra, so webUrl and title become null here
        // rather than keeping their "" defaults.
        substitute.webUrl = substitute.getIntent().getStringExtra("WEB_URL");
        // Passing the field as the default keeps its initializer value, for example true for
        // showToolBar, when the extra was not sent.
        substitute.showToolBar = substitute.getIntent().getBooleanExtra("SHOW_TOOL_BAR", substitute.showToolBar);
        substitute.title = substitute.getIntent().getStringExtra("TITLE");
        substitute.showTitle = substitute.getIntent().getBooleanExtra("SHOW_TITLE", substitute.showTitle);
        substitute.showStateBar = substitute.getIntent().getBooleanExtra("SHOW_STATE_BAR", substitute.showStateBar);
        substitute.showCloseBtn = substitute.getIntent().getBooleanExtra("SHOW_CLOSE_BTN", substitute.showCloseBtn);
        substitute.immeStateBar = substitute.getIntent().getBooleanExtra("IMME_STATE_BAR", substitute.immeStateBar);
    }
}
