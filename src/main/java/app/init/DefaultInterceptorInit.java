/*
 * Subclass of g.h.a.a whose b hook returns false for every code and message; the application
 * argument is ignored.
 */
package app.init;

import com.lee.module_common.base.BaseApplication;

public class DefaultInterceptorInit extends g.h.a.a {
    public DefaultInterceptorInit(BaseApplication application){}

    @Override
    public boolean b(int code, String msg) {
        return false;
    }
}
