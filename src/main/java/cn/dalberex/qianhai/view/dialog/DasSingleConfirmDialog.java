/*
 * The constructor binds the layout, so setContent works before show. Only the content text can be
 * changed; the button text comes from the layout.
 */
package cn.dalberex.qianhai.view.dialog;

import android.content.Context;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.dialog.base.BaseDasDialog;

/**
 * 单按钮确认弹窗：内容和一个“我知道了”按钮，按钮关闭弹窗后通知监听。
 */
public class DasSingleConfirmDialog extends BaseDasDialog {
    private TextView mTvContent;
    private ConfirmListener mListener;

    public DasSingleConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_das_single_confirm);
        mTvContent = findViewById(R.id.tv_dialog_content);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> {
            dismiss();
            // Called without a null check, so setConfirmListener must be called before the user
            // can tap.
            mListener.onConfirm();
        });
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void setConfirmListener(ConfirmListener listener) {
        mListener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
