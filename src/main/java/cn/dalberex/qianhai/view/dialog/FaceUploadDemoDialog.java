/*
 * Shows a fixed layout with no setters and no listener. Its one button only dismisses, so
 * everything shown comes from the layout file.
 */
package cn.dalberex.qianhai.view.dialog;

import android.content.Context;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.dialog.base.BaseDasDialog;

/**
 * 人脸照片示例弹窗：示例照片和拍摄要求，“我知道了”关闭
 */
public class FaceUploadDemoDialog extends BaseDasDialog {

    public FaceUploadDemoDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_face_upload_demo);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> dismiss());
    }
}
