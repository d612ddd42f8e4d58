/*
 * Constructor that finds the refresh layout by id in the given root view, and requires it to exist
 * and to be a SmartRefreshLayout.
 */
package cn.dalberex.qianhai.feature.bascontrol.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WindFragment_ViewBinding implements Unbinder {
    public WindFragment_ViewBinding(WindFragment target, View source) {
        SmartRefreshLayout refreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
        throw null;
    }
}
