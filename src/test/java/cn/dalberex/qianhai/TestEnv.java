package cn.dalberex.qianhai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import app.api.ApiClient;
import app.api.ApiConstants;
import app.api.UserSession;
import butterknife.internal.DebouncingOnClickListener;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.db.bean.UserInfo;
import cn.dalberex.qianhai.model.req.BookMeetingReq;
import cn.dalberex.qianhai.model.req.LoginReq;
import stubserver.StubServer;

/**
 * Shared test setup: one stand-in server per test class loader, and waiting on the main looper.
 */
public final class TestEnv {

    /**
     * One server per class loader: started on first use, reset for each test.
     */
    private static StubServer server;

    private TestEnv() {
    }

    /** The running stand-in server (started on a free port on first use), reset to its seed data once the app's calls have ended; clicks enabled. */
    public static StubServer server() {
        try {
            if (server == null) {
                // Port 0 starts on a free port; the base URL is published as a system property
                // only on this first start.
                server = StubServer.start(0);
                System.setProperty(ApiConstants.BASE_URL_PROPERTY, server.baseUrl());
            }
            // Reads ApiClient's private OkHttp client by reflection to see its dispatcher;
            // renaming that field breaks this setup.
            Field client = ApiClient.class.getDeclaredField("client");
            client.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) client.get(ApiClient.getInstance())).dispatcher();
            // Waits at most 30 s for running and queued calls; after that the reset goes ahead
            // anyway.
            long deadline = System.currentTimeMillis() + 30_000;
            while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(10); // the last test's calls still go out with its token: let them end before the tokens are dropped
            }
            // Seed data is restored for each test, dropping any changes the last test made through
            // seed() or its calls.
            server.reset();
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true); // re-enabled by a main-looper message, which the last test's end may have dropped
            return server;
        } catch (IOException | ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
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
        // blockingFirst runs the booking on the test thread and rethrows a failed call here.
        return ApiClient.getInstance().getApi().bookMeetingroom(req).blockingFirst().getData().getMeetingroomBookId();
    }

    /** Taps the circle of the slot at this time (HH:mm) on a meeting time axis (MeetingTimeSelectView). */
    public static void tapSlot(View timeSelectView, String time) {
        RecyclerView rv = timeSelectView.findViewById(R.id.recycler_view);
        // An exact 8000 px width lets every slot be laid out; a position not laid out has no view
        // holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View item = rv.findViewHolderForAdapterPosition(i).itemView;
            // The time must match the slot's text exactly, as HH:mm.
            if (time.equals(((TextView) item.findViewById(R.id.tv_time)).getText().toString())) {
                item.findViewById(R.id.iv_circle).performClick();
                return;
            }
        }
        throw new AssertionError("no slot " + time);
    }

    /** Idles the main looper until the condition holds, failing after 30 seconds. */
    public static void await(BooleanSupplier condition) {
        // Real time: each round sleeps 20 ms for background threads, then runs what they posted to
        // the main looper.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition met in the last round still passes.
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Chooses an option of the open picker (PickerView) and confirms it. */
    public static void pickOption(int index) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(root, NumberPicker.class, null)).setValue(index);
        find(root, TextView.class, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, Class<?> type, String text) {
        // With a null text any instance of the type matches; with a text the view must be a
        // TextView.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs in at the stand-in as the login screen does (password sent Base64) and keeps the user in UserSession. */
    public static UserInfo login(String account, String password) {
        String encoded = Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8));
        UserInfo user = ApiClient.getInstance().getApi().signIn(new LoginReq(account, encoded)).blockingFirst().getData();
        UserSession.getInstance().saveUserInfo(user);
        return user;
    }

    /** Waits for the next activity that this one starts and returns its intent. */
    public static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        // The array keeps a found intent across rounds, because getNextStartedActivity hands it
        // out only once.
        await(() -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the next activity that this one starts, checks its class and runs it up to resumed. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the view as the user does and runs what the click posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list at this adapter position, scrolled into view (null if the list shows no such row). */
    public static View row(RecyclerView list, int position) {
        // Scrolling happens on later frames: up to 100 rounds of 20 ms looper time, 2 s in all,
        // for the row to be laid out.
        list.scrollToPosition(position);
        for (int frame = 0; frame < 100 && list.findViewHolderForAdapterPosition(position) == null; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** A plain activity showing one fragment: the home and message tabs outside MainActivity. */
    public static class FragmentHost extends BaseActivity {
        @Override
        protected int getLayoutId() {
            // Any layout will do; fragments go into android.R.id.content.
            return android.R.layout.simple_list_item_1;
        }
    }

    /** Shows the fragment in a FragmentHost, resumed. */
    public static <F extends Fragment> F host(F fragment) {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        // commitNow adds the fragment at once; the idle then runs what its start posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }
}
