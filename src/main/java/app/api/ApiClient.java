/*
 * Builds Retrofit service proxies for the current base URL over one shared OkHttp client, whose
 * interceptor adds the session token as a "token" header. The single instance is created lazily,
 * and create rebuilds the Retrofit object whenever ApiConstants.getBaseUrl() no longer matches the
 * URL it was built with.
 */
package app.api;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端：按当前环境的地址创建接口，登录后在请求头带上token
 */
public class ApiClient {

    private static ApiClient instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                // The token is read on each request rather than when the client is built, so login
                // and logout take effect without rebuilding; an empty or null token sends the
                // request unchanged.
                String token = UserSession.getInstance().getToken();
                Request request = chain.request();
                if (!TextUtils.isEmpty(token)) {
                    request = request.newBuilder().header("token", token).build();
                }
                return chain.proceed(request);
            })
            .build();

    private Retrofit retrofit;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * getApi, getApiService and getService each return create(ApiService.class).
     */
    public ApiService getApi() {
        return create(ApiService.class);
    }

    public ApiService getApiService() {
        return create(ApiService.class);
    }

    public ApiService getService() {
        return create(ApiService.class);
    }

    /**
     * Synchronized because it reads and replaces the shared retrofit field; a proxy is bound to
     * the Retrofit object it came from, so a proxy obtained earlier keeps the old base URL.
     */
    synchronized <T> T create(Class<T> service) {
        String baseUrl = ApiConstants.getBaseUrl();
        // 环境切换后地址改变，重新创建
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
