// Stand-in for the app's backend: the file server (FMS) that web pages upload to.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST /fms/upload (multipart, part "file"): stores the file and answers in the file server's own
 * form (FMSFileUploadNetResult), not in the ApiResult envelope.
 */
final class FmsRoutes {

    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private FmsRoutes() {
    }

    static void serve(StubServer server, HttpExchange ex) throws IOException {
        try {
            JsonObject res = new JsonObject();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1);
            int boundaryAt = type == null ? -1 : type.indexOf("boundary=");
            Matcher name = FILENAME.matcher(body);
            if (!"POST".equals(ex.getRequestMethod()) || boundaryAt < 0 || !name.find()) {
                res.addProperty("success", false);
                res.addProperty("message", "没有文件");
            } else {
                int start = body.indexOf("\r\n\r\n", name.end()) + 4;
                int end = body.indexOf("\r\n--" + type.substring(boundaryAt + 9), start);
                String fileId = UUID.randomUUID().toString().replace("-", "");
                server.fmsFiles.put(fileId, body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
                res.addProperty("success", true);
                res.addProperty("message", "上传成功");
                res.addProperty("fileId", fileId);
                res.addProperty("fileName", new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            byte[] out = res.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
