/*
 * Implements g.i.a.a.g.c with no behaviour of its own; the application argument is ignored.
 */
package app.init;

import com.lee.module_common.base.BaseApplication;

public class AnalyticsInit implements g.i.a.a.g.c {
    public AnalyticsInit(BaseApplication application){
        super();
    }
}
