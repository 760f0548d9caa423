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

import h.e_2;
import h.f.b.b;
import h.f.i.p;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** HttpConfig.init, run as the app starts. */
@RunWith(RobolectricTestRunner.class)
public class HttpConfigTest {
    @Test
    public void clientKeepsCookiesAndCacheIsSet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OkHttpClient client = p.getOkHttpClient();
        assertEquals(10_000, client.connectTimeoutMillis());
        assertEquals(10_000, client.readTimeoutMillis());
        assertEquals(10_000, client.writeTimeoutMillis());
        assertTrue(client.cookieJar() instanceof h.f.e.a);

        List<String> sent = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            sent.add(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
            exchange.getResponseHeaders().add("Set-Cookie", "session=abc; Max-Age=3600");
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
            new OkHttpClient.Builder().cookieJar(new h.f.e.a(cookies)).build()
                    .newCall(new Request.Builder().url(url).build()).execute().close();
            assertEquals(List.of("null", "session=abc", "session=abc"), sent);
        } finally {
            server.stop(0);
        }

        assertEquals("RxHttpCache", e_2.getCache().directory().getName());
        assertEquals(100000L, e_2.getCache().maxSize());
        assertEquals(b.REQUEST_NETWORK_FAILED_READ_CACHE, e_2.getCacheMode());
        assertEquals(List.of("time"), e_2.getExcludedKeys());
    }
}
