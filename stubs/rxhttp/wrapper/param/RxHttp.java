package rxhttp.wrapper.param;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the HTTP library's entry point (the library is not served here), on OkHttp: holds
 * the client that the app's requests go through, and logs them when debug is on.
 */
public final class RxHttp {
    private static OkHttpClient client;
    private static boolean debug;
    private static boolean segmentPrint;

    /** Installs the client. */
    public static void init(OkHttpClient okHttpClient) {
        // getOkHttpClient therefore returns a rebuilt client with a logging interceptor added,
        // whereas the library keeps the instance it was given.
        client = okHttpClient.newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);
            if (debug) {
                log(request.method() + " " + request.url() + " -> " + response.code());
            }
            return response;
        }).build();
    }

    /** Debug logging, printed in pieces of at most 4000 characters when segmentPrint is on. */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
        RxHttp.segmentPrint = segmentPrint;
    }

    /** The installed client, or null before init. */
    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    private static void log(String text) {
        int step = segmentPrint ? 4000 : Math.max(text.length(), 1);
        for (int i = 0; i < text.length(); i += step) {
            Log.d("RxHttp", text.substring(i, Math.min(text.length(), i + step)));
        }
    }
}
