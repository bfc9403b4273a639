// Stand-in for ARouter (com.alibaba.android.arouter): the injector a <Class>$$ARouter$$Autowired class implements.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
