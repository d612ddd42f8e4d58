/*
 * Robolectric tests for the "mine" fragment, run against the stub server from TestEnv.server().
 * Each test hosts a new fragment in a bare FragmentActivity. It checks the header text, and which
 * screen each menu row and the avatar open, once logged out and once logged in. tapRow lays out
 * the menu list so its rows exist, clicks a row, drains the main looper and then reads the next
 * started intent from the host. Each tap therefore has to start a screen before the next intent is
 * read.
 */
package cn.dalberex.qianhai.feature.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.feature.login.LoginActivity;
import cn.dalberex.qianhai.feature.mine.enterprise.EnterpriseActivity;
import cn.dalberex.qianhai.feature.mine.modify.UserInfoActivity;
import cn.dalberex.qianhai.feature.photo.PhotoViewPageActivity;
import cn.dalberex.qianhai.feature.setting.SettingActivity;
import cn.dalberex.qianhai.model.MediaPreviewBean;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Host of the latest open(); tapRow and the avatar checks read started intents from this
     * activity.
     */
    private FragmentActivity host;

    /**
     * commitNow attaches the fragment synchronously, so its views can be used as soon as this
     * returns.
     */
    private MineFragment open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = MineFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Taps a menu row and returns the class of the screen it opens. */
    private String tapRow(RecyclerView rv, int position) {
        // A RecyclerView has no view holders until it is measured and laid out. 480 by 2000 leaves
        // room for rows 0 to 2; without this, findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs whatever the click posted to the main thread before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return TestEnv.nextStarted(host).getComponent().getClassName();
    }

    @Test
    public void loggedOutShowsTheLoginPromptAndTheMenuAsksForLoginExceptSettings() {
        // No login is made, so the fragment opens in its logged-out state.
        TestEnv.server();
        MineFragment fragment = open();
        assertEquals("请点击头像进行登录", fragment.mTvName.getText().toString());
        assertEquals(View.GONE, fragment.mTvAccount.getVisibility());
        // Logged out, the first two rows lead to the login screen while the third still opens
        // settings.
        assertEquals(LoginActivity.class.getName(), tapRow(fragment.mRvMine, 0));
        assertEquals(LoginActivity.class.getName(), tapRow(fragment.mRvMine, 1));
        assertEquals(SettingActivity.class.getName(), tapRow(fragment.mRvMine, 2));
        fragment.mIvHead.performClick();
        assertEquals(LoginActivity.class.getName(), TestEnv.nextStarted(host).getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loggedInShowsTheUserFromTheServerAndTheMenuAndAvatarOpenTheirScreens() {
        StubServer server = TestEnv.server();
        // The user's server JSON is edited after login and before open(), and the name and avatar
        // asserted below come from these properties.
        TestEnv.login("13800138000", "123456");
        JsonObject user = server.findUser("13800138000");
        user.addProperty("nickName", "张小伟");
        user.addProperty("headPortrait", server.baseUrl() + "files/head-u1001.png");
        MineFragment fragment = open();
        // The name arrives from the server asynchronously, so it is polled rather than asserted
        // right after open().
        TestEnv.await(() -> "张小伟".equals(fragment.mTvName.getText().toString()));
        assertEquals("账号：13800138000", fragment.mTvAccount.getText().toString());
        assertEquals(View.VISIBLE, fragment.mTvAccount.getVisibility());

        assertEquals(UserInfoActivity.class.getName(), tapRow(fragment.mRvMine, 0));
        assertEquals(EnterpriseActivity.class.getName(), tapRow(fragment.mRvMine, 1));
        assertEquals(SettingActivity.class.getName(), tapRow(fragment.mRvMine, 2));
        fragment.mIvHead.performClick();
        Intent photo = TestEnv.nextStarted(host);
        assertEquals(PhotoViewPageActivity.class.getName(), photo.getComponent().getClassName());
        // The avatar click passes its image URL as the first entry of the serialized "media_list"
        // extra; that unchecked cast is why the method suppresses warnings.
        assertEquals(server.baseUrl() + "files/head-u1001.png", ((List<MediaPreviewBean>) photo.getSerializableExtra("media_list")).get(0).getFilePath());
    }
}
