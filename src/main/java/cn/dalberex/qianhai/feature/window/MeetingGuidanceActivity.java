/*
 * Shows meeting guidance as a full-screen overlay whose content is pushed down by a computed top
 * padding, and closes on any tap on that content.
 */
package cn.dalberex.qianhai.feature.window;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.dalberex.qianhai.R;

import util.DensityUtils;

public class MeetingGuidanceActivity extends Activity {

    private boolean autoClose;

    /**
     * The flag travels as "is_auto"; in this class it only changes the top padding.
     */
    public static void start(Context context, boolean autoClose) {
        Intent intent = new Intent(context, MeetingGuidanceActivity.class);
        intent.putExtra("is_auto", autoClose);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_guidance);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        autoClose = getIntent().getBooleanExtra("is_auto", false);
        // The offset starts at 79 dp, adds the status bar height when hasStatusBar returns false,
        // and adds 45 dp more when autoClose is false; with a status bar and autoClose false it
        // comes to 124 dp in pixels.
        int offset = DensityUtils.dp2px(this, 79);
        if (!DensityUtils.hasStatusBar(this)) {
            offset += DensityUtils.getStatusBarHeight(this);
        }
        if (!autoClose) {
            offset += DensityUtils.dp2px(this, 45);
        }
        LinearLayout layoutContent = findViewById(R.id.layout_content);
        layoutContent.setPadding(0, offset, 0, 0);
        layoutContent.setOnClickListener(this::onLayoutClick);
    }

    private void onLayoutClick(View v) {
        finish();
    }
}
