/*
 * Binds the member edit screen's count label and list to their activity fields and routes clicks
 * on the done view to onViewClick. The done view has no activity field. It is held only here, so
 * unbind can remove its listener. A second unbind throws because target is already null.
 */
package cn.dalberex.qianhai.feature.member;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;

public class MemberEditActivity_ViewBinding implements Unbinder {
    private MemberEditActivity target;

    private View doneView;

    public MemberEditActivity_ViewBinding(final MemberEditActivity target, View source) {
        this.target = target;

        View view;
        target.mSelectedNum = Utils.findRequiredViewAsType(source, R.id.selected_num, "field 'mSelectedNum'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        // Only a click handler is bound here, so the error message names the method and no field.
        view = Utils.findRequiredView(source, R.id.tv_done, "method 'onViewClick'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MemberEditActivity target = this.target;
        // Guards against a repeated unbind before any field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mSelectedNum = null;
        target.mRv = null;

        doneView.setOnClickListener(null);
        doneView = null;
    }
}
