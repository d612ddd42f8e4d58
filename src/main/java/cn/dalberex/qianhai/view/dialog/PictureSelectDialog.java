/*
 * Bottom-styled dialog offering two picture-source options plus cancel, with an optional tip
 * message above them. Layout, click handlers and the tip view are set up in onCreate. Picking an
 * option dismisses the dialog and then calls the matching method on the listener given to
 * setListener, while cancel only dismisses. The tip view also gets a one-time layout check that
 * left-aligns its text when the text is at least as wide as the view.
 */
package cn.dalberex.qianhai.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.dialog.base.BaseDasBottomDialog;

/**
 * 选择照片来源弹窗
 */
public class PictureSelectDialog extends BaseDasBottomDialog {

    private PictureSourceListener listener;
    /**
     * Assigned in onCreate, together with its one-time gravity check.
     */
    private TextView tipView;

    public PictureSelectDialog(Context context) {
        super(context);
    }

    /**
     * 点击第一个选项
     */
    private void onFirstOptionClick(View view) {
        dismiss();
        this.listener.onFirstOption();
    }

    /**
     * 点击第二个选项
     */
    private void onSecondOptionClick(View view) {
        dismiss();
        this.listener.onSecondOption();
    }

    /**
     * 点击取消
     */
    private void onCancelClick(View view) {
        // Cancel notifies no listener.
        dismiss();
    }

    /**
     * 设置点击事件
     */
    private void bindClicks() {
        TextView firstOption = findViewById(R.id.tv_option_first);
        TextView secondOption = findViewById(R.id.tv_option_second);
        TextView cancelOption = findViewById(R.id.tv_option_cancel);
        firstOption.setOnClickListener(view -> onFirstOptionClick(view));
        secondOption.setOnClickListener(view -> onSecondOptionClick(view));
        cancelOption.setOnClickListener(view -> onCancelClick(view));
    }

    /**
     * 文案超出宽度时，调整文案的位置
     */
    private void adjustTitleGravity(TextView title) {
        title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the width check runs
                // only once per call.
                title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                double width = title.getWidth();
                // measureText gives the single-line pixel width of the whole string. For example,
                // a 400px string in a 300px-wide view meets the condition, so the gravity switches
                // to left.
                double textWidth = title.getPaint().measureText(title.getText().toString());
                if (textWidth >= width) {
                    title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
            }
        });
    }

    public void setListener(PictureSourceListener listener) {
        this.listener = listener;
    }

    /**
     * Relies on tipView, which onCreate assigns, so call it once the dialog has been created.
     */
    public void showTip(String message) {
        tipView.setVisibility(View.VISIBLE);
        tipView.setText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_picture_second);
        bindClicks();
        tipView = findViewById(R.id.tv_picture_tip);
        adjustTitleGravity(tipView);
    }

    /**
     * 添加照片动作通知
     */
    public interface PictureSourceListener {
        void onFirstOption();

        void onSecondOption();
    }
}
