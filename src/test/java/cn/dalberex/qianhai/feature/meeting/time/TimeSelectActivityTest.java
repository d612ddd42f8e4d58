/*
 * Tests the day picker opened with a select_range of 60: it starts on the current month with the
 * back arrow hidden, is paged forward month by month to the month 40 days ahead, and the day found
 * there is confirmed through the toolbar. The result intent must carry that day as a Date with
 * RESULT_OK.
 */
package cn.dalberex.qianhai.feature.meeting.time;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;
import util.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class TimeSelectActivityTest {

    /** The day cell of the shown month with this number. */
    private static View day(View view, int day) {
        // Depth-first search through the calendar's views for a TextView whose text is the day
        // number; the first match in child order wins, and null means none was found.
        if (view instanceof TextView && String.valueOf(day).equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = day(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void picksADayWithinTheRangeAndReturnsIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeSelectActivity.class).putExtra("select_range", 60);
        TimeSelectActivity activity = Robolectric.buildActivity(TimeSelectActivity.class, intent).setup().get();
        // INVISIBLE rather than GONE, so the arrow still holds its place in the header.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_left).getVisibility());

        Calendar target = Calendar.getInstance();
        target.add(Calendar.DAY_OF_YEAR, 40);
        Calendar now = Calendar.getInstance();
        // Counts whole months between now and the target, across a year end too: from month index
        // 11 to index 0 of the next year gives 12 + 0 - 11 = 1 click.
        int months = target.get(Calendar.YEAR) * 12 + target.get(Calendar.MONTH) - now.get(Calendar.YEAR) * 12 - now.get(Calendar.MONTH);
        for (int i = 0; i < months; i++) {
            activity.findViewById(R.id.iv_right).performClick();
            // Each click is idled so the month change is applied before the next one.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The header must show the target's year and month after paging.
        assertEquals(DateUtils.format(target.getTime(), DateUtils.FORMAT_YEAR_MONTH),
                ((TextView) activity.findViewById(R.id.tv_select_time)).getText().toString());

        day(activity.findViewById(R.id.calendarView), target.get(Calendar.DAY_OF_MONTH)).performClick();
        ((CustomToolbar) activity.findViewById(R.id.toolbar)).getTvRight1().performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Date picked = (Date) shadowOf(activity).getResultIntent().getSerializableExtra("select_date");
        // Only the day is compared, since the returned Date may carry a different time of day.
        assertEquals(DateUtils.format(target.getTime(), DateUtils.FORMAT_DATE), DateUtils.format(picked, DateUtils.FORMAT_DATE));
    }
}
