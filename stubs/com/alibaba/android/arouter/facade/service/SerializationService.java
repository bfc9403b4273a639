// Stand-in for ARouter (com.alibaba.android.arouter): the provider type injectors look up for object extras (none is registered in this app).
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Empty, unlike ARouter's.
 */
public interface SerializationService extends IProvider {
}
