/*
 * Checks the state that HttpConfig.init leaves: the client's 10-second timeouts, its file cookie
 * jar, and the cache settings held in RxHttpPlugins. A local HttpServer records the Cookie header
 * of each request and answers with a cookie that lasts an hour. Three requests then show that the
 * cookie is written to the RxHttpCookie file and sent back. The third request uses a new jar on
 * that file and shows the cookie is read from disk. The server is stopped in finally, so a failed
 * assertion does not leave the port bound.
 */
package tai.mengzhu.circle.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

/** HttpConfig.init, run as the app starts. */
@RunWith(RobolectricTestRunner.class)
public class HttpConfigTest {
    @Test
    public void clientKeepsCookiesAndCacheIsSet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OkHttpClient client = RxHttp.getOkHttpClient();
        assertEquals(10_000, client.connectTimeoutMillis());
        assertEquals(10_000, client.readTimeoutMillis());
        assertEquals(10_000, client.writeTimeoutMillis());
        assertTrue(client.cookieJar() instanceof CookieStore);

        List<String> sent = new ArrayList<>();
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // String.valueOf turns a missing header into the text "null", and the first expected
            // entry relies on that.
            sent.add(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
            exchange.getResponseHeaders().add("Set-Cookie", "session=abc; Max-Age=3600");
            // A length of -1 sends the response with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            client.newCall(new Request.Builder().url(url).build()).execute().close();
            client.newCall(new Request.Builder().url(url).build()).execute().close();
            File cookies = new File(app.getExternalCacheDir(), "RxHttpCookie");
            assertTrue(new String(Files.readAllBytes(cookies.toPath()), StandardCharsets.UTF_8).contains("session=abc"));
            // A client made anew on the same file, as after a new start.
            new OkHttpClient.Builder().cookieJar(new CookieStore(cookies)).build()
                    .newCall(new Request.Builder().url(url).build()).execute().close();
            // The first request has no cookie yet. The second sends the cookie the first one
            // received, and the third sends the same cookie read from the file by the new jar.
            assertEquals(List.of("null", "session=abc", "session=abc"), sent);
        } finally {
            server.stop(0);
        }

        assertEquals("RxHttpCache", RxHttpPlugins.getCache().directory().getName());
        // The limit is 100000 bytes.
        assertEquals(100000L, RxHttpPlugins.getCache().maxSize());
        assertEquals(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE, RxHttpPlugins.getCacheMode());
        // time is the only query key left out of cache keys.
        assertEquals(List.of("time"), RxHttpPlugins.getExcludedKeys());
    }
}
