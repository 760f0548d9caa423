package h;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.Cache;

import h.f.b.b;

/**
 * Stand-in for the HTTP library's settings (the library is not served here): the response cache,
 * an OkHttp Cache in a folder with a size limit, its mode, and the query parameters left out of
 * cache keys.
 */
public final class e_2 {
    private static Cache cache;
    private static b cacheMode = b.ONLY_NETWORK;
    private static List<String> excludedKeys = Arrays.asList();

    public static void h(File dir, long maxSize, b mode) {
        cache = new Cache(dir, maxSize);
        cacheMode = mode;
    }

    public static void j(String... keys) {
        excludedKeys = Arrays.asList(keys);
    }

    public static Cache getCache() {
        return cache;
    }

    public static b getCacheMode() {
        return cacheMode;
    }

    public static List<String> getExcludedKeys() {
        return excludedKeys;
    }
}
