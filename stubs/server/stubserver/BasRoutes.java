// Stand-in for the app's backend: building control endpoints (regions, devices, doors, scene modes, usage logs).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * State under the seed's "bas" key, over the floors and areas of "buildings": each area (region) has a
 * system type (floorType), a command delay (loadingTime) and a temperature range; devices belong to an
 * area (a lamp group holds its member lamps); doors count their openings; scene modes belong to a user
 * (at most modeLimit each) and hold target attribute values per device. A command on a device changes
 * its attributes: air C power, SET temperature, MS mode, FS fan; curtain C 1 open / 0 close / 255 pause,
 * which moves "position"; lamp OC on/off and S brightness, kept in step.
 */
public class BasRoutes {

    public static void register(StubServer s) {
        s.on("/parkapi/device/allFloor", true, r -> floors(s, false));
        s.on("/parkapi/deviceNew/allFloor", true, r -> floors(s, true));
        s.on("/BildingContrl/getUserAuthArea", true, r -> {
            JsonObject res = new JsonObject();
            JsonElement floors = bas(s).getAsJsonObject("adminFloors").get(r.user.get("id").getAsString());
            res.add("list", floors == null ? new JsonArray() : floors);
            return res;
        });
        s.on("/parkapi/device/allDeviceForFloorWithType", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject device : devices(s, r.str("id"), r.str("type"))) {
                list.add(view(s, device));
            }
            return deviceList(s, r.str("id"), list);
        });
        s.on("/parkapi/deviceNew/getGroupDeviceById", true, r -> {
            JsonObject group = device(s, r.query.get("systemId"));
            JsonArray list = new JsonArray();
            if (group.has("members")) {
                for (JsonElement e : group.getAsJsonArray("members")) {
                    list.add(view(s, e.getAsJsonObject()));
                }
            }
            return deviceList(s, group.get("areaId").getAsString(), list);
        });
        s.on("/parkapi/deviceNew/queryStatusByKey", true, r -> view(s, device(s, r.query.get("systemId"))));
        s.on("/parkapi/device/operateDevice", true, r -> {
            String deviceKey = r.str("deviceKey");
            List<JsonObject> targets = new ArrayList<>();
            if (deviceKey == null || deviceKey.isEmpty()) {
                for (JsonObject device : devices(s, r.str("systemId"), r.str("type"))) {
                    if (device.get("online").getAsBoolean()) {
                        targets.add(device);
                    }
                }
                if (targets.isEmpty()) {
                    throw new StubServer.ApiError(StubServer.CODE_ERROR, "该区域没有可控制的设备");
                }
            } else {
                JsonObject device = device(s, r.str("systemId"));
                if (!device.get("online").getAsBoolean()) {
                    throw new StubServer.ApiError(StubServer.CODE_ERROR, device.get("name").getAsString() + "已离线，操作失败");
                }
                targets.add(device);
            }
            JsonArray attributes = r.body.getAsJsonArray("attributes");
            for (JsonObject device : targets) {
                apply(s, device, attributes);
            }
            return null;
        });
        s.on("/parkapi/device/getDoorListById", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : bas(s).getAsJsonArray("doors")) {
                JsonObject door = e.getAsJsonObject();
                if (door.get("areaId").getAsString().equals(r.query.get("id"))) {
                    JsonObject item = new JsonObject();
                    item.add("id", door.get("id"));
                    item.add("name", door.get("name"));
                    list.add(item);
                }
            }
            JsonObject res = new JsonObject();
            res.add("list", list);
            return res;
        });
        s.on("/BildingContrl/openDoor", true, r -> {
            for (JsonElement e : bas(s).getAsJsonArray("doors")) {
                JsonObject door = e.getAsJsonObject();
                if (door.get("id").getAsString().equals(r.str("doorKey"))) {
                    door.addProperty("openCount", door.get("openCount").getAsInt() + 1);
                    door.add("openedBy", r.user.get("id"));
                    return null;
                }
            }
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "门禁不存在");
        });
        s.on("/parkapi/commonMode/selectModeNew", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject mode : userModes(s, r)) {
                if (mode.get("areaId").getAsString().equals(r.str("areaId"))) {
                    list.add(mode);
                }
            }
            JsonObject res = new JsonObject();
            res.add("maxNum", bas(s).get("modeLimit"));
            res.addProperty("areaImg", "");
            res.add("list", list);
            return res;
        });
        s.on("/parkapi/commonMode/selectMode", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject mode : userModes(s, r)) {
                list.add(mode);
            }
            JsonObject res = new JsonObject();
            res.add("maxNum", bas(s).get("modeLimit"));
            res.add("list", list);
            return res;
        });
        s.on("/parkapi/commonMode/selectDevice", true, r -> userMode(s, r, r.str("id")));
        s.on("/parkapi/commonMode/deleteMode", true, r -> {
            bas(s).getAsJsonArray("modes").remove(userMode(s, r, r.str("id")));
            return null;
        });
        s.on("/parkapi/commonMode/saveMode", true, r -> saveMode(s, r));
        s.on("/parkapi/commonMode/operateMode", true, r -> {
            JsonObject mode = userMode(s, r, r.str("id"));
            for (String slot : new String[]{"airList", "curtainList", "lampList"}) {
                for (JsonElement e : mode.getAsJsonArray(slot)) {
                    JsonObject target = e.getAsJsonObject();
                    JsonObject device = device(s, target.get("systemId").getAsString());
                    if (device.get("online").getAsBoolean()) {
                        apply(s, device, target.getAsJsonArray("attributeList"));
                    }
                }
            }
            return null;
        });
        s.on("/userinfo/appLogin/updateUserInfo", true, r -> {
            for (String field : new String[]{"nickName", "true_name", "gender", "birthday", "headPortrait",
                    "buildingId", "buildingName", "regionId", "regionName"}) {
                if (r.body.has(field)) {
                    r.user.add(field, r.body.get(field));
                }
            }
            return null;
        });
        s.on("/data/datacollection/building", true, r -> {
            JsonObject log = r.body.deepCopy();
            log.add("userId", r.user.get("id"));
            bas(s).getAsJsonArray("logs").add(log);
            return null;
        });
    }

    private static JsonObject bas(StubServer s) {
        return s.seed().getAsJsonObject("bas");
    }

    /** The floors of every building with their areas (AllFloorRes, or AreaRes with the map page). */
    private static JsonObject floors(StubServer s, boolean withMap) {
        JsonArray list = new JsonArray();
        for (JsonElement b : s.seed().getAsJsonArray("buildings")) {
            for (JsonElement f : b.getAsJsonObject().getAsJsonArray("floors")) {
                JsonObject floor = f.getAsJsonObject().deepCopy();
                for (JsonElement a : floor.getAsJsonArray("areaList")) {
                    JsonObject area = a.getAsJsonObject();
                    JsonObject region = region(s, area.get("systemId").getAsString());
                    area.add("lowTemp", region.get("lowTemp"));
                    area.add("maxTemp", region.get("maxTemp"));
                }
                list.add(floor);
            }
        }
        JsonObject res = new JsonObject();
        if (withMap) {
            res.addProperty("mapUrl", s.baseUrl() + "h5/basmap.html");
        }
        res.add("list", list);
        return res;
    }

    private static JsonObject region(StubServer s, String areaId) {
        JsonObject region = bas(s).getAsJsonObject("regions").getAsJsonObject(areaId);
        if (region == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "区域不存在");
        }
        return region;
    }

    /** The floor that holds an area, or null. */
    private static String floorOf(StubServer s, String areaId) {
        for (JsonElement b : s.seed().getAsJsonArray("buildings")) {
            for (JsonElement f : b.getAsJsonObject().getAsJsonArray("floors")) {
                for (JsonElement a : f.getAsJsonObject().getAsJsonArray("areaList")) {
                    if (a.getAsJsonObject().get("systemId").getAsString().equals(areaId)) {
                        return f.getAsJsonObject().get("systemId").getAsString();
                    }
                }
            }
        }
        return null;
    }

    /** The devices of an area, or of every area of a floor, of one type (all types when none is given). */
    private static List<JsonObject> devices(StubServer s, String areaOrFloorId, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : bas(s).getAsJsonArray("devices")) {
            JsonObject device = e.getAsJsonObject();
            String areaId = device.get("areaId").getAsString();
            boolean inPlace = areaId.equals(areaOrFloorId) || areaOrFloorId != null && areaOrFloorId.equals(floorOf(s, areaId));
            if (inPlace && (type == null || type.isEmpty() || device.get("deviceType").getAsString().equals(type))) {
                list.add(device);
            }
        }
        return list;
    }

    /** A device or a lamp group member by its systemId. */
    private static JsonObject device(StubServer s, String systemId) {
        for (JsonElement e : bas(s).getAsJsonArray("devices")) {
            JsonObject device = e.getAsJsonObject();
            if (device.get("systemId").getAsString().equals(systemId)) {
                return device;
            }
            if (device.has("members")) {
                for (JsonElement m : device.getAsJsonArray("members")) {
                    if (m.getAsJsonObject().get("systemId").getAsString().equals(systemId)) {
                        return m.getAsJsonObject();
                    }
                }
            }
        }
        throw new StubServer.ApiError(StubServer.CODE_ERROR, "设备不存在");
    }

    /** A device as the app's list sees it (BasDeviceListRes.ListBean). */
    private static JsonObject view(StubServer s, JsonObject device) {
        JsonObject item = device.deepCopy();
        item.remove("members");
        String areaId = device.get("areaId").getAsString();
        item.addProperty("floorSysId", floorOf(s, areaId));
        item.add("floorType", region(s, areaId).get("floorType"));
        return item;
    }

    private static JsonObject deviceList(StubServer s, String areaOrFloorId, JsonArray list) {
        JsonObject region = bas(s).getAsJsonObject("regions").getAsJsonObject(areaOrFloorId);
        JsonObject res = new JsonObject();
        res.add("list", list);
        res.add("floorType", region == null ? null : region.get("floorType"));
        res.addProperty("loadingTime", region == null ? 1 : region.get("loadingTime").getAsInt());
        return res;
    }

    /** Sets the attributes on the device (and on a group's members). */
    private static void apply(StubServer s, JsonObject device, JsonArray attributes) {
        for (JsonElement e : attributes) {
            String key = e.getAsJsonObject().get("key").getAsString();
            String value = e.getAsJsonObject().get("value").getAsString();
            if (key.equals("SET")) {
                JsonObject region = region(s, device.get("areaId").getAsString());
                int temp = Integer.parseInt(value);
                if (temp < region.get("lowTemp").getAsInt() || temp > region.get("maxTemp").getAsInt()) {
                    throw new StubServer.ApiError(StubServer.CODE_ERROR, "温度超出可设置范围");
                }
            }
            set(device, key, value);
            if (key.equals("S")) {
                set(device, "OC", Integer.parseInt(value) > 0 ? "1" : "0");
            } else if (key.equals("OC") && has(device, "S")) {
                set(device, "S", value.equals("1") ? "100" : "0");
            } else if (key.equals("C") && device.get("deviceType").getAsString().equals("curtain") && !value.equals("255")) {
                device.addProperty("position", value.equals("1") ? 100 : 0);
            }
        }
        if (device.has("members")) {
            for (JsonElement m : device.getAsJsonArray("members")) {
                apply(s, m.getAsJsonObject(), attributes);
            }
        }
    }

    private static boolean has(JsonObject device, String key) {
        for (JsonElement e : device.getAsJsonArray("attributeList")) {
            if (e.getAsJsonObject().get("key").getAsString().equals(key)) {
                return true;
            }
        }
        return false;
    }

    private static void set(JsonObject device, String key, String value) {
        for (JsonElement e : device.getAsJsonArray("attributeList")) {
            if (e.getAsJsonObject().get("key").getAsString().equals(key)) {
                e.getAsJsonObject().addProperty("value", value);
                return;
            }
        }
    }

    private static List<JsonObject> userModes(StubServer s, StubServer.Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : bas(s).getAsJsonArray("modes")) {
            if (e.getAsJsonObject().get("userId").equals(r.user.get("id"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject userMode(StubServer s, StubServer.Request r, String id) {
        for (JsonObject mode : userModes(s, r)) {
            if (mode.get("id").getAsString().equals(id)) {
                return mode;
            }
        }
        throw new StubServer.ApiError(StubServer.CODE_ERROR, "模式不存在");
    }

    private static Object saveMode(StubServer s, StubServer.Request r) {
        String name = r.str("modeName");
        if (name == null || name.trim().isEmpty()) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请输入模式名称");
        }
        String areaId = null;
        for (String slot : new String[]{"airList", "curtainList", "lampList"}) {
            JsonArray devices = r.body.getAsJsonArray(slot);
            if (devices != null && devices.size() > 0 && areaId == null) {
                areaId = device(s, devices.get(0).getAsJsonObject().get("systemId").getAsString()).get("areaId").getAsString();
            }
        }
        if (areaId == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请添加设备");
        }
        JsonObject mode;
        String id = r.str("id");
        if (id == null || id.isEmpty()) {
            int limit = bas(s).get("modeLimit").getAsInt();
            if (userModes(s, r).size() >= limit) {
                throw new StubServer.ApiError(StubServer.CODE_ERROR, "最多添加" + limit + "个常用模式");
            }
            mode = new JsonObject();
            mode.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
            mode.add("userId", r.user.get("id"));
            mode.addProperty("dfId", UUID.randomUUID().toString().replace("-", ""));
            mode.addProperty("modeType", "1");
            mode.addProperty("modeUrl", "");
            mode.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            bas(s).getAsJsonArray("modes").add(mode);
        } else {
            mode = userMode(s, r, id);
        }
        mode.addProperty("areaId", areaId);
        mode.addProperty("modeName", name.trim());
        for (String slot : new String[]{"airList", "curtainList", "lampList"}) {
            JsonArray devices = r.body.getAsJsonArray(slot);
            mode.add(slot, devices == null ? new JsonArray() : devices);
        }
        return null;
    }
}
