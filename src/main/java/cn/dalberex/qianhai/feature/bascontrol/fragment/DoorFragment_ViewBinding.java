/*
 * Finds the three views of the list layout in the inflated view and assigns them to DoorFragment's
 * bound fields; findRequiredViewAsType throws, naming the field, if a view is absent or has
 * another type.
 */
package cn.dalberex.qianhai.feature.bascontrol.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class DoorFragment_ViewBinding implements Unbinder {
    public DoorFragment_ViewBinding(DoorFragment target, View source) {
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mMvLoad, "field 'mMvLoad'", MultipleStatusView.class);
        // The id and field differ: the layout's shared R.id.mRvList fills mRvDoor.
        target.mRvDoor = Utils.findRequiredViewAsType(source, R.id.mRvList, "field 'mRvDoor'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
