/*
 * Copies each request, keeping its method and body, and sets every extraHeaders entry as a header,
 * replacing any header of the same name. ApiClient puts the Authorization token here in
 * createRetrofit, and this interceptor runs after the request rewrite.
 */
package app.network;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自定义请求头拦截器
 */
public class HeaderInterceptor implements Interceptor {
    //要添加的请求头
    public Map<String, String> extraHeaders = new HashMap<>();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        Request.Builder builder = request.newBuilder();
        //保留原请求方法和请求体
        builder.method(request.method(), request.body());
        //遍历map将其加入请求头中
        if (extraHeaders.size() > 0) {
            for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
                try {
                    // Values are trimmed. An entry whose value is null, or that OkHttp rejects, is
                    // skipped silently, and the remaining entries are still applied.
                    builder.header(entry.getKey(), entry.getValue().trim());
                } catch (Exception e) {

                }
            }
        }
        request = builder.build();
        Response response = realChain.proceed(request);

        return response;
    }
}
