/*
 * The constructor inflates the layout and binds all four text views, so every setter takes effect
 * even before show. Each button tap runs a private handler that may dismiss the dialog and then
 * calls the one shared listener. Whether confirm closes the dialog is fixed per instance by the
 * constructor flag.
 */
package cn.dalberex.qianhai.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.dialog.base.BaseDasDialog;

/**
 * 确认弹窗：标题（可选）、内容、取消和确定按钮。Both buttons close the dialog and then tell the
 * listener, unless the dialog was made with keepOnConfirm, which leaves it open after confirm.
 * Texts and listener may be set before or after the dialog is shown.
 */
public class DasConfirmDialog extends BaseDasDialog {
    private final boolean mKeepOnConfirm;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private ConfirmListener mListener;

    public DasConfirmDialog(Context context) {
        // The one-argument form closes the dialog on confirm.
        this(context, false);
    }

    public DasConfirmDialog(Context context, boolean keepOnConfirm) {
        super(context);
        mKeepOnConfirm = keepOnConfirm;
        setContentView(R.layout.dialog_das_confirm);
        mTvTitle = findViewById(R.id.tv_dialog_title);
        mTvContent = findViewById(R.id.tv_dialog_content);
        mTvCancel = findViewById(R.id.tv_dialog_cancel);
        mTvConfirm = findViewById(R.id.tv_dialog_confirm);
        mTvCancel.setOnClickListener(this::onCancelClick);
        mTvConfirm.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View view) {
        dismiss();
        // The listener is called without a null check, so it must be set before the user can tap
        // either button.
        mListener.onCancel();
    }

    private void onConfirmClick(View view) {
        // With keepOnConfirm the dialog stays open, and whoever handles onConfirm has to dismiss
        // it.
        if (!mKeepOnConfirm) {
            dismiss();
        }
        mListener.onConfirm();
    }

    @Override
    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
        // The title's starting visibility comes from the layout. Setting a title shows it, and
        // nothing in this class hides it again.
        mTvTitle.setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void setCancelText(String text) {
        mTvCancel.setText(text);
    }

    public void setConfirmText(String text) {
        mTvConfirm.setText(text);
    }

    public void setConfirmListener(ConfirmListener listener) {
        mListener = listener;
    }

    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }
}
