/*
 * Checks ApiObserver against the stub server, which setUp resets. A successful launch-page call
 * reaches onSuccess with the seeded data. A lost login, caused by an unknown token, reaches
 * onFailure with an empty message and code 601 and posts a logout event and then a token-change
 * event on the EventBus. A rejected sign-in brings the server's message to onError and posts no
 * events.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bus.EventBus;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.db.bean.UserInfo;
import cn.dalberex.qianhai.event.OnLoginOutEvent;
import cn.dalberex.qianhai.event.TokenChangeEvent;
import cn.dalberex.qianhai.model.req.LoginReq;
import cn.dalberex.qianhai.model.res.StartPageRes;
import io.reactivex.disposables.Disposable;
import util.RxTransformers;

@RunWith(RobolectricTestRunner.class)
public class ApiObserverTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    @Test
    public void deliversTheServersDataToOnSuccess() {
        AtomicReference<StartPageRes> page = new AtomicReference<>();
        ApiClient.getInstance().getApi().getLaunchPage()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<StartPageRes>() {
                    @Override
                    public void onSuccess(StartPageRes data) {
                        page.set(data);
                    }
                });
        // Results are delivered on the main thread, so await idles the main looper until the
        // callback has stored the page.
        TestEnv.await(() -> page.get() != null);
        assertEquals(2, page.get().getConfigType());
        assertTrue(page.get().getImgUrl().endsWith("/files/launch.png"));
    }

    @Test
    public void lostLoginLogsOutWithNoMessageWhileOtherErrorsPassTheirMessage() {
        UserInfo stale = new UserInfo();
        stale.setToken("no-longer-known");
        // A token the server does not know, so the user lookup below fails as a lost login.
        UserSession.getInstance().saveUserInfo(stale);
        List<Object> events = new ArrayList<>();
        // Subscribed before the call so the logout events are caught, and disposed at the end.
        Disposable d = EventBus.getDefault().toObservable(Object.class).subscribe(events::add);

        List<String> failure = new ArrayList<>();
        ApiClient.getInstance().getApi().getUserByToken()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data) {
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        failure.add(msg);
                        failure.add(code);
                    }
                });
        TestEnv.await(() -> !failure.isEmpty());
        assertEquals("", failure.get(0));
        assertEquals("601", failure.get(1));
        // Exactly two events, in this order: logout first, then the token change.
        assertEquals(2, events.size());
        assertTrue(events.get(0) instanceof OnLoginOutEvent);
        assertTrue(events.get(1) instanceof TokenChangeEvent);

        failure.clear();
        // The password goes out encoded, as the login screen sends it, and the server rejects this
        // pair.
        ApiClient.getInstance().getApi().signIn(new LoginReq("13800138000", "d3Jvbmc="))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data) {
                    }

                    // Overridden to catch the message for an ordinary server error.
                    @Override
                    public void onError(String msg, String code) {
                        failure.add(msg);
                    }
                });
        TestEnv.await(() -> !failure.isEmpty());
        assertEquals("账号或密码错误", failure.get(0));
        // Still two, so the rejected sign-in posted no further events.
        assertEquals(2, events.size());
        d.dispose();
    }
}
