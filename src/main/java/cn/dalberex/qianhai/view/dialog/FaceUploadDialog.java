/*
 * Shows a modal face-photo prompt with a close icon and cancel, reset and dismiss buttons. Each
 * control closes the dialog first; all but the close icon then report the choice through the
 * listener passed to setListener. Layout and views are set up in onCreate, so the controls exist
 * only once the dialog is first shown. The listener must be set before any of the three buttons is
 * tapped.
 */
package cn.dalberex.qianhai.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.dalberex.qianhai.R;

/**
 * 上传面部照片弹窗
 */
public class FaceUploadDialog extends Dialog {
    private ImageView closeImage;
    private Button cancelButton, resetButton, dismissButton;
    private UploadActionListener listener;

    public FaceUploadDialog(Context context) {
        // Theme 0 makes Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public FaceUploadDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_face_upload);
        // Outside taps do not close it; cancelable is left at its default, so the back key still
        // can.
        setCanceledOnTouchOutside(false);
        // bindViews must run first, because bindListeners calls setOnClickListener on the fields
        // it fills.
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        closeImage = findViewById(R.id.iv_close);
        cancelButton = findViewById(R.id.btn_cancel_realname);
        dismissButton = findViewById(R.id.bt_dismiss_realname);
        resetButton = findViewById(R.id.btn_reset_realname);
    }

    private void bindListeners() {
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses; the listener is not notified.
                FaceUploadDialog.this.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaceUploadDialog.this.dismiss();
                FaceUploadDialog.this.listener.cancel();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the listener is called while the dialog is
                // already closing.
                FaceUploadDialog.this.dismiss();
                FaceUploadDialog.this.listener.reset();
            }
        });
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports cancel just like the cancel button, so the listener cannot tell these
                // two buttons apart.
                FaceUploadDialog.this.dismiss();
                FaceUploadDialog.this.listener.cancel();
            }
        });
    }

    /**
     * Replaces any earlier listener; it is read only when a button is tapped, so it may be set
     * before or after show.
     */
    public void setListener(UploadActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks fired after dismissal: reset from the reset button, cancel from both the cancel
     * and dismiss buttons.
     */
    public interface UploadActionListener {
        void reset();

        void cancel();
    }
}
