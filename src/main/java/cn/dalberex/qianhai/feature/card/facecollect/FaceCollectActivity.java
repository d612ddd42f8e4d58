/*
 * Shows the user's stored face photo, lets them pick a new one from the camera or gallery, and
 * uploads it. initAll builds the two dialogs and asks FaceCollectPresenter to fetch the photo.
 * onLoadSuccess then stores the server's state number and tip text and lays out the screen for
 * that state. The text on mBtnModify acts as shared state: a "点击" label opens the permission check
 * and picker, and once onActivityResult accepts a file it switches to a "确认" label, so the next
 * tap uploads imagePath. A successful upload fetches the photo again, which redraws the screen and
 * dismisses the loading dialog.
 */
package cn.dalberex.qianhai.feature.card.facecollect;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.model.req.C3FaceUploadReq;
import cn.dalberex.qianhai.model.res.C3FaceImgRes;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.dialog.FaceUploadDemoDialog;
import cn.dalberex.qianhai.view.dialog.PictureSelectDialog;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.util.List;

import util.BitmapUtils;
import util.CacheDirUtils;
import util.ImageLoader;
import util.PermissionHelper;
import util.ToastUtils;

import engine.PictureImageEngine;

public class FaceCollectActivity extends BaseMvpActivity<FaceCollectPresenter> implements FaceCollectView {

    /**
     * Local file of the latest accepted pick; onActivityResult sets it and a tap on a confirm
     * label reads it.
     */
    private String imagePath;
    /**
     * initView handles any value other than 1 or 2 like 0, and any value above 0 makes the confirm
     * label "确认修改".
     */
    private int uploadNum;//0:待上传    1：待修改    2：查看
    /**
     * Server tip text, shown under the photo and in the picker dialog; it stays null until the
     * first successful load.
     */
    private String tipText;

    private FaceUploadDemoDialog uploadDemoDialog;
    private PictureSelectDialog pictureSelectDialog;

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.mv_load)
    MultipleStatusView mMvLoad;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.iv_head_empty)
    ImageView mIvHeadEmpty;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.btn_modify)
    Button mBtnModify;
    @BindView(R.id.btn_re_select)
    Button mBtnReSelect;

    public static void start(Context context) {
        Intent starter = new Intent(context, FaceCollectActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_collect;
    }

    @Override
    protected FaceCollectPresenter createPresenter() {
        return new FaceCollectPresenter();
    }

    @Override
    protected void initListeners() {
        // The loading state stays until the presenter answers; the retry button of the error state
        // fetches again.
        mMvLoad.showLoading();
        mMvLoad.setOnRetryClickListener((v) -> onRetryClick(v));
    }

    @Override
    protected void initData() {
        mToolbar.setTitle("人脸采集");
        mToolbar.setTvRight1Visible(true);
        mToolbar.setTvRight1Text("查看示例");
        mToolbar.getTvRight1().setOnClickListener((v) -> onDemoClick(v));
    }

    @Override
    protected void initAll() {
        super.initAll();
        // The dialogs must exist before the fetch, because initView shows uploadDemoDialog when
        // the state is 0.
        initDemoDialog();
        initSelectDialog();
        presenter.fetchFaceImage();
    }

    @Override
    public void onLoadSuccess(C3FaceImgRes res) {
        mMvLoad.showContent();
        // The loading dialog is dismissed here as well, because an upload shows it and then ends
        // with this refetch.
        LoadingDialog2.getInstance(context).dismiss();
        uploadNum = res.getNum();
        tipText = res.getTips();
        initView();
        // The photo arrives as a Base64 string; when decoding yields null, the photo view keeps
        // what it showed before.
        Bitmap bitmap = BitmapUtils.decodeBase64ToBitmap(res.getData());
        if (bitmap != null) {
            BitmapUtils.compressBitmap(bitmap, 0);
            mIvHead.setImageBitmap(bitmap);
        }

        adjustTextGravity(mTvTip);
    }

    /**
     * Waits for the first layout pass, when the view's width is known, then removes itself so it
     * runs only once. If the tip, measured as a single line, is at least as wide as the view, it
     * will wrap, so it is aligned to the start; otherwise it is centred. For example, 450 px of
     * text in a 300 px view gets START | CENTER_VERTICAL, while 200 px gets CENTER.
     */
    private void adjustTextGravity(TextView textView) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("RtlHardcoded")
            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = textView.getHeight();
                double width = textView.getWidth();
                double textWidth = textView.getPaint().measureText(textView.getText().toString());
                if (textWidth >= width) {
                    textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                } else {
                    textView.setGravity(Gravity.CENTER);
                }
            }
        });
    }

    @Override
    public void onLoadFailed(String msg) {
        // Shows the network error layout, whose retry calls fetchFaceImage again; the loading
        // dialog is dismissed in case this fetch followed an upload.
        mMvLoad.showError(R.layout.layout_error_network);
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(msg);
    }

    /**
     * State 2 is read-only: both buttons are hidden and the tip is greyed. State 1 shows the
     * stored photo and labels the button "点击修改", so a tap opens the picker. Any other state shows
     * the empty placeholder and opens the example dialog, leaving the button's current label as it
     * is.
     */
    private void initView() {
        if (uploadNum == 2) {
            mIvHeadEmpty.setVisibility(View.GONE);
            mIvHead.setVisibility(View.VISIBLE);
            mBtnModify.setVisibility(View.GONE);
            mBtnReSelect.setVisibility(View.GONE);
            mTvTip.setTextColor(getResources().getColor(R.color.color_999999));
        } else if (uploadNum == 1) {
            mIvHeadEmpty.setVisibility(View.GONE);
            mIvHead.setVisibility(View.VISIBLE);
            mBtnModify.setText("点击修改");
            mBtnReSelect.setVisibility(View.GONE);
        } else {
            mIvHeadEmpty.setVisibility(View.VISIBLE);
            mIvHead.setVisibility(View.GONE);
            uploadDemoDialog.show();
        }
        mTvTip.setText(tipText);
    }

    private void initDemoDialog() {
        uploadDemoDialog = new FaceUploadDemoDialog(FaceCollectActivity.this);
    }

    private void initSelectDialog() {
        pictureSelectDialog = new PictureSelectDialog(context);
        // Both options crop to 1080x1920 and compress. The camera uses REQUEST_CAMERA and the
        // single-select gallery uses CHOOSE_REQUEST, and onActivityResult accepts either code.
        pictureSelectDialog.setListener(new PictureSelectDialog.PictureSourceListener() {
            @Override
            public void onFirstOption() {
                pictureSelectDialog.dismiss();
                //打开相机，拍照
                //设置裁剪
                PictureSelector.create(FaceCollectActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(PictureImageEngine.getInstance())
                        .isCompress(true)
                        .compressQuality(100)
                        .minimumCompressSize(100)
                        .isEnableCrop(true)
                        .cropImageWideHigh(1080, 1920)
                        .forResult(PictureConfig.REQUEST_CAMERA);
            }

            @Override
            public void onSecondOption() {
                pictureSelectDialog.dismiss();
                PictureSelector.create(FaceCollectActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(PictureImageEngine.getInstance())
                        .selectionMode(PictureConfig.SINGLE)
                        .isCompress(true)
                        .compressQuality(100)
                        .minimumCompressSize(100)
                        .isEnableCrop(true)
                        .cropImageWideHigh(1080, 1920)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    @OnClick({R.id.btn_modify, R.id.btn_re_select})
    public void onViewClick(View view) {
        // The action follows the button's current label: a tap label opens the picker, and a
        // confirm label set by onActivityResult uploads the picked file. With an empty imagePath,
        // a confirm tap does nothing.
        switch (view.getId()) {
            case R.id.btn_modify:
                if (TextUtils.equals(mBtnModify.getText().toString(), "点击上传")
                        || TextUtils.equals(mBtnModify.getText().toString(), "点击修改")) {
                    checkPermissionAndPick();
                } else if (TextUtils.equals(mBtnModify.getText().toString(), "确认上传")
                        || TextUtils.equals(mBtnModify.getText().toString(), "确认修改")) {
                    //上传图片
                    if (!TextUtils.isEmpty(imagePath)) {
                        uploadImage(imagePath);
                    }
                }
                break;
            // This button is made visible only after a pick, so the user can choose another file
            // without uploading.
            case R.id.btn_re_select:
                checkPermissionAndPick();
                break;
            default:
                break;
        }
    }

    private void onRetryClick(View view) {
        presenter.fetchFaceImage();
    }

    private void onDemoClick(View view) {
        showDemoDialog();
    }

    private void checkPermissionAndPick() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // requestEach emits one result for each of the two permissions. A granted one opens the
        // bottom picker dialog with the tip. A denied one whose rationale flag is false, as after
        // "don't ask again", opens the helper's permission dialog. A denied one with the rationale
        // flag set does nothing.
        rxPermissions.requestEach(permissions).subscribe(new Observer<Permission>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Permission permission) {
                if (permission.granted) {
                    pictureSelectDialog.showBottom();
                    pictureSelectDialog.showTip(tipText);
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    PermissionHelper helper = PermissionHelper.with(FaceCollectActivity.this);
                    helper.showPermissionDialog(permissions, true);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showDemoDialog() {
        uploadDemoDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the two picker request codes are handled; a cancelled pick
        // leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    LocalMedia localMedia = selectList.get(0);
                    imagePath = localMedia.getPath();
                    // Above API 28 (Android 10 and later), the library's getAndroidQToPath value
                    // replaces the original path.
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
                        imagePath = localMedia.getAndroidQToPath();
                    }
                    // Cropped picks, from the camera or the gallery, switch to the compressed or
                    // cropped file.
                    if (localMedia.isCut()) {
                        if (localMedia.isCompressed()) {
                            imagePath = localMedia.getCompressPath();
                        } else {
                            imagePath = localMedia.getCutPath();
                        }
                    }
                    // Once a file is accepted, the button switches to a confirm label: "确认修改" when
                    // the server state is above 0 (e.g. 1), and "确认上传" for 0. The reselect button
                    // also appears.
                    if (!TextUtils.isEmpty(imagePath)) {
                        mBtnModify.setText(uploadNum > 0 ? "确认修改" : "确认上传");
                        mBtnReSelect.setVisibility(View.VISIBLE);
                        showHeadImage(imagePath);
                    }
                }
            }
        }
    }

    /**
     * Loads the local file into the photo view and hides the placeholder, leaving the button
     * labels to the caller.
     */
    private void showHeadImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            mIvHeadEmpty.setVisibility(View.GONE);
            mIvHead.setVisibility(View.VISIBLE);
            ImageLoader.load(mIvHead, path);
            mTvTip.setText(tipText);
        }
    }

    /**
     * Decodes the file and re-encodes it as JPEG at quality 40 before the Base64 step, so the
     * uploaded size follows this step and not the picker's compression. The loading dialog shown
     * here is dismissed by onUploadFailed, or after success by the refetch's onLoadSuccess or
     * onLoadFailed.
     */
    private void uploadImage(String path) {
        try {
            Log.d("zrjt","size:"+CacheDirUtils.getFileSize(path));
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            String base64 = bitmapToBase64(bitmap);
            C3FaceUploadReq req = new C3FaceUploadReq(base64);
            presenter.uploadFace(req);
            LoadingDialog2.getInstance(context).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the picker library's cache files, so picked or cropped files may not outlast
        // this screen.
        PictureFileUtils.deleteAllCacheDirFile(this);
    }

    @Override
    public void onUploadSuccess() {
        ToastUtils.show("上传成功");
        // Refetching shows the saved photo and the new state, and dismisses the loading dialog.
        presenter.fetchFaceImage();
    }

    @Override
    public void onUploadFailed(String msg) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(msg);
    }

    /**
     * Base64.DEFAULT inserts line breaks into the output. Any exception, such as one from a null
     * bitmap, is printed and an empty string is returned.
     */
    public String bitmapToBase64(Bitmap bitmap) {
        String result = "";
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            //将bitmap放入字节数组流中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);

            //将bitmap字节数组流转换为字节数组
            byte[] bytes = bos.toByteArray();

            //将字节数组转换为base64 编码
            result = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
