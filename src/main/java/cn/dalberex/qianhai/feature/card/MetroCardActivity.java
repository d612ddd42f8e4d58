/*
 * Shows the card QR code together with the payment registration and face collection states, and
 * keeps them current. It reloads on resume, on a tap of the code, on retry and on a two-hour
 * timer. MetroCardPresenter does the network work and answers through the MetroCardView callbacks
 * below, which switch the status view and fill the labels. Showing a code raises the window to
 * full brightness for scanning. onDestroy restores the system level and cancels the timer, using
 * the same key it was started with.
 */
package cn.dalberex.qianhai.feature.card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.feature.card.facecollect.FaceCollectActivity;
import cn.dalberex.qianhai.feature.card.guide.PaymentGuideActivity;
import cn.dalberex.qianhai.model.res.C3FaceStatusRes;
import cn.dalberex.qianhai.model.res.C3PayStatusRes;
import cn.dalberex.qianhai.model.res.C3QrCodeRes;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;

import util.CountdownTimer;
import util.StringUtils;
import util.ToastUtils;

/**
 * Screen for the card QR code. Every load first calls requestUserToken, and only a new token
 * fetches the QR code, pay status and face status.
 */
public class MetroCardActivity extends BaseMvpActivity<MetroCardPresenter> implements MetroCardView {

    /**
     * Filled by MetroCardActivity_ViewBinding from the layout, so these fields can be used only
     * after binding has run.
     */
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.mMvLoad)
    MultipleStatusView mMvLoad;
    @BindView(R.id.tv_info)
    TextView mTvMetroCardInfo;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_pay_state)
    TextView mTvPayState;
    @BindView(R.id.tv_face_state)
    TextView mTvFaceState;

    /**
     * Sets a brightness override for this window only: a value from 0 to 1 forces that level, and
     * BRIGHTNESS_OVERRIDE_NONE hands control back to the system setting. The change takes effect
     * once the attributes are written back.
     */
    public static void setWindowBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

    /**
     * Launches with no extras, because every value on this screen is fetched from the network
     * after start.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MetroCardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MetroCardPresenter createPresenter() {
        return new MetroCardPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_metro_card;
    }

    /**
     * Starts in the loading state. Retry goes through refresh, so it also requests a new token
     * before reloading.
     */
    @Override
    public void initListeners() {
        mMvLoad.showLoading();
        mMvLoad.setOnRetryClickListener(this::onRetryLoad);
    }

    private void onRetryLoad(View view) {
        refresh();
    }

    @Override
    public void initData() {
        mToolbar.setTitle("一卡通");
    }

    @Override
    protected void initAll() {
        super.initAll();
        // Both durations are 2 * 3600 * 1000 = 7,200,000 ms, which is two hours. The timer is
        // keyed by the simple class name, and onDestroy cancels it with that same key.
        CountdownTimer.start(2 * 3600 * 1000L, 2 * 3600 * 1000L, MetroCardActivity.class.getSimpleName(),
                this::onTimerTick);
    }

    /**
     * Each refresh starts with requestUserToken, and the QR code, pay status and face status load
     * only through onUserTokenSuccess.
     */
    private void refresh() {
        presenter.requestUserToken();
    }

    /**
     * The tick value is ignored, and each tick runs a full refresh.
     */
    private void onTimerTick(long time) {
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the full brightness set in showQrCode so that it does not outlast the screen.
        setWindowBrightness(this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
        CountdownTimer.cancel(MetroCardActivity.class.getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return to the foreground, which also covers the first showing, so a code
        // left in the background is replaced when the user comes back.
        refresh();
    }


    /**
     * The click listeners for these three ids are set in MetroCardActivity_ViewBinding. Tapping
     * the code refreshes it, and the two guide texts open their screens.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qr_code:
                refresh();
                break;
            case R.id.tv_pay_guide:
                PaymentGuideActivity.start(context);
                break;
            case R.id.tv_face_guide:
                FaceCollectActivity.start(context);
                break;
        }
    }

    /**
     * Waits for layout, because the width is zero before it. The listener removes itself, so the
     * check runs once per call. When the measured one-line text is at least as wide as the view,
     * for example 420 px of text in a 400 px view, gravity switches to start and vertical center;
     * otherwise the layout's own gravity stays.
     */
    private void alignTextStart(TextView textView) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @SuppressLint("RtlHardcoded")
            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                double textViewHeight = textView.getHeight();
                double textViewWidth = textView.getWidth();
                Paint paint = textView.getPaint();
                double textLength = paint.measureText(textView.getText().toString());
                if (textLength >= textViewWidth) {
                    textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                }
            }
        });
    }

    /**
     * Null or empty content only shows a toast and leaves the current image in place.
     */
    private void createQrImage(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("二维码为空");
            return;
        }

        // UTF-8 lets non-ASCII content encode, level M sets medium error correction, and a margin
        // of 0 drops the quiet zone so the code fills the image.
        HashMap<EncodeHintType, Object> hints = new HashMap<>();
        // 指定编码格式
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        //指定纠错等级
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        //设置图片的边距
        hints.put(EncodeHintType.MARGIN, 0);
        Bitmap bitmap = null;
        try {
            if (content.equals("")) {
                mIvQrCode.setImageBitmap(Bitmap.createBitmap(1000,
                        1000, Bitmap.Config.ARGB_8888));
                return;
            }
            // Encodes into a 1000 by 1000 matrix, and the writer scales the modules to that size.
            BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE,
                    1000,
                    1000, hints);
            // Pixels are stored row by row with width 1000, so x = 3, y = 2 lands at index 2 *
            // 1000 + 3 = 2003. Set modules become opaque black and the rest opaque white.
            int[] pixels = new int[1000 * 1000];
            for (int y = 0; y < 1000; y++) {
                for (int x = 0; x < 1000; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * 1000 + x] = 0xff000000;
                    } else {
                        pixels[y * 1000 + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
            // A stride of 1000 matches the row width used to fill the array.
            bitmap.setPixels(pixels, 0, 1000, 0, 0, 1000, 1000);
            mIvQrCode.setImageBitmap(bitmap);
        } catch (Exception e) { // 捕获异常
            e.printStackTrace();
        }
    }

    @Override
    public void showQrCode(C3QrCodeRes res) {
        // The arrival of a code is what moves the status view out of loading. The full brightness
        // set here lasts until onDestroy.
        mMvLoad.showContent();
        setWindowBrightness(this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
        createQrImage(res.getQrCode());
    }

    @Override
    public void onQrCodeError(String msg) {
        // Unlike the pay and face errors, a failed code replaces the screen with the network error
        // page, whose retry calls refresh.
        mMvLoad.showError(R.layout.layout_error_network);
        ToastUtils.show(msg);
    }

    @Override
    public void showPayStatus(C3PayStatusRes res) {
        // Only "Y" counts as registered. TextUtils.equals accepts null, so a null value falls
        // through to the unregistered text and the gray color.
        String registered = res.getIsRegisted();
        mTvPayState.setText(TextUtils.equals(registered, "Y") ? "已开通" : "未开通");
        mTvPayState.setTextColor(TextUtils.equals(registered, "Y")
                ? getResources().getColor(R.color.color_state_on)
                : getResources().getColor(R.color.gray_state_off));
        // The tips pass through StringUtils.formatText, and then alignTextStart checks after
        // layout whether they overflow one line.
        mTvMetroCardInfo.setText(StringUtils.formatText(res.getTips()));
        alignTextStart(mTvMetroCardInfo);
    }

    @Override
    public void onPayStatusError(String msg) {
        // Only a toast is shown, and the pay label keeps its previous text.
        ToastUtils.show(msg);
    }

    @Override
    public void showFaceStatus(C3FaceStatusRes res) {
        // Only "1" counts as collected; null or any other value shows the not-collected text in
        // gray.
        String exist = res.getExists();
        mTvFaceState.setText(TextUtils.equals(exist, "1") ? "已采集" : "未采集");
        mTvFaceState.setTextColor(TextUtils.equals(exist, "1")
                ? getResources().getColor(R.color.color_state_on)
                : getResources().getColor(R.color.gray_state_off));
    }

    @Override
    public void onFaceStatusError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onUserTokenSuccess() {
        presenter.loadQrCode();
        presenter.loadPayStatus();
        presenter.loadFaceStatus();
    }

    /**
     * If the token request fails, nothing else loads and the status view shows the error page.
     */
    @Override
    public void onUserTokenError(String msg) {
        mMvLoad.showError(R.layout.layout_error_network);
        ToastUtils.show(msg);
    }
}
