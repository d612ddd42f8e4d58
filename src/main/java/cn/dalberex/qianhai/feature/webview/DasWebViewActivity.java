/*
 * Hosts an X5 WebView page and links it to native code in both directions. The page calls native
 * code through four JavaScript interface objects. Native code answers by loading javascript: URLs
 * or by calling evaluateJavascript on named page functions. Picker activities report back through
 * onActivityResult, which routes each result by request code to a handler that either fills the
 * pending file-chooser callback or calls a page function. Event-bus subscriptions pass QR-scan,
 * file-removal and pay-result events to the page as JSON, and both the toolbar back button and the
 * system back key go through handleBack.
 */
package cn.dalberex.qianhai.feature.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;

import cn.dalberex.qianhai.MyApplication;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.event.OnDasWebViewCloseEvent;
import cn.dalberex.qianhai.feature.member.MemberBean;
import cn.dalberex.qianhai.feature.webview.utils.WebProgress;
import cn.dalberex.qianhai.feature.webview.utils.X5WebView;
import cn.dalberex.qianhai.model.ContactsBean;
import cn.dalberex.qianhai.model.fms.FMSFilePreviewBean;
import cn.dalberex.qianhai.model.fms.FMSQrScanResult;
import cn.dalberex.qianhai.model.fms.Web2NativeBean;
import cn.dalberex.qianhai.pay.PayResultEvent;
import cn.dalberex.qianhai.view.CustomToolbar;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;

import web.DasFunctionJsInterface;
import web.DasPaymentJsInterface;
import web.PageJsInterface;
import web.WebNativeBridge;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import bus.EventBus;

import util.RxTransformers;

import engine.PictureImageEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class DasWebViewActivity extends BaseActivity {
    private String url;
    private String title;
    @BindView(R.id.tbs_web_view)
    X5WebView mWebView;
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.web_progress)
    WebProgress mProgressBar;
    /**
     * The pending callback from onShowFileChooser. It is held until handleImageResult answers it,
     * and is then set back to null.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * The pending callback from the single-file openFileChooser path. It only ever receives the
     * first selected Uri.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * The selection limit for the next picker opening. It is set by setMaxSelectNum and reset to 0
     * after every opening, so it applies to one opening only.
     */
    private int maxSelectNum;
    /**
     * When true, back presses go to the page's onBackBtnClicked function instead of WebView
     * history or finishing the activity.
     */
    private boolean interceptBack;

    /**
     * Same as startWithShare with the share flag false.
     */
    public static void start(Context context, String url, String title) {
        startWithShare(context, url, title, false);
    }

    public static void startWithShare(Context context, String url, String title, boolean isShare) {
        Intent starter = new Intent(context, DasWebViewActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("title", title);
        starter.putExtra("share", isShare);
        context.startActivity(starter);
    }

    /**
     * Unlike startWithShare, this returns the Intent without starting it. It also adds
     * FLAG_ACTIVITY_NEW_TASK so the Intent can be started from a context that is not an activity.
     */
    public static Intent createIntent(Context context, String url, String title, boolean isShare) {
        Intent starter = new Intent(context, DasWebViewActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("title", title);
        starter.putExtra("share", isShare);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return starter;
    }

    public CustomToolbar getToolbar() {
        return mToolbar;
    }

    public X5WebView getWebView() {
        return mWebView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * Order of precedence: the page intercept first, then WebView history, then closing. For
     * example, with interceptBack false and a page that has history, only goBack runs and the
     * activity stays open.
     */
    public void handleBack() {
        if (interceptBack) {
            mWebView.loadUrl("javascript:onBackBtnClicked()");
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }

    }

    private void handleImageResult(Intent data) {
        try {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> filePathList = new ArrayList<>();
            Uri[] resultUris = null;
            if (selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia localMedia = selectList.get(i);
                    String path = localMedia.getPath();
                    // On API levels above P the path comes from getAndroidQToPath instead of
                    // getPath.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        path = localMedia.getAndroidQToPath();
                    }
                    // A cropped image overrides both earlier paths: the compressed output if it
                    // was compressed, otherwise the crop output.
                    if (localMedia.isCut()) {
                        path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getCutPath();
                    }
                    filePathList.add(path);
                }
                resultUris = new Uri[filePathList.size()];
                for (int i = 0; i < filePathList.size(); i++) {
                    String path = filePathList.get(i);
                    resultUris[i] = Uri.fromFile(new File(path));
                }
            }
            // With no selection, resultUris stays null and the newer callback receives null, which
            // tells the WebView nothing was chosen. Clearing the field afterwards stops a later
            // result from reaching an old callback.
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(resultUris);
                uploadMessageAboveL = null;
            }
            // The older callback takes a single Uri, so only the first selection is delivered. It
            // is cleared even when nothing was chosen.
            if (uploadMessage != null) {
                if (resultUris != null) {
                    uploadMessage.onReceiveValue(resultUris[0]);
                }
                uploadMessage = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Passes the picked date to datePickerCallBack as milliseconds since the epoch from
     * Date.getTime.
     */
    private void handleDatePickResult(Intent data) {
        if (data == null) {
            return;
        }
        Date result = (Date) data.getSerializableExtra("select_date");
        if (result != null) {
            mWebView.loadUrl("javascript:datePickerCallBack(" + result.getTime() + ")");
        }
    }

    /**
     * Maps each selected member to a ContactsBean holding the true name and phone. The Gson array
     * text is inserted unquoted as the argument, so contactsSelectCallBack receives an array
     * rather than a string.
     */
    private void handleContactsResult(Intent data) {
        if (data == null) {
            return;
        }
        List<MemberBean> memberList = (List<MemberBean>) data.getSerializableExtra("member_select");
        List<ContactsBean> contactsBeanList = new ArrayList<>();
        for (MemberBean memberBean : memberList) {
            contactsBeanList.add(new ContactsBean(memberBean.getTrueName(), memberBean.getPhone()));
        }
        String jsonString = new Gson().toJson(contactsBeanList);
        mWebView.loadUrl("javascript:contactsSelectCallBack(" + jsonString + ")");
    }

    public void setWebScrollEnabled(boolean enabled) {
        mWebView.setScrollEnabled(enabled);
    }

    /**
     * Clamps the limit to the range 1..9: zero or a negative value becomes 1, and 12 becomes 9.
     * The selection comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    public void openImagePicker(int maxSelectNum) {
        if (maxSelectNum <= 0) {
            maxSelectNum = 1;
        } else if (maxSelectNum > 9) {
            maxSelectNum = 9;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(PictureImageEngine.getInstance())
                .maxSelectNum(maxSelectNum)
                .isCompress(true)
                .compressQuality(20)
                .minimumCompressSize(30)
                .isEnableCrop(true)
                .cropImageWideHigh(300, 420)
                .forResult(PictureConfig.CHOOSE_REQUEST);
        // Resets the one-shot limit, so the next opening falls back to 1 unless setMaxSelectNum is
        // called again first.
        this.maxSelectNum = 0;
    }

    public void setTitle(String title) {
        this.title = title;
        mToolbar.setTitle(title);
    }

    public void setInterceptBack(boolean interceptBack) {
        this.interceptBack = interceptBack;
    }

    /**
     * Shows a right-hand text button. The exact text 分享 instead hides the text and shows the share
     * icon. Both buttons call the page's onRightBtnClicked.
     */
    public void setRightText(String text) {
        mToolbar.getIvRight().setVisibility(View.GONE);
        mToolbar.setTvRight1Visible(true);
        mToolbar.setTvRight1Text(text);

        if(TextUtils.equals(text, "分享")){
            mToolbar.setTvRight1Visible(false);
            mToolbar.setRightIvResource(R.mipmap.icon_share);
        }
    }

    /**
     * Same as setRightText, and also sets the toolbar's message-count badge.
     */
    public void setRightTextWithMsg(String text, int msgCount) {
        mToolbar.getIvRight().setVisibility(View.GONE);
        mToolbar.setTvRight1Visible(true);
        mToolbar.setTvRight1Text(text);
        mToolbar.setMsgNum(msgCount);

        if(TextUtils.equals(text, "分享")){
            mToolbar.setTvRight1Visible(false);
            mToolbar.setRightIvResource(R.mipmap.icon_share);
        }
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    /**
     * Loads the start URL, attaches the progress and file-chooser handling, and registers the
     * JavaScript bridges.
     */
    private void initWebView() {
        mWebView.loadUrl(url);
        mWebView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any value below 100 shows the bar and updates it; 100 hides it.
                if (newProgress < 100) {
                    mProgressBar.show();
                    mProgressBar.setWebProgress(newProgress);
                } else {
                    mProgressBar.hide();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the chooser is handled here. The stored
                // callback is answered later in handleImageResult.
                uploadMessageAboveL = filePathCallback;
                openImagePicker(maxSelectNum);
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImagePicker(maxSelectNum);
            }
        });
        // Exposes four native bridge objects to page JavaScript under these names; the last one is
        // reachable from the page as window.android.
        mWebView.addJavascriptInterface(new DasFunctionJsInterface(this), "DasFunctionJsInterface");
        mWebView.addJavascriptInterface(new PageJsInterface(this), "PageInterface");
        mWebView.addJavascriptInterface(new DasPaymentJsInterface(this), "DasPaymentJsInterface");
        mWebView.addJavascriptInterface(new WebNativeBridge(this), "android");
    }

    private void onTextRightClicked(View v) {
        mWebView.loadUrl("javascript:onRightBtnClicked()");
    }

    private void onIconRightClicked(View v) {
        mWebView.loadUrl("javascript:onRightBtnClicked()");
    }

    /**
     * Connects the toolbar back button to handleBack, and both right-hand buttons to the page's
     * onRightBtnClicked.
     */
    @Override
    protected void initData() {
        super.initData();
        mToolbar.setTitle(title);
        mToolbar.setIvLeftVisible(true);
        mToolbar.setOnBackClickListener(this::handleBack);
        mToolbar.getTvRight1().setOnClickListener(this::onTextRightClicked);
        mToolbar.getIvRight().setOnClickListener(this::onIconRightClicked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A one-shot step: it runs only while the application flag is set, then clears the flag so
        // later resumes do not call payUserOpenAppCompletion again.
        if(MyApplication.getInstance().isPrivacyAgreed()) {
            Log.d("zrjt", "payUserOpenAppCompletion");
            mWebView.evaluateJavascript("javascript:payUserOpenAppCompletion()", s -> {
                onPayCompletionCallback(s);
            });
            MyApplication.getInstance().setPrivacyAgreed(false);
        }
    }

    private static void onPayCompletionCallback(String s){
    }

    @Override
    protected void initAll() {
        super.initAll();
        initWebView();
    }

    @Override
    protected void initFields(Bundle extra) {
        super.initFields(extra);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Each subscription delivers on the main thread before it touches the WebView, and each is
        // collected in the inherited disposables container.
        Disposable qrScan = EventBus.getInstance().toObservable(FMSQrScanResult.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    sendQrScanResult(result);
                });
        disposables.add(qrScan);

        Disposable removeFile = EventBus.getInstance().toObservable(FMSFilePreviewBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    sendRemoveFileResult(result);
                });
        disposables.add(removeFile);

        // Pay results get their threading from RxTransformers.applySchedulers instead of explicit
        // schedulers.
        Disposable payResult = EventBus.getInstance().toObservable(PayResultEvent.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(result -> {
                    sendPayResult(result);
                });
        disposables.add(payResult);
    }

    /**
     * Wraps the scan result in a Web2NativeBean with type qrScan and passes its JSON inside single
     * quotes to native2Web. The null check skips delivery once onDestroy has cleared mWebView.
     */
    private void sendQrScanResult(FMSQrScanResult result) throws Exception {
        Web2NativeBean web2NativeBean = new Web2NativeBean();
        web2NativeBean.setType("qrScan");
        web2NativeBean.setValue(result);
        Gson gson = new Gson();
        String json = gson.toJson(web2NativeBean);
        Log.d("zrjt", json);
        if (mWebView != null) {
            mWebView.evaluateJavascript("javascript:native2Web('" + json + "')", s -> {
                onQrScanCallback(s);
            });
        }
    }

    private static void onQrScanCallback(String s){

    }

    /**
     * Same as sendQrScanResult, but with type removeFile and the file-preview bean as the value.
     */
    private void sendRemoveFileResult(FMSFilePreviewBean result) throws Exception {
        Web2NativeBean web2NativeBean = new Web2NativeBean();
        web2NativeBean.setType("removeFile");
        web2NativeBean.setValue(result);
        Gson gson = new Gson();
        String json = gson.toJson(web2NativeBean);
        Log.d("zrjt", json);
        if (mWebView != null) {
            mWebView.evaluateJavascript("javascript:native2Web('" + json + "')", s -> {
                onRemoveFileCallback(s);
            });
        }
    }

    private static void onRemoveFileCallback(String s){

    }

    /**
     * Sends the event's own JSON, without a Web2NativeBean wrapper, to onPayResult. Any exception
     * is caught and printed.
     */
    private void sendPayResult(PayResultEvent result) throws Exception {
        try {
            Log.d("zrjt", "onPayResult");
            Gson gson = new Gson();
            String json = gson.toJson(result);
            mWebView.evaluateJavascript("javascript:onPayResult('" + json + "')", s -> {
                onPayResultCallback(s);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onPayResultCallback(String s){

    }

    /**
     * Every result goes to UMShareAPI first, whatever its request code. It is then routed: the
     * picture request to handleImageResult, 1 to the date handler and 2 to the contacts handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            handleImageResult(data);
        } else if (requestCode == 1) {
            handleDatePickResult(data);
        } else if (requestCode == 2) {
            handleContactsResult(data);
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PictureFileUtils.deleteAllCacheDirFile(this);
        if (this.mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        EventBus.getInstance().post(new OnDasWebViewCloseEvent());
    }
}
