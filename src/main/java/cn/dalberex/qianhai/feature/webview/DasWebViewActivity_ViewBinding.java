/*
 * Assigns the toolbar, progress bar and X5 WebView of a DasWebViewActivity by looking up their ids
 * in the given root view.
 */
package cn.dalberex.qianhai.feature.webview;

import android.view.View;

import butterknife.Unbinder;

import cn.dalberex.qianhai.feature.webview.utils.WebProgress;
import cn.dalberex.qianhai.feature.webview.utils.X5WebView;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;

import butterknife.internal.Utils;

public class DasWebViewActivity_ViewBinding implements Unbinder {

    /**
     * Each lookup is required: findRequiredViewAsType throws if an id is absent or the view has
     * the wrong type, and names the field in its message.
     */
    public DasWebViewActivity_ViewBinding(DasWebViewActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'mProgressBar'", WebProgress.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.tbs_web_view, "field 'mWebView'", X5WebView.class);
    }

    @Override
    public void unbind() {
    }
}
