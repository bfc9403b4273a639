package app.settings;

/**
 * 应用配置信息
 */
public class AppConfig {
    /**
     * 应用标识
     */
    public static int appId;

    /**
     * 开发模式
     */
    public static boolean debugEnabled;

    /**
     * API地址
     */
    public static String baseUrl = "";

    /**
     * 应用渠道
     */
    public static String appChannel = "";
}
