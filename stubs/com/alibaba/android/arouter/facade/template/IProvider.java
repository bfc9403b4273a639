// Stand-in for ARouter (com.alibaba.android.arouter): a routed service; one instance per class, initialised once with the application context.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
