/*
 * Full-screen page that sets the toolbar title and loads the fixed terms-and-privacy address from
 * ApiConstants into a bound WebView. The title is set in initData and the page is loaded in
 * initAll; both use the fields that ButterKnife binds from activity_privacy.
 */
package cn.dalberex.qianhai.feature.setting;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import butterknife.BindView;

import app.api.ApiConstants;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.view.CustomToolbar;

/**
 * 服务条款及隐私协议
 */
public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.webView)
    WebView mWebView;


    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        mToolbar.setTitle("服务条款及隐私协议");
    }

    @Override
    protected void initAll() {
        super.initAll();
        mWebView.loadUrl(ApiConstants.PRIVACY_URL);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }
}
