/*
 * Shows a loading layout in its own dialog style; the back key closes it, but taps outside do not.
 */
package cn.dalberex.qianhai.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import cn.dalberex.qianhai.R;

/**
 * 加载弹窗
 */
public class LoadingDialog extends Dialog {


    public LoadingDialog(Context context) {
        super(context, R.style.app_dialog_loading);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set in onCreate, so the layout is built on first show.
        setContentView(R.layout.dialog_loading);
    }
}
