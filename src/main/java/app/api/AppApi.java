/*
 * Declares the Retrofit endpoints the app calls. Every method is a POST that returns an unsent
 * Call, which the caller must enqueue or execute. Arguments travel only as URL query parameters,
 * either as one named @Query value or as a whole @QueryMap the caller builds, so no request has a
 * body. The response type is fixed per endpoint, either a BaseResponse wrapper around an entity or
 * a dedicated response class.
 */
package app.api;

import com.lee.module_common.net.BaseResponse;
import com.lee.module_common.net.CommonResponse;
import com.zendelia.youxin.entity.AppConfigInfo;
import com.zendelia.youxin.entity.LoanProductInfo;
import com.zendelia.youxin.entity.ProductRecordBean;
import com.zendelia.youxin.entity.UpdateAppInfo;
import com.zendelia.youxin.entity.UserInfo;
import com.zendelia.youxin.response.FunctionResponse;
import com.zendelia.youxin.response.LoanListResponse;
import com.zendelia.youxin.response.OrderListResponse;
import com.zendelia.youxin.response.ProductTypesResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit resolves paths that start with / from the host root and ignores any path in the base
 * URL. Paths without a leading slash, such as app/getProductTypes, are appended to the base URL's
 * own path.
 */
public interface AppApi {
    //app更新
    @POST("/appInfo/byName")
    Call<BaseResponse<UpdateAppInfo>> getAppInfoByName();

    @POST("/appConfig")
    Call<BaseResponse<AppConfigInfo>> getAppConfig();

    /**
     * @title 我的申请记录
     * {@url /app/v561/getUserApplyRecord}
     */
    @POST("/app/v561/getUserApplyRecord")
    Call<OrderListResponse> getUserApplyRecords(@QueryMap androidx.collection.ArrayMap<String, String> params);

    /**
     * @title 按手机号过滤用户
     * {@url /userFilter/0}
     */
    @POST("/userFilter/0")
    Call<BaseResponse<String>> checkUserFilter(@Query("userPhone") String userPhone);

    /**
     * @Title: 获取产品详情
     * @Url: "app/v541/getTextProDetail"
     */
    @POST("app/v541/getTextProDetail")
    Call<BaseResponse<LoanProductInfo>> getTextProDetail(@QueryMap androidx.collection.ArrayMap<String, String> params);

    /**
     *  @Title: 登录
     *  @Url: "/user/login"
     */
    @POST("/user/login")
    Call<BaseResponse<UserInfo>> login(@QueryMap androidx.collection.ArrayMap<String, String> params);

    /**
     * 获取贷款产品类型
     * @title
     * @Url app/getProductTypes
     */
    @POST("app/getProductTypes")
    Call<ProductTypesResponse> getProductTypes();

    /**
     * 申请产品
     * @title 申请产品APP_API
     * @Url "app/v566/applyTextPro"
     */
    @POST("app/v566/applyTextPro")
    Call<BaseResponse<ProductRecordBean>> applyTextPro(@QueryMap androidx.collection.ArrayMap<String, String> params);

    /**
     * 获取 APP 各位置 Tab 内容
     *{@url /index/windowTab/listByLocation}
     */
    @POST("/index/windowTab/listByLocation")
    Call<FunctionResponse> listWindowTabs(@Query("location") int location);


    /**
     * Returns the plain CommonResponse rather than a BaseResponse wrapper, so callers get no typed
     * payload from this call.
     */
    @POST("/common/message/sendSms")
    Call<CommonResponse> sendSms(@Query("phone") String phone);

    //按类型获取产品列表
    @POST("app/v542/getTextProType")
    Call<LoanListResponse> getTextProTypes(@QueryMap androidx.collection.ArrayMap<String, String> params);
}
