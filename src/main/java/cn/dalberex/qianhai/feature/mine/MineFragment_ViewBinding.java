/*
 * Binds MineFragment's views from the given root view and wires the avatar tap to the fragment's
 * onViewClick. Each lookup requires the view to exist with the expected type, so a layout missing
 * one of these ids fails when binding.
 */
package cn.dalberex.qianhai.feature.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.MediumBoldTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
    private View headView;

    public MineFragment_ViewBinding(MineFragment target, View source) {
        target.mRvMine = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'mRvMine'", RecyclerView.class);
        // The avatar view is looked up once and serves both as the mIvHead field and as the click
        // target; it is also kept in headView.
        headView = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClick'");
        target.mIvHead = Utils.castView(headView, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        // DebouncingOnClickListener ignores repeat taps that arrive too close together before
        // forwarding to onViewClick.
        headView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick();
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", MediumBoldTextView.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
