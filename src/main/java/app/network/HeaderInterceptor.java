package app.network;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import k.b0;
import k.u;
import k.z;

/**
 * 自定义请求头拦截器
 */
public class HeaderInterceptor implements u {
    //要添加的请求头
    public Map<String, String> extraHeaders = new HashMap<>();

    @Override
    public b0 intercept(u.a chain) throws IOException {
        k.e0.f.f_2 realChain = (k.e0.f.f_2) chain;
        z request = realChain.f;
        z.a builder = new z.a(request);
        //保留原请求方法和请求体
        builder.c(request.b, request.d_3);
        //遍历map将其加入请求头中
        if (extraHeaders.size() > 0) {
            for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
                try {
                    builder.b(entry.getKey(), entry.getValue().trim());
                } catch (Exception e) {

                }
            }
        }
        request = builder.a();
        b0 response = realChain.b(request, realChain.b, realChain.c, realChain.d);

        return response;
    }
}
