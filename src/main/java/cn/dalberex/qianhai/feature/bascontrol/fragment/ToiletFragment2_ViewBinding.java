/*
 * Wires the fragment's refresh layout, status view and list into its fields from the inflated view
 * tree, all inside the constructor. Each lookup goes through Utils.findRequiredViewAsType, which
 * fails when the id is absent or the view has a different type.
 */
package cn.dalberex.qianhai.feature.bascontrol.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class ToiletFragment2_ViewBinding implements Unbinder {
    public ToiletFragment2_ViewBinding(ToiletFragment2 target, View source) {
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mMvLoad, "field 'mMvLoad'", MultipleStatusView.class);
        target.mRvToilet = Utils.findRequiredViewAsType(source, R.id.mRvWind, "field 'mRvToilet'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
