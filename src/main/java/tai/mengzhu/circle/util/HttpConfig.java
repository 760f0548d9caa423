/*
 * Builds one OkHttpClient with a file-backed cookie store, 10-second connect, read and write
 * timeouts and the SSL settings from HttpsUtils, hands it to RxHttp, and then sets up a response
 * cache; it must run before any request that should use these settings.
 */
package tai.mengzhu.circle.util;

import android.app.Application;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.ssl.HttpsUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpConfig {
  public static void init(Application application) {
    File externalCacheDir = application.getExternalCacheDir();
    File cookieFile = new File(externalCacheDir, "RxHttpCookie");

    HttpsUtils.SSLParams params = HttpsUtils.getSslSocketFactory();

    OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .cookieJar(new CookieStore(cookieFile))
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .sslSocketFactory(params.sSLSocketFactory, params.trustManager)
        .build();

    RxHttp.init(okHttpClient);
    RxHttp.setDebug(true, true);

    //设置缓存目录
    File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");

    //缓存模式：先请求网络，请求失败时读取缓存
    RxHttpPlugins.setCache(cacheDir, 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

    // Leaves the time parameter out of cache keys, so requests that differ only in it share one
    // cached response.
    RxHttpPlugins.setExcludeCacheKeys("time");
  }
}
