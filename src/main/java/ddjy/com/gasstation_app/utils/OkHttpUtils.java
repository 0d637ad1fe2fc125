/*
 * Holds one shared OkHttpClient with 10 s connect and 30 s read timeouts and sends asynchronous
 * GETs through it, returning before any reply.
 */
package ddjy.com.gasstation_app.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpUtils {
    /**
     * Host.settle reads this field by name through reflection to wait on its dispatcher, so
     * renaming it breaks the tests.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * 异步 GET; the callback runs on OkHttp's thread.
     */
    public static void doGet(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
