/*
 * Binds the member selection screen's toolbar, status container, list, index bar, side letter
 * view, search field, count label and arrow image to the activity's fields. Clicks on the bottom
 * sheet and on the done view both go to onViewClick, which switches on the view id. Each required
 * view is looked up by id in the root view. A missing or wrongly typed view throws at bind time,
 * and the quoted field name appears in the message. The two clickable views have no activity
 * fields and are held here only so unbind can remove their listeners.
 */
package cn.dalberex.qianhai.feature.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.member.indexlib.IndexBar.widget.IndexBar;
import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

public class MemberSelectActivity_ViewBinding implements Unbinder {
    private MemberSelectActivity target;

    private View bottomSheetView;

    private View doneView;

    public MemberSelectActivity_ViewBinding(final MemberSelectActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'mIndexBar'", IndexBar.class);
        target.mTvSideBar = Utils.findRequiredViewAsType(source, R.id.tv_sidebar, "field 'mTvSideBar'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", CustomEditText.class);
        target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
        target.mIvArrowUp = Utils.findRequiredViewAsType(source, R.id.iv_arrow_up, "field 'mIvArrowUp'", ImageView.class);
        // The bottom sheet is bound only for its click, so the message names the method alone.
        view = Utils.findRequiredView(source, R.id.ll_bottomsheet, "method 'onViewClick'");
        bottomSheetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Done shares onViewClick with the bottom sheet, so the handler must branch on the id.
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
        MemberSelectActivity target = this.target;
        // Clearing target first makes a second unbind throw before anything is nulled again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mToolbar = null;
        target.mMvLoad = null;
        target.mRv = null;
        target.mIndexBar = null;
        target.mTvSideBar = null;
        target.mEtSearch = null;
        target.mTvSelectNum = null;
        target.mIvArrowUp = null;

        // Listeners hold the activity through their captured target, so they are detached before
        // the references are dropped.
        bottomSheetView.setOnClickListener(null);
        bottomSheetView = null;
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
