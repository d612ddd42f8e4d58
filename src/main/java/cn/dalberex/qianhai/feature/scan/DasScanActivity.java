/*
 * Runs a camera QR scanner that turns a decoded string into an event-bus post and then closes. The
 * intent's scan type picks the event: plain results go out as an FMSQrScanResult with optional
 * trigger extras, while frame-number results are parsed from JSON into a ScanResultBeanEvent. The
 * camera starts in onStart and stops in onStop. A gallery image can be decoded instead, and its
 * result comes back through the same onScanQRCodeSuccess path. Flash state lives in flashLightOn,
 * which flips on every tap of the flash label.
 */
package cn.dalberex.qianhai.feature.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.event.ScanResultBeanEvent;
import cn.dalberex.qianhai.model.fms.FMSQrScanResult;
import cn.dalberex.qianhai.view.CustomToolbar;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import bus.EventBus;

import util.ToastUtils;

import engine.PictureImageEngine;

/**
 * 二维码扫描
 */
public class DasScanActivity extends BaseActivity implements QRCodeView.Delegate {
    
    private static final String TAG = "DasScanActivity";
    
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.zxingview)
    ZXingView mZXIngView;
    @BindView(R.id.tv_flash_light)
    TextView mTvFlashLight;
    
    /**
     * Holds scanQrcode or scanCmVin; any other value makes a successful scan post nothing and just
     * close.
     */
    private int scanType;
    
    /**
     * 闪光灯是否开启
     */
    private boolean flashLightOn;
    /**
     * Passed on unchanged as the trigger parameter of QR results and ignored for frame-number
     * scans.
     */
    private String scanExtras;
    
    /**
     * 扫描类型，扫二维码
     */
    public static final int scanQrcode = 0;
    /**
     * 扫描框架号
     */
    public static final int scanCmVin = 1;
    
    public static void start(Context context, int scanType, String scanExtras) {
        Intent startIntent = new Intent(context, DasScanActivity.class);
        startIntent.putExtra("qr_scan_type", scanType);
        startIntent.putExtra("qr_scan_extras", scanExtras);
        context.startActivity(startIntent);
    }
    
    @Override
    protected void initAll() {
        super.initAll();
        // Defaults to scanQrcode when the caller gave no type.
        scanType = getIntent().getIntExtra("qr_scan_type", scanQrcode);
        scanExtras = getIntent().getStringExtra("qr_scan_extras");
        //设置toolbar
        mToolbar.setTitle("扫码");
        mToolbar.setTvRight1Text("相册");
        mToolbar.getTvRight1().setOnClickListener(this::openGallery);
        //设置二维码回调
        mZXIngView.setDelegate(this);
        //只检测扫码区域的图片
        mZXIngView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
    }
    
    /**
     * 从相册选择
     */
    private void openGallery(View v) {
        //选择图片
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(PictureImageEngine.getInstance())
                .selectionMode(PictureConfig.SINGLE)
                .isCompress(true)
                .compressQuality(80)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_das_scan;
    }
    
    @OnClick()
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_flash_light:
                // flashLightOn starts false, so the first tap turns the light on and sets the
                // label to the close text; the flip after the branch keeps the field and the
                // hardware in step.
                if (!flashLightOn) {
                    //开启闪光灯
                    mZXIngView.openFlashlight();
                    mTvFlashLight.setText("关闭闪光灯");
                } else {
                    //关闭闪光灯
                    mZXIngView.closeFlashlight();
                    mTvFlashLight.setText("打开闪光灯");
                }
                flashLightOn = !flashLightOn;
                break;
            default:
                break;
        }
    }
    
    
    @Override
    protected void onStart() {
        super.onStart();
        // -----------调起后置摄像头开始预览-----------
        mZXIngView.startCamera();
        // Starting the preview alone does not decode; this call begins spotting and shows the scan
        // box.
        mZXIngView.startSpotAndShowRect();
    }
    
    @Override
    protected void onStop() {
        mZXIngView.stopCamera();// 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }
    
    @Override
    protected void onDestroy() {
        mZXIngView.onDestroy();
        super.onDestroy();
    }
    
    private void vibrate() {
        Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds on every callback, an empty result included.
        vibrator.vibrate(200);
    }
    
    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        vibrate();
        //空数据处理
        if (TextUtils.isEmpty(result)) {
            ToastUtils.show("未发现二维码");
            return;
        } else {
            if (scanType == scanQrcode) {
                //二维码扫描返回
                FMSQrScanResult eventBean = new FMSQrScanResult();
                eventBean.setResult(result);
                //触发回调
                if (!TextUtils.isEmpty(scanExtras)) {
                    eventBean.setTriggerParam(scanExtras);
                }
                EventBus.getDefault().post(eventBean);
            } else if (scanType == scanCmVin) {
                //CM车架号扫描返回
                try {
                    // If the text is not JSON matching ScanResultBeanEvent, an empty
                    // ScanResultBeanEvent is posted instead, so subscribers still get a reply.
                    EventBus.getDefault().post(new Gson().fromJson(result, ScanResultBeanEvent.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new ScanResultBeanEvent());
                }
            }
        }
        finish();
    }
    
    @Override
    public void onCameraAmbientBrightnessChanged(boolean flashLightOn) {
        String pre = mZXIngView.getScanBoxView().getTipText();
        if (flashLightOn) {
            if (!pre.contains("\n环境过暗，请打开闪光灯")) {
                mZXIngView.getScanBoxView().setTipText(pre + "\n环境过暗，请打开闪光灯");
            }
        } else {
            String curStr = "\n环境过暗，请打开闪光灯";
            if (pre.contains(curStr)) {
                mZXIngView.getScanBoxView().setTipText(pre.substring(0, pre.indexOf(curStr)));
            }
        }
    }
    
    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Spotting restarts on every return, whatever the result code, so live scanning resumes
        // after the gallery closes.
        mZXIngView.startSpotAndShowRect();//开启相机
        if (resultCode == RESULT_OK) {
            List<LocalMedia> localMediaList;
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                //从相册中选择照片返回的图片集
                localMediaList = PictureSelector.obtainMultipleResult(data);
                if (localMediaList.size() > 0) {
                    String picPath = "";
                    // With single selection the list holds one item; if it held more, only the
                    // last item's path would survive the loop.
                    for (LocalMedia localMedia : localMediaList) {
                        picPath = localMedia.getPath();
                        // Above Android P the path becomes getAndroidQToPath. For a cropped image
                        // it then becomes the compressed path if there is one, otherwise the
                        // cropped path.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            picPath = localMedia.getAndroidQToPath();
                        }
                        if (localMedia.isCut()) {
                            if (localMedia.isCompressed()) {
                                picPath = localMedia.getCompressPath();
                            } else {
                                picPath = localMedia.getCutPath();
                            }
                        }
                    }
                    //解析
                    if (!TextUtils.isEmpty(picPath)) {
                        // The decode result arrives through the delegate, so a readable code ends
                        // in onScanQRCodeSuccess, the same as a camera scan.
                        mZXIngView.decodeQRCode(picPath);
                    } else {
                        ToastUtils.show("图片信息错误");
                    }
                }
            }
        }
    }
}
