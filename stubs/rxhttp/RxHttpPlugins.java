package rxhttp;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.Cache;

import rxhttp.wrapper.cahce.CacheMode;

/**
 * Stand-in for the HTTP library's settings (the library is not served here): the response cache,
 * an OkHttp Cache in a folder with a size limit, its mode, and the query parameters left out of
 * cache keys.
 */
public final class RxHttpPlugins {
    private static Cache cache;
    private static CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private static List<String> excludedKeys = Arrays.asList();

    public static void setCache(File dir, long maxSize, CacheMode mode) {
        cache = new Cache(dir, maxSize);
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludedKeys = Arrays.asList(keys);
    }

    public static Cache getCache() {
        return cache;
    }

    public static CacheMode getCacheMode() {
        return cacheMode;
    }

    public static List<String> getExcludedKeys() {
        return excludedKeys;
    }
}
