package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Stand-in for the HTTP library's file cookie jar (the library is not served here), on OkHttp: the
 * cookies of responses are saved to the file, one per line, and sent back on later requests, also
 * by a jar made anew on the same file.
 */
public class CookieStore implements CookieJar {
    /**
     * The path is used as one text file, whereas the library's CookieStore keeps a disk cache in
     * it as a directory. The whole file is read again on every request and response, with no
     * memory cache.
     */
    private final File file;

    public CookieStore(File file) {
        this.file = file;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Map<String, String> lines = new LinkedHashMap<>();
        List<Cookie> all = load();
        all.addAll(cookies);
        for (Cookie cookie : all) {
            String key = cookie.name() + "@" + cookie.domain() + cookie.path();
            // A cookie that has expired, as a server sends to delete one, is dropped.
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                lines.put(key, cookie + "\t" + "http://" + cookie.domain() + "/");
            } else {
                lines.remove(key);
            }
        }
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), lines.values(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : load()) {
            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    /** Every cookie in the file, each parsed against its domain. */
    private List<Cookie> load() {
        List<Cookie> cookies = new ArrayList<>();
        if (!file.exists()) {
            return cookies;
        }
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String[] parts = line.split("\t");
                HttpUrl from = parts.length > 1 ? HttpUrl.parse(parts[1]) : null;
                Cookie cookie = from == null ? null : Cookie.parse(from, parts[0]);
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cookies;
    }
}
