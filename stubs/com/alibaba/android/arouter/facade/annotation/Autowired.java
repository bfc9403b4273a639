// Stand-in for ARouter (com.alibaba.android.arouter): marks a field filled from the route's extras by the class's $$ARouter$$Autowired injector.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface Autowired {
    /**
     * Lacks ARouter's required, desc.
     */
    String name() default "";
}
