package tai.mengzhu.circle.util;

import android.app.Application;

import h.f.i.p;
import h.f.l.a;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpConfig {
static {
    OkHttpClient client = new OkHttpClient.Builder()
          .build();
  }

  /**
   * Cookies persist in RxHttpCookie and cached responses in RxHttpCache, both under the external
   * cache directory.
   */
  public static void init(Application application) {
    File externalFilesDir = application.getExternalCacheDir();
    File cookieFile = new File(externalFilesDir, "RxHttpCookie");

    a.c params = a.c();

    // Connect, read and write each time out after 10 seconds.
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .cookieJar(new h.f.e.a(cookieFile))
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .sslSocketFactory(params.a, params.b)
        .build();

    p.m(okHttpClient);
    p.p(true, true);

    //设置缓存目录
    File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");

    //缓存模式：先请求网络，请求失败时读取缓存
    h.e_2.h(cacheDir, 100000L, h.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);

    h.e_2.j("time");
  }
}
