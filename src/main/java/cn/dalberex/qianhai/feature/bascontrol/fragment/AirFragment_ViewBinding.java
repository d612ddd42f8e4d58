/*
 * Finds the three views of the list layout in the inflated view and assigns them to AirFragment's
 * bound fields; findRequiredViewAsType throws, naming the field, if a view is absent or of the
 * wrong type.
 */
package cn.dalberex.qianhai.feature.bascontrol.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class AirFragment_ViewBinding implements Unbinder {
    public AirFragment_ViewBinding(AirFragment target, View source) {
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mMvLoad, "field 'mMvLoad'", MultipleStatusView.class);
        // The id and field differ: the layout's shared R.id.mRvList fills mRvAir.
        target.mRvAir = Utils.findRequiredViewAsType(source, R.id.mRvList, "field 'mRvAir'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
