/*
 * Fragment form of the card screen. It shows the QR code with the payment registration and face
 * collection states, and reloads them on each resume, when the code is tapped, on retry and on a
 * two-hour timer. MetroCardPresenter makes the requests and reports through the MetroCardView
 * callbacks. Unlike the activity, both the timer and the full brightness last only from onResume
 * to onPause, so a paused fragment neither refreshes nor keeps the screen bright.
 */
package cn.dalberex.qianhai.feature.card;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import cn.dalberex.qianhai.feature.card.facecollect.FaceCollectActivity;
import cn.dalberex.qianhai.feature.card.guide.PaymentGuideActivity;
import cn.dalberex.qianhai.model.res.C3FaceStatusRes;
import cn.dalberex.qianhai.model.res.C3PayStatusRes;
import cn.dalberex.qianhai.model.res.C3QrCodeRes;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;

import base.BaseListFragment;

import util.CountdownTimer;
import util.StringUtils;
import util.ToastUtils;

public class MetroCardFragment extends BaseListFragment<MetroCardPresenter> implements MetroCardView {
    /**
     * Filled by MetroCardFragment_ViewBinding from the inflated layout.
     */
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
     * Creates the fragment with no arguments bundle, because all of its content is loaded after it
     * resumes.
     */
    public static MetroCardFragment newInstance() {
        return new MetroCardFragment();
    }

    /**
     * Same brightness override as in the activity: 0 to 1 forces a level, and
     * BRIGHTNESS_OVERRIDE_NONE returns to the system setting. The value is written to the host
     * activity's window.
     */
    public static void setWindowBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_metro_card;
    }

    /**
     * Starts loading. Retry goes through refresh and therefore requests a new token first.
     */
    @Override
    public void initStatusView() {
        mMvLoad.showLoading();
        mMvLoad.setOnRetryClickListener(this::onRetryLoad);
    }

    private void onRetryLoad(View view) {
        refresh();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
    }

    @Override
    protected MetroCardPresenter createPresenter() {
        return new MetroCardPresenter();
    }

    /**
     * Requests a new token first, and the three loads follow only through onUserTokenSuccess.
     */
    private void refresh() {
        presenter.requestUserToken();
    }

    /**
     * Ignores the tick value and runs a full refresh.
     */
    private void onTimerTick(long time) {
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The brightness belongs to the host activity's window, so the level set in showQrCode
        // would stay after the fragment is left unless it is reset here.
        setWindowBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
        // Stops the timer with the same key that onResume starts it with.
        CountdownTimer.cancel(MetroCardFragment.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads immediately on each resume; the timer below only adds a reload every two hours.
        refresh();
        // Both durations are 2 * 3600 * 1000 = 7,200,000 ms, two hours. Because onPause cancels
        // the timer, it is started again here on each resume.
        CountdownTimer.start(2 * 3600 * 1000L, 2 * 3600 * 1000L,
                MetroCardFragment.class.getSimpleName(),
                this::onTimerTick);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick
    public void onViewClicked(View view) {
        // Clicks on these three ids come from MetroCardFragment_ViewBinding, and the guide screens
        // open with the host activity as their context.
        switch (view.getId()) {
            case R.id.iv_qr_code:
                refresh();
                break;
            case R.id.tv_pay_guide:
                PaymentGuideActivity.start(activity);
                break;
            case R.id.tv_face_guide:
                FaceCollectActivity.start(activity);
                break;
        }
    }

    /**
     * Runs after layout, when the width is known, and removes itself after one pass. If the
     * one-line text is at least as wide as the view, for example 500 px of text in a 480 px view,
     * the text aligns to the start and centers vertically; narrower text keeps the layout's
     * gravity.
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
     * A null or empty code only produces a toast, and the image shown before stays.
     */
    private void createQrImage(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("二维码为空");
            return;
        }

        // UTF-8 encodes non-ASCII content, level M sets medium error correction, and a margin of 0
        // lets the code fill the whole image.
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
            // The writer scales the code's modules to fill the requested 1000 by 1000 matrix.
            BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE,
                    1000,
                    1000, hints);
            // Row-major fill: x = 10, y = 1 goes to index 1 * 1000 + 10 = 1010. Set modules are
            // opaque black and clear ones opaque white.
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
            // The stride equals the width of 1000, so each row of the array maps to one row of the
            // bitmap.
            bitmap.setPixels(pixels, 0, 1000, 0, 0, 1000, 1000);
            mIvQrCode.setImageBitmap(bitmap);
        } catch (Exception e) { // 捕获异常
            e.printStackTrace();
        }
    }

    @Override
    public void showQrCode(C3QrCodeRes res) {
        // The status view leaves loading only when a code arrives. Brightness then stays at full
        // until onPause resets it.
        mMvLoad.showContent();
        setWindowBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
        createQrImage(res.getQrCode());
    }

    @Override
    public void onQrCodeError(String msg) {
        // A failed code shows the network error page, and its retry runs refresh, starting again
        // from the token.
        mMvLoad.showError(R.layout.layout_error_network);
        ToastUtils.show(msg);
    }

    @Override
    public void showPayStatus(C3PayStatusRes res) {
        // The text and color read registered only for "Y"; a null or any other value gets the
        // unregistered text in gray.
        String registered = res.getIsRegisted();
        mTvPayState.setText(TextUtils.equals(registered, "Y") ? "已开通" : "未开通");
        mTvPayState.setTextColor(TextUtils.equals(registered, "Y")
                ? getResources().getColor(R.color.color_state_on)
                : getResources().getColor(R.color.gray_state_off));
        // Formatted tips are set first, and alignTextStart then measures them once layout has run.
        mTvMetroCardInfo.setText(StringUtils.formatText(res.getTips()));
        alignTextStart(mTvMetroCardInfo);
    }

    @Override
    public void onPayStatusError(String msg) {
        // Only a toast is shown, and the pay label keeps its earlier text.
        ToastUtils.show(msg);
    }

    @Override
    public void showFaceStatus(C3FaceStatusRes res) {
        // Only "1" reads as collected; anything else, null included, reads as not collected in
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
     * A failed token stops the chain here, so the page stays on the network error view until
     * retry.
     */
    @Override
    public void onUserTokenError(String msg) {
        mMvLoad.showError(R.layout.layout_error_network);
        ToastUtils.show(msg);
    }
}
