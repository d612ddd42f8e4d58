/*
 * Downloads a URL with one shared OkHttp client and streams the body into dir/fileName in 8 KB
 * chunks. Progress, success and failure all reach the listener on the same thread that called
 * download. That thread is blocked until the file is written or an error occurs.
 */
package cn.dalberex.qianhai.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：在调用线程上同步下载到 dir/fileName
 */
public class DownloadHelper {

    /**
     * Created lazily in the synchronized getInstance, so all callers share one client.
     */
    private static DownloadHelper instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    public void download(String url, String dir, String fileName, DownloadListener listener) {
        File file = new File(dir, fileName);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body becomes an IOException, which the catch below
            // turns into onFailed.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            long total = body.contentLength();
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    // contentLength is -1 when the length is unknown, and then no progress is
                    // reported. For example, 4096 of 8192 bytes gives 50.
                    if (total > 0) {
                        listener.onProgress((int) (done * 100 / total));
                    }
                }
            }
            // Runs only after both streams are closed, so the file has been fully written.
            listener.onSuccess(file);
        } catch (Exception e) {
            listener.onFailed(e);
        }
    }

    public interface DownloadListener {

        void onProgress(int progress);

        void onFailed(Exception e);

        void onSuccess(File file);
    }
}
