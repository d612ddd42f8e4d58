/*
 * Plain dialog using the FullDialog style; it adds no behavior beyond that theme.
 */
package cn.dalberex.qianhai.view.dialog.base;

import android.app.Dialog;
import android.content.Context;

import cn.dalberex.qianhai.R;

/**
 * 全屏弹窗
 */
public class BaseDasFullDialog extends Dialog {

    public BaseDasFullDialog(Context context) {
        super(context, R.style.FullDialog);
    }
}
