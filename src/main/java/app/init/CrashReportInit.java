/*
 * Implements g.i.a.a.g.b with no behaviour of its own; the constructor ignores its application
 * argument.
 */
package app.init;

import com.lee.module_common.base.BaseApplication;

public class CrashReportInit implements g.i.a.a.g.b {

    public CrashReportInit(BaseApplication application) {
        super();
    }
}
