/*
 * Routed service told the result code after each Retrofit HTTP response.
 */
package app.settings;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 接收接口返回码的路由服务
 */
public interface ResultProvider extends IProvider {

    void onResultCode(int code);
}
