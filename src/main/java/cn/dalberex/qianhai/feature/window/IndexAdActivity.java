/*
 * Shows an advertisement image, loaded from the URL given to start, in a full-screen window.
 * Tapping the image opens the skip URL in the web view and closes; tapping the background or the
 * close area just closes.
 */
package cn.dalberex.qianhai.feature.window;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.webview.DasWebViewActivity;

import util.ImageLoader;

public class IndexAdActivity extends Activity implements View.OnClickListener {

    private void initViews() {
        ImageView adImage = findViewById(R.id.iv_index_ad);
        findViewById(R.id.layout_root).setOnClickListener(this);
        findViewById(R.id.layout_close).setOnClickListener(this);
        String imageUrl = getIntent().getStringExtra("image_url");
        String skipUrl = getIntent().getStringExtra("skip_url");
        ImageLoader.load(adImage, imageUrl);
        // The image handles its own clicks, so a tap on it does not reach the root listener; with
        // an empty skip URL that tap does nothing.
        adImage.setOnClickListener(v -> onAdClick(skipUrl, v));
    }

    private void onAdClick(String skipUrl, View v) {
        if (!TextUtils.isEmpty(skipUrl)) {
            DasWebViewActivity.start(this, skipUrl, "");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    public static void start(Context context, String adUrl, String skipUrl) {
        Intent intent = new Intent(context, IndexAdActivity.class);
        intent.putExtra("image_url", adUrl);
        intent.putExtra("skip_url", skipUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_ad);
        // The window is stretched to match the parent in both directions before the views are set
        // up.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        initViews();
    }
}
