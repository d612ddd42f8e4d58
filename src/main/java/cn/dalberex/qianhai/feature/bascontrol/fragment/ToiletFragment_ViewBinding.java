/*
 * Looks up the refresh layout by id in the given view tree inside the constructor, and fails if
 * that view is absent or is not a SmartRefreshLayout.
 */
package cn.dalberex.qianhai.feature.bascontrol.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ToiletFragment_ViewBinding implements Unbinder {
    public ToiletFragment_ViewBinding(ToiletFragment target, View source) {
        SmartRefreshLayout refreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
        throw null;
    }
}
