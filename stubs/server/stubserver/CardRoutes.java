// Stand-in for the app's backend: one-card (C3) endpoints.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.UUID;

/**
 * State under the seed's "card" key: one account per user (card number, pay registration "Y"/"N",
 * the face photo as Base64 JPEG and how often it was uploaded, the authorization token).
 * getUserToken issues a new token and the door QR code carries it, so each refresh voids the code
 * before. Pay registration is done at the park's billing system, which is not here: it answers
 * "N" (not open) unless a test changes the state.
 */
public class CardRoutes {

    public static void register(StubServer s) {
        s.on("/one-card/api/getUserToken", true, r -> {
            account(s, r).addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            return null;
        });
        s.on("/one-card/api/openDoorByQrCode", true, r -> {
            JsonObject account = account(s, r);
            if (!account.has("token")) {
                throw new StubServer.ApiError(StubServer.CODE_ERROR, "授权已失效，请刷新");
            }
            JsonObject res = new JsonObject();
            res.addProperty("qrCode", qrCode(account));
            return res;
        });
        s.on("/one-card/api/getC3PayStatus", true, r -> {
            JsonObject account = account(s, r);
            boolean open = "Y".equals(account.get("isRegisted").getAsString());
            JsonObject res = new JsonObject();
            res.add("cardID", account.get("cardID"));
            res.add("blueToothNo", account.get("blueToothNo"));
            res.add("carNo", account.get("carNo"));
            res.add("companyName", r.user.get("enterpriseName"));
            res.add("empNO", r.user.get("emp_no"));
            res.add("empName", r.user.get("true_name"));
            res.addProperty("empSex", "1".equals(r.user.get("gender").getAsString()) ? "男" : "女");
            res.add("phoneNO", r.user.get("phone"));
            res.add("isRegisted", account.get("isRegisted"));
            res.addProperty("tips", open ? "一卡通支付已开通，可在园区食堂、便利店扫码消费"
                    : "一卡通支付未开通，请按开通指引办理后扫码消费");
            return res;
        });
        s.on("/one-card/api/checkFace", true, r -> {
            JsonObject res = new JsonObject();
            res.addProperty("exists", account(s, r).get("photo").isJsonNull() ? "0" : "1");
            return res;
        });
        s.on("/one-card/api/getEmpPhoto", true, r -> {
            JsonObject account = account(s, r);
            int left = s.seed().getAsJsonObject("card").get("maxUploads").getAsInt() - account.get("uploads").getAsInt();
            JsonObject res = new JsonObject();
            res.add("data", account.get("photo"));
            if (account.get("photo").isJsonNull()) {
                res.addProperty("num", 0);
                res.addProperty("tips", "请上传本人近期正面免冠照片，用于园区门禁人脸识别");
            } else if (left > 0) {
                res.addProperty("num", 1);
                res.addProperty("tips", "照片已上传，还可修改" + left + "次");
            } else {
                res.addProperty("num", 2);
                res.addProperty("tips", "照片已提交，如需修改请联系园区管理处");
            }
            return res;
        });
        s.on("/one-card/api/saveOrUpdatePhotoImage", true, r -> {
            JsonObject account = account(s, r);
            if (account.get("uploads").getAsInt() >= s.seed().getAsJsonObject("card").get("maxUploads").getAsInt()) {
                throw new StubServer.ApiError(StubServer.CODE_ERROR, "照片已提交，不可修改");
            }
            byte[] jpeg;
            try {
                jpeg = Base64.getMimeDecoder().decode(r.str("base64"));
            } catch (IllegalArgumentException | NullPointerException e) {
                jpeg = new byte[0];
            }
            if (jpeg.length < 3 || (jpeg[0] & 0xFF) != 0xFF || (jpeg[1] & 0xFF) != 0xD8) {
                throw new StubServer.ApiError(StubServer.CODE_ERROR, "照片格式不正确，请重新选择");
            }
            account.addProperty("photo", Base64.getEncoder().encodeToString(jpeg));
            account.addProperty("uploads", account.get("uploads").getAsInt() + 1);
            return null;
        });
    }

    /** The payload of the user's door QR code: the card number and the current token. */
    public static String qrCode(JsonObject account) {
        return "QHC3:" + account.get("cardID").getAsString() + ":" + account.get("token").getAsString();
    }

    /** The one-card account of the logged-in user. */
    public static JsonObject account(StubServer s, StubServer.Request r) {
        return account(s, r.user.get("id").getAsString());
    }

    public static JsonObject account(StubServer s, String userId) {
        for (JsonElement e : s.seed().getAsJsonObject("card").getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(StubServer.CODE_ERROR, "未开通一卡通，请先完成企业认证");
    }
}
