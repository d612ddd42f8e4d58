/*
 * Drives AboutActivity under Robolectric against the server from TestEnv.server(). The server's
 * seeded account data decides what the update check reports. Each test builds the activity and
 * clicks views through the click helper, so queued main-looper work runs before it checks dialogs,
 * toasts, preferences and started intents. The update tests compare the version shown on screen
 * with the seeded appVersion. The debug test sets the debuggable flag and registers a launcher
 * activity before the four-tap environment switch, which logs out and restarts the app.
 */
package cn.dalberex.qianhai.feature.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.UserSession;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import stubserver.StubServer;
import util.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Set fresh in setUp so a test can edit the seed data before it builds the activity.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestEnv.server();
    }

    @Test
    public void showsTheVersionAndOffersTheNewerOneForDownload() {
        // The label shows the app's own version, 1.0.0. The seeded server version is newer, so the
        // update row leads to an upgrade dialog.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0.0", ((TextView) activity.findViewById(R.id.tv_version_name)).getText().toString());
        click(activity.findViewById(R.id.rl_update));
        // The update check finishes asynchronously, so the test polls until a dialog exists
        // instead of reading it straight after the click.
        TestEnv.await(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("升级提示 V1.1.0", text(dialog, R.id.tv_dialog_title));
        assertEquals("1. 新增电梯常用路线\n2. 修复已知问题", text(dialog, R.id.tv_dialog_content));

        // Confirming the dialog must start a view intent typed as an Android package archive,
        // which installs the download.
        click(dialog.findViewById(R.id.tv_dialog_confirm));
        Intent install = TestEnv.nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void saysItIsTheNewestWhenNoVersionIsNewer() {
        // Writing the installed version into the seed means the server reports nothing newer, so a
        // toast appears instead of the dialog.
        server.seed().getAsJsonObject("account").getAsJsonObject("appVersion").addProperty("appVersion", "1.0.0");
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(activity.findViewById(R.id.rl_update));
        TestEnv.await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void fourTapsOnTheVersionOfADebugBuildSwitchTheEnvironmentAndRestart() throws PackageManager.NameNotFoundException {
        TestEnv.login("13800138000", "123456");
        // Marks the running application as debuggable, the condition this test relies on for the
        // version taps to reveal the environment switch.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // the launcher the restart goes to
        ComponentName launcher = new ComponentName(RuntimeEnvironment.getApplication(), "cn.dalberex.qianhai.feature.welcome.WelcomeActivity");
        // The restart finds its target through the package manager, so the test registers the
        // component and a MAIN/LAUNCHER filter for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, main);

        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View version = activity.findViewById(R.id.tv_version);
        // Three taps leave the environment radio group hidden. The fourth tap reveals it.
        for (int i = 0; i < 3; i++) {
            click(version);
        }
        assertEquals(View.GONE, activity.findViewById(R.id.rg).getVisibility());
        click(version);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rg).getVisibility());

        // Choosing the test environment stores environment 1 and ends the login session before the
        // restart.
        click(activity.findViewById(R.id.rb_test));
        assertEquals(1, AppPrefs.getEnvironment());
        assertFalse(UserSession.getInstance().isLoggedIn());
        // The restart is posted with a delay on the main looper, so one second of simulated time
        // passes before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(launcher, restart.getComponent());
    }

    /**
     * Performs the click, then drains the main looper so posted work finishes before the caller
     * asserts.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
