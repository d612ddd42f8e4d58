// Stand-in for the app's backend: lift and toilet endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * State under the seed's "lift" key: areas with floors (bottom to top) and lifts (current floor code,
 * status "0" stopped / "1" up / "2" down, stops still to serve), the common routes and the call counts
 * of each user, and the toilets (stalls "0" free / "1" used, per gender "1" men / "0" women).
 * A lift moves one floor toward its next stop each time its area's status is asked for.
 */
public class LiftRoutes {

    public static void register(StubServer s) {
        s.on("/parkapi/liftCommon/getStoreyAreaList", true, r -> {
            JsonObject area = area(s, r.query.get("areaType"));
            JsonArray list = new JsonArray();
            for (JsonElement e : area.getAsJsonArray("floors")) {
                JsonObject floor = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", floor.get("code").getAsString());
                item.addProperty("area_type", area.get("areaType").getAsString());
                item.addProperty("code", floor.get("code").getAsString());
                item.addProperty("storey_name", floor.get("storeyName").getAsString());
                list.add(item);
            }
            return listOf(list);
        });
        s.on("/parkapi/liftCommon/callLift", true, r -> callLift(s, r));
        s.on("/BildingContrl/liftInfo", true, r -> liftInfo(s, r));
        s.on("/parkapi/liftCommon/getCommonLiftList", true, r -> {
            JsonObject res = listOf(userItems(lift(s).getAsJsonArray("commonLifts"), r));
            res.addProperty("upLimit", lift(s).get("upLimit").getAsInt());
            return res;
        });
        s.on("/BildingContrl/getCommenLift", true, r -> {
            JsonObject most = null;
            for (JsonElement e : userItems(lift(s).getAsJsonArray("history"), r)) {
                if (most == null || e.getAsJsonObject().get("num").getAsInt() > most.get("num").getAsInt()) {
                    most = e.getAsJsonObject();
                }
            }
            JsonObject res = new JsonObject();
            if (most != null) {
                JsonObject route = new JsonObject();
                route.add("area", most.get("area"));
                route.add("from_floor", most.get("fromFloor"));
                route.add("to_floor", most.get("toFloor"));
                route.add("start_name", most.get("startName"));
                route.add("end_name", most.get("endName"));
                res.add("list", route);
            }
            return res;
        });
        s.on("/parkapi/liftCommon/saveCommonLift", true, r -> {
            JsonObject area = area(s, r.str("area"));
            checkRoute(area, r.str("fromFloor"), r.str("toFloor"));
            JsonArray routes = lift(s).getAsJsonArray("commonLifts");
            JsonObject route;
            if (r.str("id") == null || r.str("id").isEmpty()) {
                int limit = lift(s).get("upLimit").getAsInt();
                if (userItems(routes, r).size() >= limit) {
                    throw new StubServer.ApiError(StubServer.CODE_ERROR, "最多添加" + limit + "个常用呼梯");
                }
                route = new JsonObject();
                route.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
                route.add("userId", r.user.get("id"));
                route.addProperty("num", 0);
                routes.add(route);
            } else {
                route = userRoute(s, r, r.str("id"));
            }
            route.addProperty("area", r.str("area"));
            route.addProperty("fromFloor", r.str("fromFloor"));
            route.addProperty("toFloor", r.str("toFloor"));
            route.addProperty("startName", r.str("startName"));
            route.addProperty("endName", r.str("endName"));
            route.addProperty("titleName", area.get("name").getAsString() + " " + r.str("startName") + "-" + r.str("endName"));
            return null;
        });
        s.on("/parkapi/liftCommon/delCommonLift/{id}", true, r -> {
            lift(s).getAsJsonArray("commonLifts").remove(userRoute(s, r, r.query.get("id")));
            return null;
        });
        s.on("/parkapi/deviceNew/getToiletList", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : lift(s).getAsJsonArray("toilets")) {
                JsonObject toilet = e.getAsJsonObject();
                if (!toilet.get("gender").getAsString().equals(r.query.get("status"))) {
                    continue;
                }
                int free = 0;
                for (JsonElement stall : toilet.getAsJsonArray("stalls")) {
                    free += "0".equals(stall.getAsString()) ? 1 : 0;
                }
                JsonObject item = new JsonObject();
                item.add("name", toilet.get("name"));
                item.addProperty("freeNum", free);
                item.addProperty("totalNum", toilet.getAsJsonArray("stalls").size());
                list.add(item);
            }
            return listOf(list);
        });
    }

    /** Sends the nearest idle lift (else the nearest) to the start floor, then to the end floor. */
    private static Object callLift(StubServer s, StubServer.Request r) {
        JsonObject area = area(s, r.str("area"));
        String from = r.str("startFloor");
        String to = r.str("endFloor");
        checkRoute(area, from, to);
        int start = floorIndex(area, from);
        JsonObject best = null;
        for (JsonElement e : area.getAsJsonArray("lifts")) {
            JsonObject lift = e.getAsJsonObject();
            if (best == null || rank(area, lift, start) < rank(area, best, start)) {
                best = lift;
            }
        }
        best.getAsJsonArray("stops").add(from);
        best.getAsJsonArray("stops").add(to);
        updateStatus(area, best);

        JsonObject call = new JsonObject();
        call.add("userId", r.user.get("id"));
        call.add("area", area.get("areaType"));
        call.add("lift", best.get("no"));
        call.addProperty("fromFloor", from);
        call.addProperty("toFloor", to);
        JsonArray calls = lift(s).getAsJsonArray("calls");
        calls.remove(lastCall(s, r, null));
        calls.add(call);

        JsonObject used = null;
        for (JsonElement e : userItems(lift(s).getAsJsonArray("history"), r)) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("area").getAsString().equals(area.get("areaType").getAsString())
                    && h.get("fromFloor").getAsString().equals(from) && h.get("toFloor").getAsString().equals(to)) {
                used = h;
            }
        }
        if (used == null) {
            used = new JsonObject();
            used.add("userId", r.user.get("id"));
            used.add("area", area.get("areaType"));
            used.addProperty("fromFloor", from);
            used.addProperty("toFloor", to);
            used.add("startName", floor(area, from).get("storeyName"));
            used.add("endName", floor(area, to).get("storeyName"));
            used.addProperty("num", 0);
            lift(s).getAsJsonArray("history").add(used);
        }
        used.addProperty("num", used.get("num").getAsInt() + 1);

        JsonObject res = new JsonObject();
        res.add("value", best.get("no"));
        return res;
    }

    /** Moves the area's lifts one floor, then reports them with the user's last call in the area. */
    private static Object liftInfo(StubServer s, StubServer.Request r) {
        String areaId = r.str("areaId");
        JsonObject call = lastCall(s, r, areaId == null || areaId.isEmpty() ? null : areaId);
        JsonObject res = new JsonObject();
        JsonArray list = new JsonArray();
        if (areaId == null || areaId.isEmpty()) {
            areaId = call == null ? null : call.get("area").getAsString();
        }
        if (areaId != null) {
            JsonObject area = area(s, areaId);
            for (JsonElement e : area.getAsJsonArray("lifts")) {
                JsonObject lift = e.getAsJsonObject();
                JsonArray stops = lift.getAsJsonArray("stops");
                if (stops.size() > 0) {
                    int at = floorIndex(area, lift.get("floor").getAsString());
                    int next = floorIndex(area, stops.get(0).getAsString());
                    at += Integer.signum(next - at);
                    lift.add("floor", floorAt(area, at).get("code"));
                    if (at == next) {
                        stops.remove(0);
                    }
                    updateStatus(area, lift);
                }
                JsonObject item = new JsonObject();
                item.add("name", lift.get("name"));
                item.add("status", lift.get("status"));
                item.add("floor", floor(area, lift.get("floor").getAsString()).get("storeyName"));
                list.add(item);
            }
            if (call != null) {
                res.add("Dispatch", call.get("lift"));
                res.add("TO_FLOOR", floor(area, call.get("toFloor").getAsString()).get("level"));
                JsonArray recommend = new JsonArray();
                for (JsonElement e : area.getAsJsonArray("lifts")) {
                    JsonObject lift = e.getAsJsonObject();
                    if (lift.getAsJsonArray("stops").size() == 0 && !lift.get("no").equals(call.get("lift"))) {
                        recommend.add(lift.get("no"));
                    }
                }
                res.add("Recommend", recommend);
            }
        }
        res.add("list", list);
        return res;
    }

    private static JsonObject lift(StubServer s) {
        return s.seed().getAsJsonObject("lift");
    }

    private static JsonObject area(StubServer s, String areaType) {
        for (JsonElement e : lift(s).getAsJsonArray("areas")) {
            if (e.getAsJsonObject().get("areaType").getAsString().equals(areaType)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(StubServer.CODE_ERROR, "区域不存在");
    }

    private static void checkRoute(JsonObject area, String from, String to) {
        if (floorIndex(area, from) < 0 || floorIndex(area, to) < 0) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请选择楼层");
        }
        if (from.equals(to)) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "起始楼层与目的楼层不能相同");
        }
    }

    private static int floorIndex(JsonObject area, String code) {
        JsonArray floors = area.getAsJsonArray("floors");
        for (int i = 0; i < floors.size(); i++) {
            if (floors.get(i).getAsJsonObject().get("code").getAsString().equals(code)) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject floorAt(JsonObject area, int index) {
        return area.getAsJsonArray("floors").get(index).getAsJsonObject();
    }

    private static JsonObject floor(JsonObject area, String code) {
        return floorAt(area, floorIndex(area, code));
    }

    /** Idle lifts come first, then the nearer ones. */
    private static int rank(JsonObject area, JsonObject lift, int start) {
        int distance = Math.abs(floorIndex(area, lift.get("floor").getAsString()) - start);
        return (lift.getAsJsonArray("stops").size() == 0 ? 0 : 1000) + distance;
    }

    private static void updateStatus(JsonObject area, JsonObject lift) {
        JsonArray stops = lift.getAsJsonArray("stops");
        int at = floorIndex(area, lift.get("floor").getAsString());
        while (stops.size() > 0 && floorIndex(area, stops.get(0).getAsString()) == at) {
            stops.remove(0);
        }
        if (stops.size() == 0) {
            lift.addProperty("status", "0");
        } else {
            lift.addProperty("status", floorIndex(area, stops.get(0).getAsString()) > at ? "1" : "2");
        }
    }

    private static JsonObject listOf(JsonArray list) {
        JsonObject res = new JsonObject();
        res.add("list", list);
        return res;
    }

    private static JsonArray userItems(JsonArray items, StubServer.Request r) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("userId").equals(r.user.get("id"))) {
                mine.add(e);
            }
        }
        return mine;
    }

    private static JsonObject userRoute(StubServer s, StubServer.Request r, String id) {
        for (JsonElement e : userItems(lift(s).getAsJsonArray("commonLifts"), r)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(StubServer.CODE_ERROR, "常用呼梯不存在");
    }

    /** The user's last call (in this area when one is given), or null. */
    private static JsonObject lastCall(StubServer s, StubServer.Request r, String areaType) {
        for (JsonElement e : userItems(lift(s).getAsJsonArray("calls"), r)) {
            if (areaType == null || e.getAsJsonObject().get("area").getAsString().equals(areaType)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
