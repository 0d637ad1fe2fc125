/*
 * Downloads a file over HTTP into the app's cache as name + ".apk", and separately hands a saved
 * path to the system installer. downloadAPK calls onStart on the calling thread. OkHttpUtils.doGet
 * then handles the reply on OkHttp's thread, which streams the body to disk and posts onLoading,
 * onComplete or onFail through the main-looper handler. Posted callbacks keep their order, so
 * onComplete always follows the last onLoading. installAPK is static and independent: the caller
 * passes it the path received in onComplete.
 */
package ddjy.com.gasstation_app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载并安装 APK. The download callbacks run on the main thread.
 */
public class InstallUtils {
    private final Context context;
    private final String url;
    private final String name;
    private final DownloadCallBack callBack;
    /**
     * Bound to the main looper so that callbacks posted from OkHttp's thread run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    public InstallUtils(Context context, String url, String name, DownloadCallBack callBack) {
        this.context = context;
        this.url = url;
        this.name = name;
        this.callBack = callBack;
    }

    public void downloadAPK() {
        // Runs directly on the caller's thread, before any request is made.
        callBack.onStart();
        OkHttpUtils.doGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Falls back to the internal cache when there is no external cache directory; a
                // file left by an earlier download with the same name is overwritten.
                File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
                final File file = new File(dir, name + ".apk");
                try (ResponseBody body = response.body()) {
                    // A non-2xx reply, such as 404, becomes IOException "HTTP 404" and goes
                    // through fail like a network error.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    final long total = body.contentLength();
                    long current = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            // Copied into a final local so that the posted Runnable reports this
                            // chunk's count, not a later one.
                            final long loaded = current;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // When the length is unknown, contentLength is -1 and the
                                    // total reported equals the bytes so far, e.g.
                                    // onLoading(16384, 16384) after 16384 bytes.
                                    callBack.onLoading(total > 0 ? total : loaded, loaded);
                                }
                            });
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onComplete(file.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    fail(e);
                }
            }
        });
    }

    /**
     * Called from OkHttp's thread, so the failure is posted instead of being delivered directly.
     */
    private void fail(final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(e);
            }
        });
    }

    /**
     * 交给系统安装器
     */
    public static void installAPK(Context context, String path, InstallCallBack callBack) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            // Needed because context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Means only that startActivity returned without an exception; the install itself can
            // still be declined or fail.
            callBack.onSuccess();
        } catch (Exception e) {
            callBack.onFail(e);
        }
    }
}
