// Stand-in for the app's backend: mine (profile, avatar, enterprise certification) endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import static stubserver.StubServer.CODE_ERROR;

/**
 * An uploaded file (multipart part "file") is kept and served back
 * under /files/upload/{id}; each user's enterprise certification under the seed's "mine" key
 * (status 1/6 none, 2 reviewing, 3/4 failed with a reason, 5 done), enterprise names from "enterprises".
 */
public class MineRoutes {

    public static void register(StubServer s) {
        s.on("/userinfo/file/upload", true, r -> {
            String body = new String(r.raw, StandardCharsets.ISO_8859_1);
            int name = body.indexOf("name=\"file\"");
            if (name < 0) {
                throw new StubServer.ApiError(CODE_ERROR, "没有文件");
            }
            int start = body.indexOf("\r\n\r\n", name) + 4;
            String id = UUID.randomUUID().toString().replace("-", "") + ".jpg";
            s.fmsFiles.put(id, body.substring(start, body.lastIndexOf("\r\n--")).getBytes(StandardCharsets.ISO_8859_1));
            return s.baseUrl() + "files/upload/" + id;
        });
        s.on("/certificate/certificateExpend/getEnterprise", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.seed().getAsJsonArray("enterprises")) {
                if (e.getAsJsonObject().get("enterpriseName").getAsString().contains(r.query.get("enterpriseName"))) {
                    list.add(e);
                }
            }
            JsonObject res = new JsonObject();
            res.add("list", list);
            return res;
        });
        s.on("/certificate/certificateExpend/getCertificate", true, r -> {
            JsonObject cert = certificate(s, r.user);
            if (cert == null) {
                cert = new JsonObject();
                cert.addProperty("status", 1);
            }
            return cert;
        });
        s.on("/certificate/certificateExpend/saveCertificate", true, r -> {
            JsonObject cert = new JsonObject();
            cert.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
            cert.addProperty("status", 2);
            cert.addProperty("enterpriseName", r.str("enterpriseName"));
            cert.addProperty("userName", r.str("userName"));
            cert.addProperty("remarks", r.str("remarks"));
            certificates(s).add(r.user.get("id").getAsString(), cert);
            return null;
        });
        s.on("/certificate/certificateExpend/cancelCheck", true, r -> {
            JsonObject cert = certificate(s, r.user);
            if (cert == null || !cert.get("id").getAsString().equals(r.str("id")) || cert.get("status").getAsInt() != 2) {
                throw new StubServer.ApiError(CODE_ERROR, "没有审核中的认证申请");
            }
            cert.addProperty("status", 6);
            return null;
        });
    }

    /** The certifications by user id. */
    public static JsonObject certificates(StubServer s) {
        return s.seed().getAsJsonObject("mine").getAsJsonObject("certificates");
    }

    private static JsonObject certificate(StubServer s, JsonObject user) {
        return certificates(s).getAsJsonObject(user.get("id").getAsString());
    }

    /** GET /files/upload/{id}: the uploaded file. */
    static void serveUpload(StubServer s, HttpExchange ex) throws IOException {
        try {
            byte[] file = s.fmsFiles.get(ex.getRequestURI().getPath().substring("/files/upload/".length()));
            if (file == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().add("Content-Type", "image/jpeg");
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
        } finally {
            ex.close();
        }
    }
}
