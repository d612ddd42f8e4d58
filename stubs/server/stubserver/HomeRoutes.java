// Stand-in for the app's backend: home endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * State under the seed's "home" key: the banners, the function catalogue and each user's chosen
 * functions (by menuId, in order; "default" for users who chose none), the doors and scene modes
 * of the home cards (a door counts its openings, a run mode is added to "runModes"), the single
 * image and activity cards, the weather, and the usage logs. The home cards are built per user:
 * a guest sees the banners, notices, default functions, image and activities; a user with an
 * enterprise also the lift, door and mode cards.
 */
public class HomeRoutes {

    public static void register(StubServer s) {
        s.on("/homepage/showIndex", false, r -> index(s, r));
        s.on("/weather/getWeather", false, r -> images(s, home(s).getAsJsonObject("weather").deepCopy(), "icon"));
        s.on("/BannerController/findBannerDetail", false, r -> {
            for (JsonElement e : home(s).getAsJsonArray("banners")) {
                JsonObject banner = e.getAsJsonObject();
                if (banner.get("id").getAsString().equals(r.str("bannerId"))) {
                    banner.addProperty("views", banner.get("views").getAsInt() + 1);
                    return null;
                }
            }
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "轮播图不存在");
        });
        StubServer.Handler basLog = s.handler("/data/datacollection/building");
        s.on("/data/datacollection/building", false, r -> {
            JsonObject log = r.body.deepCopy();
            log.add("userId", r.user == null ? null : r.user.get("id"));
            home(s).getAsJsonArray("logs").add(log);
            return r.user == null ? null : basLog.handle(r);
        });
        s.on("/homepage/getMoreInfo", true, r -> {
            JsonArray groups = new JsonArray();
            JsonObject mine = new JsonObject();
            mine.addProperty("menuTypeId", "1000");
            mine.addProperty("name", "我的应用");
            mine.add("list", myFunctions(s, r));
            groups.add(mine);
            for (JsonElement e : home(s).getAsJsonArray("functions")) {
                JsonObject group = e.getAsJsonObject().deepCopy();
                for (JsonElement f : group.getAsJsonArray("list")) {
                    images(s, f.getAsJsonObject(), "icon");
                }
                groups.add(group);
            }
            JsonObject res = new JsonObject();
            res.add("result", groups);
            return res;
        });
        s.on("/homepage/editMyApplication", true, r -> {
            JsonArray menus = r.body.getAsJsonArray("menus");
            if (menus == null || menus.size() < 4) {
                throw new StubServer.ApiError(StubServer.CODE_ERROR, "最少设置四个常用应用");
            }
            if (menus.size() > 8) {
                throw new StubServer.ApiError(StubServer.CODE_ERROR, "最多设置八个服务");
            }
            JsonArray chosen = new JsonArray();
            for (int sort = 1; sort <= menus.size(); sort++) {
                for (JsonElement e : menus) {
                    JsonObject menu = e.getAsJsonObject();
                    if (menu.get("sort").getAsString().equals(String.valueOf(sort))) {
                        function(s, menu.get("menuId").getAsString());
                        chosen.add(menu.get("menuId"));
                    }
                }
            }
            home(s).getAsJsonObject("myFunctions").add(r.user.get("id").getAsString(), chosen);
            return null;
        });
        // the home cards' doors and modes; others are the control tab's (BasRoutes)
        StubServer.Handler basDoor = s.handler("/BildingContrl/openDoor");
        s.on("/BildingContrl/openDoor", true, r -> {
            for (JsonElement e : home(s).getAsJsonArray("doors")) {
                JsonObject door = e.getAsJsonObject();
                if (door.get("doorKey").getAsString().equals(r.str("doorKey"))) {
                    door.addProperty("openCount", door.get("openCount").getAsInt() + 1);
                    return null;
                }
            }
            return basDoor.handle(r);
        });
        StubServer.Handler basMode = s.handler("/parkapi/commonMode/operateMode");
        s.on("/parkapi/commonMode/operateMode", true, r -> {
            for (JsonElement e : home(s).getAsJsonArray("modes")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.str("id"))) {
                    JsonObject run = new JsonObject();
                    run.add("userId", r.user.get("id"));
                    run.addProperty("id", r.str("id"));
                    home(s).getAsJsonArray("runModes").add(run);
                    return null;
                }
            }
            return basMode.handle(r);
        });
    }

    private static Object index(StubServer s, StubServer.Request r) {
        JsonObject home = home(s);
        boolean worker = r.user != null && !r.user.get("enterpriseId").getAsString().isEmpty();
        JsonArray cards = new JsonArray();
        cards.add(card("1001", "轮播图", images(s, home.getAsJsonArray("banners").deepCopy(), "imgUrl")));
        JsonArray notices = new JsonArray();
        for (JsonObject message : MessageRoutes.notices(s, r)) {
            JsonObject notice = new JsonObject();
            notice.add("id", message.get("id"));
            notice.add("title", message.get("title"));
            notice.add("url", message.get("contentUrl"));
            notice.addProperty("typeCode", String.valueOf(message.get("typeCode").getAsInt()));
            notices.add(notice);
        }
        cards.add(card("19", "通知公告", notices));
        cards.add(card("1002", "常用应用", myFunctions(s, r)));
        if (worker) {
            JsonObject lift = card("1003", "智能梯控", new JsonArray());
            JsonObject most = null;
            for (JsonElement e : s.seed().getAsJsonObject("lift").getAsJsonArray("history")) {
                JsonObject h = e.getAsJsonObject();
                if (h.get("userId").equals(r.user.get("id")) && (most == null || h.get("num").getAsInt() > most.get("num").getAsInt())) {
                    most = h;
                }
            }
            if (most != null) {
                lift.add("area", most.get("area"));
                lift.add("fromCode", most.get("fromFloor"));
                lift.add("toCode", most.get("toFloor"));
                lift.add("fromFloor", most.get("startName"));
                lift.add("toFloor", most.get("endName"));
            }
            for (JsonElement e : s.seed().getAsJsonObject("lift").getAsJsonArray("commonLifts")) {
                JsonObject route = e.getAsJsonObject();
                if (route.get("userId").equals(r.user.get("id"))) {
                    JsonObject item = new JsonObject();
                    item.add("titleName", route.get("titleName"));
                    item.add("area", route.get("area"));
                    item.add("fromCode", route.get("fromFloor"));
                    item.add("toCode", route.get("toFloor"));
                    lift.getAsJsonArray("list").add(item);
                }
            }
            cards.add(lift);
            cards.add(card("1004", "常用门禁", home.getAsJsonArray("doors").deepCopy()));
            cards.add(card("1005", "场景模式", images(s, home.getAsJsonArray("modes").deepCopy(), "modeUrl")));
        }
        cards.add(card("32", "活动", images(s, home.getAsJsonArray("images").deepCopy(), "imgUrl")));
        cards.add(card("33", "园区活动", images(s, home.getAsJsonArray("activities").deepCopy(), "imgUrl")));
        JsonObject res = new JsonObject();
        res.addProperty("tower", "A座");
        res.add("pmValue", home.get("pmValue"));
        res.add("airQuality", home.get("airQuality"));
        res.add("list", cards);
        return res;
    }

    private static JsonObject card(String serverCode, String name, JsonArray list) {
        JsonObject card = new JsonObject();
        card.addProperty("menuTypeId", serverCode);
        card.addProperty("name", name);
        card.add("list", list);
        return card;
    }

    /** The user's chosen functions (a guest's and a user's who chose none: the default ones). */
    private static JsonArray myFunctions(StubServer s, StubServer.Request r) {
        JsonObject chosen = home(s).getAsJsonObject("myFunctions");
        String key = r.user != null && chosen.has(r.user.get("id").getAsString()) ? r.user.get("id").getAsString() : "default";
        JsonArray list = new JsonArray();
        for (JsonElement id : chosen.getAsJsonArray(key)) {
            list.add(images(s, function(s, id.getAsString()).deepCopy(), "icon"));
        }
        return list;
    }

    private static JsonObject function(StubServer s, String menuId) {
        for (JsonElement g : home(s).getAsJsonArray("functions")) {
            for (JsonElement f : g.getAsJsonObject().getAsJsonArray("list")) {
                if (f.getAsJsonObject().get("menuId").getAsString().equals(menuId)) {
                    return f.getAsJsonObject();
                }
            }
        }
        throw new StubServer.ApiError(StubServer.CODE_ERROR, "应用不存在");
    }

    /** Seed image paths ("/files/...") of this field as URLs on this server. */
    private static JsonArray images(StubServer s, JsonArray items, String field) {
        for (JsonElement e : items) {
            images(s, e.getAsJsonObject(), field);
        }
        return items;
    }

    private static JsonObject images(StubServer s, JsonObject item, String field) {
        String url = item.get(field).getAsString();
        if (url.startsWith("/")) {
            item.addProperty(field, s.baseUrl() + url.substring(1));
        }
        return item;
    }

    private static JsonObject home(StubServer s) {
        return s.seed().getAsJsonObject("home");
    }
}
