/*
 * Implements g.i.a.a.g.a with no behaviour of its own; the application argument is ignored.
 */
package app.init;

import com.lee.module_common.base.BaseApplication;

public class PushInit implements g.i.a.a.g.a {

    public PushInit(BaseApplication application) {
        super();
    }
}
