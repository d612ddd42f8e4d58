// Stand-in for the app's backend: meeting endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

/**
 * Rooms, their bookings by date and 15-minute slot, and the company users, under the seed key
 * "meeting". A booking is active until it is cancelled or ended (its "status"); its state follows
 * the clock: 3 not started, 4 in progress, 1 over.
 */
public class MeetingRoutes {

    private static final String P = "/MeetingroomPreBookNewController/";

    public static void register(StubServer s) {
        s.on(P + "getMeetingTime", true, r -> {
            JsonObject res = new JsonObject();
            res.addProperty("timestamp", System.currentTimeMillis());
            res.addProperty("startTime", meeting(s).get("startTime").getAsString());
            res.addProperty("endTime", meeting(s).get("endTime").getAsString());
            return res;
        });
        s.on(P + "getMeetingroomPersonNum", true, r -> data(meeting(s).getAsJsonArray("personNums")));
        s.on(P + "findUserList", true, r -> {
            JsonArray users = new JsonArray();
            for (JsonElement e : meeting(s).getAsJsonArray("staff")) {
                JsonObject staff = e.getAsJsonObject();
                if (staff.get("enterpriseId").getAsString().equals(r.user.get("enterpriseId").getAsString())) {
                    JsonObject user = staff.deepCopy();
                    user.remove("enterpriseId");
                    users.add(user);
                }
            }
            JsonObject res = new JsonObject();
            res.add("resultList", users);
            return res;
        });
        s.on(P + "getDatasByRecordTimeAndMeetingroomId", true, r -> {
            JsonObject res = roomInfo(s, room(s, r.str("meetingroomId")));
            res.add("packVO", packs(s, r.str("meetingroomId"), date(r.str("recordDate"))));
            return res;
        });
        s.on(P + "bookMeetingroom", true, r -> book(s, r, false));
        s.on(P + "intelligenceBookMeetingroom", true, r -> book(s, r, true));
        s.on(P + "getDatasByMeetingroomBookId", true, r -> meetingInfo(s, booking(s, r.str("meetingroomBookId")), r.user));
        s.on(P + "addMeetingPerson", true, r -> {
            JsonObject booking = ownBooking(s, r.str("meetingroomBookId"), r.user);
            if (state(booking) == 1) {
                throw new ApiError(StubServer.CODE_ERROR, "会议已结束，无法修改");
            }
            booking.addProperty("subject", requireSubject(r.str("subject")));
            booking.add("userIds", r.body.has("userIds") ? r.body.get("userIds") : new JsonArray());
            return null;
        });
        s.on(P + "meetingInviteInfo", true, r -> {
            JsonObject booking = booking(s, r.str("bookId"));
            if (booking.getAsJsonArray("userIds").size() == 0) {
                throw new ApiError(StubServer.CODE_ERROR, "暂无参会人员");
            }
            booking.addProperty("inviteCount", booking.has("inviteCount") ? booking.get("inviteCount").getAsInt() + 1 : 1);
            return null;
        });
        s.on(P + "myMeetingList", true, r -> {
            int selectType = r.body.has("selectType") ? r.body.get("selectType").getAsInt() : 0;
            int pageNo = r.body.has("pageNo") ? r.body.get("pageNo").getAsInt() : 1;
            int pageSize = r.body.has("pageSize") ? r.body.get("pageSize").getAsInt() : 10;
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject booking : myBookings(s, r.user)) {
                if (selectType == 0 || state(booking) == selectType) {
                    mine.add(booking);
                }
            }
            mine.sort(Comparator.comparingLong(MeetingRoutes::start).reversed());
            JsonArray results = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < mine.size() && i < pageNo * pageSize; i++) {
                JsonObject booking = mine.get(i);
                JsonObject item = new JsonObject();
                item.addProperty("meetingBookId", booking.get("meetingroomBookId").getAsString());
                item.addProperty("bookCode", String.valueOf(state(booking)));
                item.addProperty("bookStatus", statusText(booking));
                item.addProperty("tel", booking.get("tel").getAsString());
                item.addProperty("subject", booking.get("subject").getAsString());
                item.addProperty("meetingroomName", room(s, booking.get("meetingroomId").getAsString()).get("meetingroomName").getAsString());
                item.addProperty("recordTime", booking.get("recordTime").getAsString());
                item.addProperty("startTime", booking.get("startTime").getAsString());
                item.addProperty("endTime", booking.get("endTime").getAsString());
                item.addProperty("bookPerson", booking.get("bookPerson").getAsString());
                item.addProperty("type", isBooker(booking, r.user) ? "1" : "0");
                results.add(item);
            }
            JsonObject res = new JsonObject();
            res.add("results", results);
            return res;
        });
        s.on(P + "updateMeetingStatus", true, r -> {
            JsonObject booking = ownBooking(s, r.str("bookId"), r.user);
            if ("1".equals(r.str("methodType"))) {
                if (state(booking) != 3) {
                    throw new ApiError(StubServer.CODE_ERROR, "会议已开始，无法取消");
                }
                booking.addProperty("status", "cancelled");
            } else {
                if (state(booking) != 4) {
                    throw new ApiError(StubServer.CODE_ERROR, "会议未在进行中，无法结束");
                }
                booking.addProperty("status", "ended");
            }
            JsonObject res = new JsonObject();
            res.addProperty("meetingroomBookId", booking.get("meetingroomBookId").getAsString());
            return res;
        });
        s.on(P + "getListDatasByUserId", true, r -> {
            List<JsonObject> current = new ArrayList<>();
            for (JsonObject booking : myBookings(s, r.user)) {
                if (state(booking) != 1) {
                    current.add(booking);
                }
            }
            current.sort(Comparator.comparingLong(MeetingRoutes::start));
            JsonObject res = new JsonObject();
            if (!current.isEmpty()) {
                JsonObject booking = current.get(0);
                res.addProperty("meetingroomBookId", booking.get("meetingroomBookId").getAsString());
                res.addProperty("meetingroomId", booking.get("meetingroomId").getAsString());
                res.addProperty("bookCode", state(booking));
                res.addProperty("bookStatus", statusText(booking));
                res.addProperty("title", room(s, booking.get("meetingroomId").getAsString()).get("meetingroomName").getAsString());
                res.addProperty("subject", booking.get("subject").getAsString());
                res.addProperty("recordTime", booking.get("recordTime").getAsString());
                res.addProperty("startTime", booking.get("startTime").getAsString());
                res.addProperty("endTime", booking.get("endTime").getAsString());
                res.addProperty("preBookPerson", booking.get("bookPerson").getAsString());
                res.addProperty("bookTel", booking.get("tel").getAsString());
                res.addProperty("type", isBooker(booking, r.user) ? "1" : "0");
            }
            res.addProperty("num", current.size());
            return res;
        });
        s.on(P + "openDoor", true, r -> {
            String roomId = r.str("meetingroomId");
            for (JsonObject booking : myBookings(s, r.user)) {
                if (booking.get("meetingroomId").getAsString().equals(roomId) && state(booking) == 4) {
                    JsonObject room = room(s, roomId);
                    room.addProperty("doorOpenCount", room.has("doorOpenCount") ? room.get("doorOpenCount").getAsInt() + 1 : 1);
                    return null;
                }
            }
            throw new ApiError("408", "当前不在会议时间内，无法开门");
        });
        s.on(P + "getmeetingroomList", true, r -> {
            String date = date(r.str("recordDate"));
            JsonArray rooms = new JsonArray();
            for (JsonObject room : rooms(s, r.str("floor"), r.str("type"))) {
                if (conflicts(s, room.get("meetingroomId").getAsString(), date, r.str("startTime"), r.str("endTime")).isEmpty()) {
                    rooms.add(listItem(s, room, date));
                }
            }
            return data(rooms);
        });
        s.on(P + "getDatasByManual", true, r -> {
            String date = date(r.str("recordDate"));
            JsonArray rooms = new JsonArray();
            for (JsonObject room : rooms(s, r.str("floor"), r.str("type"))) {
                rooms.add(listItem(s, room, date));
            }
            return data(rooms);
        });
    }

    /** The meeting state (seed key "meeting"); a seed booking's dayOffset becomes its date on first read. */
    public static JsonObject meeting(StubServer s) {
        JsonObject meeting = s.seed().getAsJsonObject("meeting");
        // seed bookings give their day as an offset from today
        for (JsonElement e : meeting.getAsJsonArray("bookings")) {
            JsonObject booking = e.getAsJsonObject();
            if (booking.has("dayOffset")) {
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_YEAR, booking.remove("dayOffset").getAsInt());
                booking.addProperty("recordTime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()));
            }
        }
        return meeting;
    }

    /** The booking with this id, or null. */
    public static JsonObject findBooking(StubServer s, String id) {
        for (JsonElement e : meeting(s).getAsJsonArray("bookings")) {
            if (e.getAsJsonObject().get("meetingroomBookId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Object book(StubServer s, Request r, boolean smart) {
        JsonObject room = room(s, r.str("meetingroomId"));
        String date = date(r.str("recordTime"));
        String startTime = r.str("startTime");
        String endTime = r.str("endTime");
        String subject = smart ? "" : requireSubject(r.str("subject"));
        if (startTime == null || endTime == null || millis(date, startTime) >= millis(date, endTime)) {
            throw new ApiError(StubServer.CODE_ERROR, "请选择正确的会议时间");
        }
        if (millis(date, startTime) < System.currentTimeMillis() / (15 * 60 * 1000L) * (15 * 60 * 1000L)) {
            throw new ApiError("408", "会议开始时间已过，请重新选择");
        }
        String roomId = room.get("meetingroomId").getAsString();
        List<JsonObject> conflicts = conflicts(s, roomId, date, startTime, endTime);
        if (!conflicts.isEmpty()) {
            boolean grab = "1".equals(r.str("isGrap")) && conflicts.size() == 1
                    && conflicts.get(0).get("meetingroomBookId").getAsString().equals(r.str("meetingroomBookId"));
            if (!grab) {
                throw new ApiError(smart ? "403" : "408", "该时段已被预约，请重新选择");
            }
            conflicts.get(0).addProperty("status", "cancelled");
        }
        JsonObject meeting = meeting(s);
        String id = String.valueOf(meeting.get("nextBookId").getAsInt());
        meeting.addProperty("nextBookId", meeting.get("nextBookId").getAsInt() + 1);
        JsonObject booking = new JsonObject();
        booking.addProperty("meetingroomBookId", id);
        booking.addProperty("meetingroomId", roomId);
        booking.addProperty("recordTime", date);
        booking.addProperty("startTime", startTime);
        booking.addProperty("endTime", endTime);
        booking.addProperty("subject", subject);
        booking.addProperty("bookPersonId", r.user.get("id").getAsString());
        String trueName = r.user.get("true_name").getAsString();
        booking.addProperty("bookPerson", trueName.isEmpty() ? r.user.get("nickName").getAsString() : trueName);
        booking.addProperty("tel", r.user.get("phone").getAsString());
        booking.add("userIds", r.body.has("userIds") && r.body.get("userIds").isJsonArray() ? r.body.get("userIds") : new JsonArray());
        meeting.getAsJsonArray("bookings").add(booking);
        JsonObject res = new JsonObject();
        res.addProperty("meetingroomBookId", id);
        return res;
    }

    private static JsonObject meetingInfo(StubServer s, JsonObject booking, JsonObject user) {
        JsonObject room = room(s, booking.get("meetingroomId").getAsString());
        JsonObject res = roomInfo(s, room);
        res.addProperty("meetingBookId", booking.get("meetingroomBookId").getAsString());
        res.addProperty("bookCode", String.valueOf(state(booking)));
        res.addProperty("bookStatus", statusText(booking));
        res.addProperty("bookPerson", booking.get("bookPerson").getAsString());
        res.addProperty("bookPersonId", booking.get("bookPersonId").getAsString());
        res.addProperty("bookTel", booking.get("tel").getAsString());
        res.addProperty("recordTime", booking.get("recordTime").getAsString());
        res.addProperty("startTime", booking.get("startTime").getAsString());
        res.addProperty("endTime", booking.get("endTime").getAsString());
        res.addProperty("subject", booking.get("subject").getAsString());
        res.addProperty("title", room.get("meetingroomName").getAsString());
        res.addProperty("type", isBooker(booking, user) ? "1" : "0");
        JsonArray persons = new JsonArray();
        for (JsonElement id : booking.getAsJsonArray("userIds")) {
            for (JsonElement e : meeting(s).getAsJsonArray("staff")) {
                JsonObject staff = e.getAsJsonObject();
                if (staff.get("userId").getAsString().equals(id.getAsString())) {
                    JsonObject person = new JsonObject();
                    person.addProperty("personId", id.getAsString());
                    person.addProperty("person", staff.get("trueName").getAsString());
                    person.addProperty("tel", staff.get("phone").getAsString());
                    persons.add(person);
                }
            }
        }
        res.add("personInfos", persons);
        return res;
    }

    private static JsonObject roomInfo(StubServer s, JsonObject room) {
        JsonObject res = new JsonObject();
        res.addProperty("meetingroomId", room.get("meetingroomId").getAsString());
        res.addProperty("meetingroomName", room.get("meetingroomName").getAsString());
        res.addProperty("meetingroomImg", s.baseUrl() + room.get("meetingroomImg").getAsString().substring(1));
        res.addProperty("floor", room.get("floor").getAsString());
        res.addProperty("area", room.get("area").getAsString());
        res.addProperty("personNum", room.get("personNum").getAsString());
        res.addProperty("address", room.get("address").getAsString());
        return res;
    }

    private static JsonObject listItem(StubServer s, JsonObject room, String date) {
        JsonObject item = roomInfo(s, room);
        item.add("packVO", packs(s, room.get("meetingroomId").getAsString(), date));
        return item;
    }

    /** The active bookings of a room on a day, as booked slots. */
    private static JsonArray packs(StubServer s, String roomId, String date) {
        JsonArray packs = new JsonArray();
        for (JsonObject booking : active(s, roomId, date)) {
            JsonObject pack = new JsonObject();
            pack.addProperty("meetingroomBookId", booking.get("meetingroomBookId").getAsString());
            pack.addProperty("bookPerson", booking.get("bookPerson").getAsString());
            pack.addProperty("bookPersonId", booking.get("bookPersonId").getAsString());
            pack.addProperty("tel", booking.get("tel").getAsString());
            pack.addProperty("recordTime", date);
            pack.addProperty("startTime", booking.get("startTime").getAsString());
            pack.addProperty("endTime", booking.get("endTime").getAsString());
            packs.add(pack);
        }
        return packs;
    }

    private static List<JsonObject> active(StubServer s, String roomId, String date) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : meeting(s).getAsJsonArray("bookings")) {
            JsonObject booking = e.getAsJsonObject();
            if (!booking.has("status") && booking.get("meetingroomId").getAsString().equals(roomId)
                    && booking.get("recordTime").getAsString().equals(date)) {
                list.add(booking);
            }
        }
        list.sort(Comparator.comparingLong(MeetingRoutes::start));
        return list;
    }

    private static List<JsonObject> conflicts(StubServer s, String roomId, String date, String startTime, String endTime) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject booking : active(s, roomId, date)) {
            if (start(booking) < millis(date, endTime) && millis(date, startTime) < end(booking)) {
                list.add(booking);
            }
        }
        return list;
    }

    /** Rooms on this floor (any when empty) for this party size (rooms of this size type or larger). */
    private static List<JsonObject> rooms(StubServer s, String floor, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : meeting(s).getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            boolean floorOk = floor == null || floor.isEmpty() || room.get("floor").getAsString().equals(floor);
            boolean sizeOk = type == null || type.isEmpty() || room.get("type").getAsInt() >= Integer.parseInt(type);
            if (floorOk && sizeOk) {
                list.add(room);
            }
        }
        list.sort(Comparator.comparingInt(room -> room.get("type").getAsInt()));
        return list;
    }

    private static List<JsonObject> myBookings(StubServer s, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : meeting(s).getAsJsonArray("bookings")) {
            JsonObject booking = e.getAsJsonObject();
            if (isBooker(booking, user) || booking.getAsJsonArray("userIds").contains(user.get("id"))) {
                list.add(booking);
            }
        }
        return list;
    }

    private static boolean isBooker(JsonObject booking, JsonObject user) {
        return booking.get("bookPersonId").getAsString().equals(user.get("id").getAsString());
    }

    private static JsonObject room(StubServer s, String id) {
        for (JsonElement e : meeting(s).getAsJsonArray("rooms")) {
            if (e.getAsJsonObject().get("meetingroomId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(StubServer.CODE_ERROR, "会议室不存在");
    }

    private static JsonObject booking(StubServer s, String id) {
        JsonObject booking = findBooking(s, id);
        if (booking == null) {
            throw new ApiError(StubServer.CODE_ERROR, "会议不存在");
        }
        return booking;
    }

    private static JsonObject ownBooking(StubServer s, String id, JsonObject user) {
        JsonObject booking = booking(s, id);
        if (!isBooker(booking, user)) {
            throw new ApiError(StubServer.CODE_ERROR, "只有预定人可以操作该会议");
        }
        return booking;
    }

    private static String requireSubject(String subject) {
        if (subject == null || subject.trim().isEmpty()) {
            throw new ApiError(StubServer.CODE_ERROR, "请输入会议主题");
        }
        return subject;
    }

    /** 1 over (cancelled, ended or past), 3 not started, 4 in progress. */
    private static int state(JsonObject booking) {
        long now = System.currentTimeMillis();
        return booking.has("status") || now >= end(booking) ? 1 : now < start(booking) ? 3 : 4;
    }

    private static String statusText(JsonObject booking) {
        if (booking.has("status")) {
            return "cancelled".equals(booking.get("status").getAsString()) ? "已取消" : "已结束";
        }
        int state = state(booking);
        return state == 3 ? "未开始" : state == 4 ? "进行中" : "已结束";
    }

    private static long start(JsonObject booking) {
        return millis(booking.get("recordTime").getAsString(), booking.get("startTime").getAsString());
    }

    private static long end(JsonObject booking) {
        return millis(booking.get("recordTime").getAsString(), booking.get("endTime").getAsString());
    }

    private static long millis(String date, String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date + " " + time).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new ApiError(StubServer.CODE_ERROR, "请选择正确的会议时间");
        }
    }

    /** A day as yyyy-MM-dd; the app sends some days unpadded (2024-3-5). */
    private static String date(String day) {
        try {
            Date date = new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(day);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        } catch (ParseException | NullPointerException e) {
            throw new ApiError(StubServer.CODE_ERROR, "请选择会议日期");
        }
    }

    private static JsonObject data(JsonArray list) {
        JsonObject res = new JsonObject();
        res.add("data", list);
        return res;
    }
}
