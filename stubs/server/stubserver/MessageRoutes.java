// Stand-in for the app's backend: message endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * State under the seed's "messages" key: each message is for one user (userId) or for all (""),
 * has a typeCode (2 work reminder, 3 notice), a msgType (808 meeting, 15 enterprise, other: its
 * page), a title, content and page, and the ids of the users who have read it (readBy). Lists are
 * newest first; the unread count is of the user's work reminders.
 */
public class MessageRoutes {

    public static void register(StubServer s) {
        s.on("/InformationController/getIndexInformation", true, r -> records(notices(s, r), r));
        s.on("/push/information/getInformation", true, r -> {
            String type = r.str("typeCode") != null ? r.str("typeCode") : r.str("infoType");
            String key = r.str("key");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : mine(s, r)) {
                if (String.valueOf(m.get("typeCode").getAsInt()).equals(type)
                        && (key == null || key.isEmpty() || m.get("title").getAsString().contains(key))) {
                    found.add(m);
                }
            }
            int pageNo = r.body.has("pageNo") ? r.body.get("pageNo").getAsInt() : 1;
            int pageSize = r.body.has("pageSize") ? r.body.get("pageSize").getAsInt() : 10;
            int from = Math.min(found.size(), (pageNo - 1) * pageSize);
            return records(found.subList(from, Math.min(found.size(), from + pageSize)), r);
        });
        s.on("/push/information/findInfoDetail", true, r -> {
            JsonObject m = message(s, r, r.str("id"));
            JsonArray readBy = m.getAsJsonArray("readBy");
            if (!readBy.contains(r.user.get("id"))) {
                readBy.add(r.user.get("id"));
            }
            JsonObject res = new JsonObject();
            res.add("title", m.get("title"));
            res.add("contentUrl", m.get("contentUrl"));
            res.add("publishtime", m.get("publishtime"));
            res.addProperty("readNum", readBy.size());
            res.addProperty("thumbupNum", 0);
            return res;
        });
        s.on("/push/information/allRead", true, r -> {
            for (JsonObject m : mine(s, r)) {
                if (String.valueOf(m.get("typeCode").getAsInt()).equals(r.str("category"))
                        && !m.getAsJsonArray("readBy").contains(r.user.get("id"))) {
                    m.getAsJsonArray("readBy").add(r.user.get("id"));
                }
            }
            return null;
        });
        s.on("/push/information/unReadNum", true, r -> {
            int unread = 0;
            for (JsonObject m : mine(s, r)) {
                if (m.get("typeCode").getAsInt() == 2 && !m.getAsJsonArray("readBy").contains(r.user.get("id"))) {
                    unread++;
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("unReadNum", unread);
            return res;
        });
    }

    /** The notices (typeCode 3) a user (or a guest: null user) sees, newest first. */
    static List<JsonObject> notices(StubServer s, StubServer.Request r) {
        List<JsonObject> notices = new ArrayList<>();
        for (JsonObject m : mine(s, r)) {
            if (m.get("typeCode").getAsInt() == 3) {
                notices.add(m);
            }
        }
        return notices;
    }

    private static List<JsonObject> mine(StubServer s, StubServer.Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.seed().getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            String userId = m.get("userId").getAsString();
            if (userId.isEmpty() || (r.user != null && userId.equals(r.user.get("id").getAsString()))) {
                list.add(m);
            }
        }
        list.sort((a, b) -> b.get("pushTime").getAsString().compareTo(a.get("pushTime").getAsString()));
        return list;
    }

    private static JsonObject message(StubServer s, StubServer.Request r, String id) {
        for (JsonObject m : mine(s, r)) {
            if (m.get("id").getAsString().equals(id)) {
                return m;
            }
        }
        throw new StubServer.ApiError(StubServer.CODE_ERROR, "消息不存在");
    }

    private static JsonObject records(List<JsonObject> messages, StubServer.Request r) {
        JsonArray records = new JsonArray();
        for (JsonObject m : messages) {
            JsonObject item = m.deepCopy();
            item.remove("readBy");
            item.remove("userId");
            item.addProperty("isRead", r.user != null && m.getAsJsonArray("readBy").contains(r.user.get("id")) ? 1 : 0);
            item.add("url", m.get("contentUrl"));
            records.add(item);
        }
        JsonObject res = new JsonObject();
        res.add("records", records);
        return res;
    }
}
