package cn.dalberex.qianhai.view;

import android.content.Context;

import cn.dalberex.qianhai.view.dialog.LoadingDialog;

/**
 * 加载弹窗帮助类：getInstance(context) returns the same helper for the same context, so a
 * show() and a later dismiss() reach one dialog. Only the helper of the last context is kept,
 * and only until it is dismissed.
 */
public class LoadingDialog2 {
    private static LoadingDialog2 sInstance;

    private final Context mContext;
    private final LoadingDialog mDialog;

    private LoadingDialog2(Context context) {
        mContext = context;
        mDialog = new LoadingDialog(context);
    }

    public static LoadingDialog2 getInstance(Context context) {
        // Contexts are compared by reference. A different context gets a new helper and dialog,
        // and the previous one can no longer be reached through getInstance.
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new LoadingDialog2(context);
        }
        return sInstance;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
        // Cleared so that the next getInstance builds a fresh dialog and the context is not held
        // after dismiss.
        sInstance = null;
    }
}
