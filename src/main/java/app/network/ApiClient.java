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
import com.lee.module_common.module.UserInfo;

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

import k.b0;
import k.i_2;
import k.t;
import k.u;
import k.x;
import k.z;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API请求客户端
 */
public class ApiClient {
    public static Retrofit retrofit;
    public static HeaderInterceptor headerInterceptor;
    public static HttpLoggingInterceptor loggingInterceptor;

    public static int requestCount = 0;

    public static Retrofit buildRetrofit(x httpClient) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(httpClient);
        if (TextUtils.isEmpty(AppConfig.baseUrl)){
            if(AppConfig.appId==62470) {
                AppConfig.baseUrl = "https://testapi.example/";
            }
        }
        builder.baseUrl(AppConfig.baseUrl);
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new NullSafeAdapterFactory()) //目标类型为String时可直接接收JSON对象
                .create();
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        return builder.build();
    }


    public static x buildHttpClient() {
        x.b httpClient = new x.b();

        // 请求改写拦截器：参数签名并添加公共请求头
        u requestInterceptor = ApiClient::rewriteRequest;
        httpClient.e.add(requestInterceptor);

        if (loggingInterceptor == null) {
            throw new IllegalArgumentException("interceptor == null");
        }
        httpClient.e.add(loggingInterceptor);

        //设置超时时间
        httpClient.y = k.e0.c.d("timeout", 15, TimeUnit.SECONDS);
        httpClient.z = k.e0.c.d("timeout", 30, TimeUnit.SECONDS);
        httpClient.A = k.e0.c.d("timeout", 30, TimeUnit.SECONDS);
        //设置连接池
        httpClient.s = new i_2(5, 1, TimeUnit.SECONDS);

        return new x(httpClient);
    }

    /**
     * 请求拦截：把查询参数签名后编码为data参数，并添加公共请求头
     */
    public static b0 rewriteRequest(u.a chain) throws IOException {
        z request = ((k.e0.f.f_2) chain).f;

        String user_key = "YOUR_SIGN_KEY";
        String signStr = "";
        String jrhcomb = "";
        k.e0.f.f_2 ch = (k.e0.f.f_2) chain;
        t url = ch.f.a_4;
        String urlScheme = url.a_4;
        String urlHost = url.d;
        String urlPath = url.f();
        String urlquery = url.h();

        LogUtils.e("Retrofit-->scheme="+urlScheme+"，host="+urlHost+"，path="+urlPath+"，query="+urlquery);
        String urlPralist="";
        if(!TextUtils.isEmpty(urlquery)) {
            urlquery = CommonUtils.urlEncode(urlquery);
            LogUtils.e("Retrofit-->queryurlEncode:"+urlquery);
            //数据处理
            LogUtils.e("Retrofit-->url:"+url.i);
            if (url.i.contains("?")) {
                int starindex = url.i.indexOf("?");
                String data = url.i.substring(starindex + 1);
                String[] arryT = data.split("&");
                Map<String, String> map = new TreeMap<String, String>();

                try {
                    for (String tempstr : arryT) {
                        LogUtils.e("Retrofit-->arg:" + tempstr);
                        String[] tempstrT = tempstr.split("=");
                        LogUtils.e("arryT长度：" + tempstrT.length);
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
                if(!url.i.contains("/common/message/sendSms")) {
                    //得到字符串信息摘要 并添加到map
                    map.put("sign", signStr);
                }
                Gson gson2 = new Gson();
                String tempUrl = gson2.toJson(map);
                tempUrl = CommonUtils.urlEncode(tempUrl);
                //去掉[前一位和]后一位字符
                if(tempUrl.contains("[")||tempUrl.contains("]")){
                    int indexT = tempUrl.indexOf('[');
                    int indexE = tempUrl.indexOf(']');
                    int len = tempUrl.length();
                    tempUrl = tempUrl.substring(0, indexT-1)+tempUrl.substring(indexT, indexE + 1)+tempUrl.substring(indexE + 2, len);
                }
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
        urlBuffer.append(urlScheme).append("://").append(urlHost).append(urlPath);
        if (!TextUtils.isEmpty(urlquery)) {
            urlBuffer.append("?").append("&data="+urlPralist);
        }
        String urlNew = urlBuffer.toString();

        LogUtils.e("Retrofit请求22:"+urlNew);

        LogUtils.e("requestNum="+requestCount++);
        z.a builder = new z.a(request);
        Object objT= GsonUtils.fromJson(SPStaticUtils.getString("SP_USER", GsonUtils.toJson(new UserInfo())),UserInfo.class);
        String token = ((UserInfo) objT).getToken();
        builder.c.a("token", token);

        String apiVersion = CommonUtils.getApiVersion();
        builder.c.a("apiVersion", apiVersion);

        Object objChannelid=GsonUtils.fromJson(SPStaticUtils.getString("SP_USER", GsonUtils.toJson(new UserInfo())),UserInfo.class);
        String channelId = ((UserInfo) objChannelid).getChannelId();
        builder.c.a("channelId", channelId);//渠道ID

        Object objChannelType=GsonUtils.fromJson(SPStaticUtils.getString("SP_USER", GsonUtils.toJson(new UserInfo())),UserInfo.class);
        String channelType = ((UserInfo) objChannelType).getChannelType();
        builder.c.a("channelType", channelType);

        Object objPhone=GsonUtils.fromJson(SPStaticUtils.getString("SP_USER", GsonUtils.toJson(new UserInfo())),UserInfo.class);
        String userPhone = ((UserInfo) objPhone).getUserPhone();
        builder.c.a("userPhone", userPhone);
        builder.c.a("osVersion", "2");
        String phoneBrand=Build.BRAND;//手机品牌
        builder.c.a("phoneBrand", phoneBrand);
        String phoneModel=Build.MODEL;//手机型号
        builder.c.a("phoneModel", phoneModel);
        String androidOsVersion = Build.VERSION.RELEASE;//系统版本号
        builder.c.a("androidOsVersion", androidOsVersion);

        String city = "";
        builder.c.a("city", city);

        String mac = DeviceUtils.getMacAddress();
        builder.c.a("mac", mac);
        String platform = CommonUtils.getConfigValue("YOC_CHANNEL");
        builder.c.a("platform", platform);

        String IMEI = "";
        Context mcontext = BaseApplication.b;
        try {
            TelephonyManager tm = (TelephonyManager) mcontext.getSystemService(mcontext.TELEPHONY_SERVICE);
            IMEI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            if (IMEI == null) {
                IMEI = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        builder.c.a("deviceId", IMEI);
        String channelUid = DeviceUtils.getUniqueDeviceId();
        builder.c.a("channelUid", channelUid);
        builder.e(urlNew);

        z request22 = builder.a();
        return ch.b(request22, ch.b, ch.c, ch.d);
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
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        return retrofit = buildRetrofit(buildHttpClient());
    }
}
