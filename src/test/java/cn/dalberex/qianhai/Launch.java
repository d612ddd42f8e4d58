/*
 * Drives the app from its launcher intent the way a user would. Each started activity is built and
 * run to resumed, then the main looper is advanced in steps. After the first step the screen's
 * texts are printed; on every step any showing dialog is dumped and its 同意 button tapped. The next
 * activity the screen starts becomes the next screen, and the run ends when a screen starts
 * nothing within fifty steps. texts and find walk the view tree depth first.
 */
package cn.dalberex.qianhai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start command (README, "Start"): starts the stand-in server, launches the launcher activity as the
 * home screen does, agrees to the privacy dialog as a new user, and prints each screen it reaches.
 * Not part of the test run: mvn -B test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + TestEnv.server().baseUrl());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // A null intent ends the run, and each pass sets it only if the screen started another
        // activity.
        while (intent != null) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Cleared so the inner loop waits for this screen to start something new.
            intent = null;
            // At most 50 steps, each a 20 ms real sleep plus 100 ms of looper time; the first
            // started activity ends the wait early.
            for (int i = 0; i < 50 && intent == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Printed once, after the first idle, so views filled by posted work are included.
                if (i == 0) {
                    print(screen);
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The latest dialog stays reported after it closes, hence the isShowing check;
                // while it still shows, the tap is repeated on each step.
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView(), new StringBuilder()));
                    System.out.println("  (tap 同意)");
                    find(dialog.getWindow().getDecorView(), "同意").performClick();
                }
                intent = shadowOf(screen).getNextStartedActivity();
            }
        }
    }

    private static void print(Activity screen) {
        System.out.println("screen: " + screen.getClass().getSimpleName() + " (title " + screen.getTitle() + ")");
        System.out.println("  texts: " + texts(screen.getWindow().getDecorView(), new StringBuilder()));
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // Views that are invisible or gone are skipped together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Lists each tab title and marks the current one, without walking the tab layout's
        // children again.
        if (view instanceof CommonTabLayout) {
            CommonTabLayout tabs = (CommonTabLayout) view;
            out.append("\n  tabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                out.append(' ').append(tabs.getTitleView(i).getText()).append(i == tabs.getCurrentTab() ? " (selected)" : "");
            }
            return out;
        }
        // Empty texts are left out; a view showing Save adds " [Save]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static View find(View view, String text) {
        // contentEquals compares the CharSequence directly, so styled text matches on its
        // characters alone.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth first, returning the first match in child order, or null when the subtree has
        // none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
