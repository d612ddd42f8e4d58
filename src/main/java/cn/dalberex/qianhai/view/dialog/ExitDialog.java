/*
 * Bottom dialog whose constructor inflates the layout, binds the content and confirm texts, and
 * wires both buttons. Cancel only closes the dialog. Confirm closes it and then calls the
 * listener, which must be set by then.
 */
package cn.dalberex.qianhai.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.dialog.base.BaseDasBottomDialog;

/**
 * 底部退出确认弹窗：提示、确认（红色）、取消
 */
public class ExitDialog extends BaseDasBottomDialog {
    private TextView mTvContent;
    private TextView mTvConfirm;
    private OnConfirmListener mListener;

    public ExitDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_exit);
        mTvContent = findViewById(R.id.tv_exit_content);
        mTvConfirm = findViewById(R.id.tv_exit_confirm);
        mTvConfirm.setOnClickListener(v -> {
            dismiss();
            mListener.onConfirm();
        });
        // Cancel informs no listener, so callers cannot tell a cancel from any other way the
        // dialog was closed.
        findViewById(R.id.tv_exit_cancel).setOnClickListener(v -> dismiss());
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void setConfirmText(String text) {
        mTvConfirm.setText(text);
    }

    /**
     * @param color 如 "#FB2F26"
     */
    public void setConfirmColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, such as
        // "FB2F26" without the leading hash.
        mTvConfirm.setTextColor(Color.parseColor(color));
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
