/*
 * Resolves the API base URL: the system property named by BASE_URL_PROPERTY takes precedence, and
 * otherwise the api_base_urls resource entry at index AppPrefs.getEnvironment() is used.
 */
package app.api;

import cn.dalberex.qianhai.MyApplication;
import cn.dalberex.qianhai.R;

import util.AppPrefs;

/**
 * 接口地址：各环境（正式/测试/开发/预发布）的地址取自应用的配置 api_base_urls
 */
public class ApiConstants {

    /**
     * 指向别处的服务时，用系统属性 qianhai.api.url 覆盖配置
     */
    public static final String BASE_URL_PROPERTY = "qianhai.api.url";

    /**
     * Computed once when the class loads, so these page URLs keep the base URL current at that
     * moment, and MyApplication must already have an instance by then.
     */
    public static final String PRIVACY_URL = getBaseUrl() + "h5/privacy.html";

    public static final String PROTOCOL_URL = getBaseUrl() + "h5/protocol.html";

    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url != null) {
            return url;
        }
        return MyApplication.getInstance().getResources().getStringArray(R.array.api_base_urls)[AppPrefs.getEnvironment()];
    }

    public static <T> T create(Class<T> service) {
        return ApiClient.getInstance().create(service);
    }
}
