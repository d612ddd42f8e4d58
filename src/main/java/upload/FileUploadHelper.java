/*
 * Posts one file as a multipart form field named file and reports through an OkHttp callback.
 */
package upload;

import java.io.File;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 文件上传：multipart 表单（字段 file），token 放请求头
 */
public class FileUploadHelper {

    /**
     * One client reused for all uploads, sharing its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void upload(File file, String url, String token, Callback callback) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request.Builder request = new Request.Builder().url(url).post(body);
        if (token != null) {
            request.header("token", token);
        }
        // Runs asynchronously; the callback fires on an OkHttp background thread, not the main
        // thread.
        client.newCall(request.build()).enqueue(callback);
    }
}
