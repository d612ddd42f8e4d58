package cn.dalberex.qianhai.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.dalberex.qianhai.R;

/**
 * 多状态布局：内容、加载中、空、错误。
 * The children declared in the layout are the content. A status layout is inflated on each show
 * call and replaces the previous one; the retry listener is set on the status layout's root view,
 * so a layout that needs to be told apart in the listener gives its root an id.
 */
public class MultipleStatusView extends FrameLayout {
    private View mStatusView;
    private OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        mOnRetryClickListener = listener;
    }

    public void showLoading() {
        // The loading layout gets no retry listener, so taps on it do nothing here.
        showStatusView(R.layout.view_status_loading);
    }

    public void showEmpty(int layoutId) {
        showStatusView(layoutId).setOnClickListener(mOnRetryClickListener);
    }

    public void showError() {
        showError(R.layout.view_status_error);
    }

    public void showError(int layoutId) {
        showStatusView(layoutId).setOnClickListener(mOnRetryClickListener);
    }

    public void showContent() {
        // This also works when no status view is shown.
        removeView(mStatusView);
        mStatusView = null;
        setContentVisibility(VISIBLE);
    }

    private View showStatusView(int layoutId) {
        // The old status view goes first so it is not hidden and kept. Content is then hidden
        // before the new view is added, so the new view stays visible.
        removeView(mStatusView);
        setContentVisibility(GONE);
        // Passing this as parent gives the root its layout params. It is not attached here and is
        // added once below.
        mStatusView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(mStatusView);
        return mStatusView;
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is touched, so this must run only when no status view is attached.
            getChildAt(i).setVisibility(visibility);
        }
    }
}
