package cn.dalberex.qianhai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import app.api.ApiConstants;
import app.api.UserSession;
import cn.dalberex.qianhai.model.req.BookMeetingReq;
import cn.dalberex.qianhai.model.req.LoginReq;
import stubserver.StubServer;

/**
 * Shared test setup: one stand-in server per test class loader, and waiting on the main looper.
 */
public final class TestEnv {

    private static StubServer server;

    private TestEnv() {
    }

    /** The running stand-in server (started on a free port on first use), reset to its seed data. */
    public static StubServer server() {
        try {
            if (server == null) {
                server = StubServer.start(0);
                System.setProperty(ApiConstants.BASE_URL_PROPERTY, server.baseUrl());
            }
            server.reset();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in as this seed user and keeps the session, as the login screen does. */
    public static void login(String phone, String password) {
        String encoded = Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8));
        UserSession.getInstance().saveUserInfo(
                ApiClient.getInstance().getApi().signIn(new LoginReq(phone, encoded)).blockingFirst().getData());
    }

    /** Books a meeting room through the stand-in as the signed-in user; returns the booking id. */
    public static String bookMeeting(String roomId, String date, String start, String end, String subject, String... userIds) {
        BookMeetingReq req = new BookMeetingReq();
        req.setMeetingroomId(roomId);
        req.setRecordTime(date);
        req.setStartTime(start);
        req.setEndTime(end);
        req.setSubject(subject);
        req.setUserIds(userIds);
        req.setGrap("0");
        return ApiClient.getInstance().getApi().bookMeetingroom(req).blockingFirst().getData().getMeetingroomBookId();
    }

    /** Taps the circle of the slot at this time (HH:mm) on a meeting time axis (MeetingTimeSelectView). */
    public static void tapSlot(View timeSelectView, String time) {
        RecyclerView rv = timeSelectView.findViewById(R.id.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View item = rv.findViewHolderForAdapterPosition(i).itemView;
            if (time.equals(((TextView) item.findViewById(R.id.tv_time)).getText().toString())) {
                item.findViewById(R.id.iv_circle).performClick();
                return;
            }
        }
        throw new AssertionError("no slot " + time);
    }

    /** Idles the main looper until the condition holds, failing after 10 seconds. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }
}
