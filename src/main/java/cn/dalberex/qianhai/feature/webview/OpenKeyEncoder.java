/*
 * Builds an OpenKey for the current session user, serializes it with Gson and returns single-line
 * Base64 of the UTF-8 JSON. If encoding throws, it returns an empty string.
 */
package cn.dalberex.qianhai.feature.webview;

import android.util.Base64;

import cn.dalberex.qianhai.db.bean.UserInfo;

import com.google.gson.Gson;

import app.api.UserSession;

import java.nio.charset.StandardCharsets;

public class OpenKeyEncoder {
    public static String getEncodedOpenKey(){
        OpenKey openKey = buildOpenKey(UserSession.getInstance().getUserInfo());
        Gson gson = new Gson();
        String encodedOpenKey = "";
        try {
            String json = gson.toJson(openKey);
            encodedOpenKey = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedOpenKey;
    }
    private static OpenKey buildOpenKey(UserInfo userInfo){
        OpenKey openKey = new OpenKey();
        openKey.setEncodeType("0");
        // With no logged-in user only encodeType is set. Gson skips null fields by default, so the
        // JSON is {"encodeType":"0"}.
        if(userInfo != null){
            openKey.setUsername(userInfo.getUsername());
            openKey.setPassword("");
            openKey.setOpenId(userInfo.getId());
            openKey.setParkscode("");
            openKey.setPrivate_userid("");
        }
        return openKey;
    }
}
