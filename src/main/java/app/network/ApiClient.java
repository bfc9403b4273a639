/*
 * Builds the Retrofit instance and its OkHttp client, and rewrites every outgoing request.
 * createRetrofit must run first: it fills the static header and logging interceptors that
 * buildHttpClient needs, then builds the client and stores the resulting Retrofit. Each request
 * passes through rewriteRequest, then HeaderInterceptor, then the logging interceptor.
 * rewriteRequest replaces the query with one signed, Base64-encoded data parameter and adds user
 * and device headers. User fields come from the SP_USER entry in shared preferences, and the base
 * address comes from AppConfig.
 */
package app.network;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lee.module_common.base.BaseApplication;
import com.zendelia.youxin.entity.UserInfo;

import app.settings.AppConfig;

import common.util.CommonUtils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API请求客户端
 */
public class ApiClient {
    public static Retrofit retrofit;
    /**
     * Set by createRetrofit and added to each client built afterwards, so it must be assigned
     * before buildHttpClient runs.
     */
    public static HeaderInterceptor headerInterceptor;
    /**
     * Must be non-null when buildHttpClient runs, or that method throws IllegalArgumentException.
     */
    public static HttpLoggingInterceptor loggingInterceptor;

    public static int requestCount = 0;

    public static Retrofit buildRetrofit(OkHttpClient httpClient) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(httpClient);
        // A fixed fallback address is stored in AppConfig only when no base address is set and
        // appId equals one specific value. Otherwise an empty baseUrl reaches the builder, which
        // rejects it.
        if (TextUtils.isEmpty(AppConfig.baseUrl)){
            if(AppConfig.appId==62470) {
                AppConfig.baseUrl = "https://testapi.example/";
            }
        }
        builder.baseUrl(AppConfig.baseUrl);
        // Every type goes through NullSafeAdapterFactory, so a String field in a response can take
        // a whole JSON object as text.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new NullSafeAdapterFactory()) //目标类型为String时可直接接收JSON对象
                .create();
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        return builder.build();
    }


    public static OkHttpClient buildHttpClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // 请求改写拦截器：参数签名并添加公共请求头
        Interceptor requestInterceptor = ApiClient::rewriteRequest;
        // Application interceptors run in the order they are added. The rewrite runs first,
        // HeaderInterceptor then sets its headers on the rewritten request, and logging runs last,
        // so it sees the final request.
        httpClient.addInterceptor(requestInterceptor);
        httpClient.addInterceptor(headerInterceptor);

        if (loggingInterceptor == null) {
            throw new IllegalArgumentException("interceptor == null");
        }
        httpClient.addInterceptor(loggingInterceptor);

        //设置超时时间
        httpClient.connectTimeout(15, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.writeTimeout(30, TimeUnit.SECONDS);
        //设置连接池
        httpClient.connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS));

        return httpClient.build();
    }

    /**
     * 请求拦截：把查询参数签名后编码为data参数，并添加公共请求头
     */
    public static Response rewriteRequest(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // Appended as &key= after the sorted parameters before hashing; it is never sent itself.
        String user_key = "YOUR_SIGN_KEY";
        String signStr = "";
        String jrhcomb = "";
        Interceptor.Chain ch = chain;
        HttpUrl url = ch.request().url();
        String urlScheme = url.scheme();
        String urlHost = url.host();
        String urlPath = url.encodedPath();
        // A null or empty query means nothing is signed and the URL is rebuilt with no query at
        // all.
        String urlquery = url.query();

        LogUtils.e("Retrofit-->scheme="+urlScheme+"，host="+urlHost+"，path="+urlPath+"，query="+urlquery);
        String urlPralist="";
        if(!TextUtils.isEmpty(urlquery)) {
            // The encoded form serves only for logging and the later emptiness check; the
            // parameters themselves are taken from the raw URL text below.
            urlquery = CommonUtils.urlEncode(urlquery);
            LogUtils.e("Retrofit-->queryurlEncode:"+urlquery);
            //数据处理
            LogUtils.e("Retrofit-->url:"+url.toString());
            if (url.toString().contains("?")) {
                int starindex = url.toString().indexOf("?");
                // Takes everything after the first '?', e.g. 'b=2&a=1' from .../p?b=2&a=1.
                String data = url.toString().substring(starindex + 1);
                String[] arryT = data.split("&");
                // TreeMap sorts by key and keeps the last value of a repeated key, so the
                // signature does not depend on parameter order.
                Map<String, String> map = new TreeMap<String, String>();

                try {
                    for (String tempstr : arryT) {
                        LogUtils.e("Retrofit-->arg:" + tempstr);
                        String[] tempstrT = tempstr.split("=");
                        LogUtils.e("arryT长度：" + tempstrT.length);
                        // Pairs without a value ('a' or 'a=') are dropped. For 'a=b=c', split
                        // gives three parts and only 'b' is stored.
                        if (tempstrT.length > 1) {
                            map.put(tempstrT[0], tempstrT[1]);
                        }
                    }
                    LogUtils.e("Retrofit-->argmap:" + map.toString());
                } catch (Exception e) {
                    LogUtils.e("Retrofit-->argmap.put(arryT[0]arryT[1]异常:" + e.toString());
                }

                ArrayList<String> valueTemp = new ArrayList<>(map.values());
                ArrayList<String> keyTemp = new ArrayList<>(map.keySet());
                // Joins the sorted pairs with '&' and no trailing separator, giving 'a=1&b=2' for
                // the example.
                for (int i = 0; i < valueTemp.size(); i++) {
                    if (i == valueTemp.size() - 1) {
                        jrhcomb += (keyTemp.get(i) + "=" + valueTemp.get(i));
                    } else {
                        jrhcomb += (keyTemp.get(i) + "=" + valueTemp.get(i) + "&");
                    }
                }
                String signMd5Str = CommonUtils.urlEncode(jrhcomb) + "&key=" + user_key;
                try {
                    //创建一个提供信息摘要算法的对象，初始化为md5算法对象
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    md5.update(signMd5Str.getBytes());
                    byte[] b = md5.digest();
                    StringBuilder builder = new StringBuilder();
                    //循环遍历，一位一位转换成16进制
                    for (int value : b) {
                        // Bytes are signed, so -1 becomes 255 and prints 'ff'. Values below 16 get
                        // a leading zero, e.g. 5 prints '05', which yields 32 lowercase hex digits
                        // in all.
                        if (value < 0)
                            value = 256 + value;
                        //格式化转换只有一位的
                        if (value < 16)
                            builder.append("0");
                        builder.append(Integer.toHexString(value));
                    }
                    //用StringBuilder转换成字符串
                    signStr = builder.toString();

                } catch (NoSuchAlgorithmException e) {
                    Log.e("异常", e.toString());
                }
                // The SMS-sending path goes without a sign entry. Every other path gets the MD5
                // under the key 'sign', which sorts among the other keys.
                if(!url.toString().contains("/common/message/sendSms")) {
                    //得到字符串信息摘要 并添加到map
                    map.put("sign", signStr);
                }
                Gson gson2 = new Gson();
                // The map becomes a JSON object with string values, e.g.
                // {"a":"1","b":"2","sign":"..."}.
                String tempUrl = gson2.toJson(map);
                tempUrl = CommonUtils.urlEncode(tempUrl);
                //去掉[前一位和]后一位字符
                if(tempUrl.contains("[")||tempUrl.contains("]")){
                    // Removes the character just before the first '[' and the one just after the
                    // first ']', keeping both brackets. For example, 'Q[1]Q' becomes '[1]'.
                    int indexT = tempUrl.indexOf('[');
                    int indexE = tempUrl.indexOf(']');
                    int len = tempUrl.length();
                    tempUrl = tempUrl.substring(0, indexT-1)+tempUrl.substring(indexT, indexE + 1)+tempUrl.substring(indexE + 2, len);
                }
                // Base64.DEFAULT wraps long output and ends with a newline, so the regex below
                // strips all whitespace to keep the value on one line.
                String dju = android.util.Base64.encodeToString(tempUrl.getBytes(), Base64.DEFAULT);
                if (dju != null) {
                    String regEx = "\\s*|\t|\r|\n";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(dju);
                    dju = m.replaceAll(""); // 过滤特殊字符
                }
                urlPralist = dju;
            }
        }
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(urlScheme).append("://").append(urlHost).append(url.port() == HttpUrl.defaultPort(urlScheme) ? "" : ":" + url.port()).append(urlPath);
        // '?&data=' plus the payload is appended only when a query existed.
        if (!TextUtils.isEmpty(urlquery)) {
            urlBuffer.append("?").append("&data="+urlPralist);
        }
        String urlNew = urlBuffer.toString();

        LogUtils.e("Retrofit请求22:"+urlNew);

        LogUtils.e("requestNum="+requestCount++);
        Request.Builder builder = request.newBuilder();
        // The stored user JSON is read, or an empty UserInfo's JSON when nothing is stored, and it
        // is parsed again for each header below.
        Object objT= GsonUtils.fromJson(SPStaticUtils.getString("SP_USER", GsonUtils.toJson(new UserInfo())),UserInfo.class);
        String token = ((UserInfo) objT).getToken();
        builder.addHeader("token", token);

        String apiVersion = CommonUtils.getApiVersion();
        builder.addHeader("apiVersion", apiVersion);

        Object objChannelid=GsonUtils.fromJson(SPStaticUtils.getString("SP_USER", GsonUtils.toJson(new UserInfo())),UserInfo.class);
        String channelId = ((UserInfo) objChannelid).getChannelId();
        builder.addHeader("channelId", channelId);//渠道ID

        Object objChannelType=GsonUtils.fromJson(SPStaticUtils.getString("SP_USER", GsonUtils.toJson(new UserInfo())),UserInfo.class);
        String channelType = ((UserInfo) objChannelType).getChannelType();
        builder.addHeader("channelType", channelType);

        Object objPhone=GsonUtils.fromJson(SPStaticUtils.getString("SP_USER", GsonUtils.toJson(new UserInfo())),UserInfo.class);
        String userPhone = ((UserInfo) objPhone).getUserPhone();
        builder.addHeader("userPhone", userPhone);
        builder.addHeader("osVersion", "2");
        String phoneBrand=Build.BRAND;//手机品牌
        builder.addHeader("phoneBrand", phoneBrand);
        String phoneModel=Build.MODEL;//手机型号
        builder.addHeader("phoneModel", phoneModel);
        String androidOsVersion = Build.VERSION.RELEASE;//系统版本号
        builder.addHeader("androidOsVersion", androidOsVersion);

        String city = "";
        builder.addHeader("city", city);

        String mac = DeviceUtils.getMacAddress();
        builder.addHeader("mac", mac);
        String platform = CommonUtils.getConfigValue("YOC_CHANNEL");
        builder.addHeader("platform", platform);

        String IMEI = "";
        Context mcontext = BaseApplication.context;
        // getImei is used from API 26 (O) on, and getDeviceId before that. Any exception here,
        // such as a missing phone-state permission or a null context, leaves deviceId empty.
        try {
            TelephonyManager tm = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
            IMEI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            if (IMEI == null) {
                IMEI = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        builder.addHeader("deviceId", IMEI);
        String channelUid = DeviceUtils.getUniqueDeviceId();
        builder.addHeader("channelUid", channelUid);
        // Only the URL changes; newBuilder carries over the method and body of the original
        // request.
        builder.url(urlNew);

        Request request22 = builder.build();
        return ch.proceed(request22);
    }

    /**
     * 初始化API客户端组件
     */
    public static synchronized Retrofit createRetrofit(String token) {
        //新增 请求头拦截器
        headerInterceptor = new HeaderInterceptor();
        //设置请求头
        headerInterceptor.extraHeaders.put("Authorization", token);
        //新增 请求日志拦截器
        loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // Each call builds new interceptors, a new client and a new Retrofit, and replaces the
        // statics; synchronized keeps two callers from interleaving these assignments. The token
        // goes out as Authorization through HeaderInterceptor, and BODY-level logging goes to
        // HttpLogger.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        return retrofit = buildRetrofit(buildHttpClient());
    }
}
