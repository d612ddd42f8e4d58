/*
 * Connects the map-control fragment's fields to the views of its inflated layout by id. It sends
 * clicks on four text views (area selector, all on, all pause, all off) to the fragment's single
 * onViewClicks handler, which has to tell them apart by view id. The constructor runs against a
 * view that must hold every listed id, because Utils.findRequiredView throws when one is absent.
 * The four clickable views are kept in fields so that unbind can later detach their listeners;
 * unbind dereferences each field without a check, so it must run once and only after the
 * constructor.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomViewPager;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BasMapControlFragment2_ViewBinding implements Unbinder {

    public BasMapControlFragment2_ViewBinding(final BasMapControlFragment2 target, View source) {

        target.mTableMode = Utils.findRequiredViewAsType(source, R.id.table_mode, "field 'mTableMode'", CommonTabLayout.class);
        target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
        target.mLlModeContain = Utils.findRequiredViewAsType(source, R.id.ll_mode_contain, "field 'mLlModeContain'", LinearLayout.class);
        View view;
        // findRequiredView returns an untyped View so that the same reference can be both cast
        // into the field and given a listener; the description string names the field and the
        // method for the error message.
        view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'mTvSelectArea' and method 'onViewClicks'");
        target.mTvSelectArea = Utils.castView(view, R.id.tv_select_area, "field 'mTvSelectArea'", TextView.class);
        // Kept only so unbind can remove this listener and drop the reference.
        this.selectAreaView = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been handled, so a fast double tap calls onViewClicks once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicks(v);
            }
        });
        target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
        target.mLlControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'mLlControl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvAllOn, "field 'mTvAllOn' and method 'onViewClicks'");
        target.mTvAllOn = Utils.castView(view, R.id.tvAllOn, "field 'mTvAllOn'", TextView.class);
        this.allOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAllPause, "field 'mTvAllPause' and method 'onViewClicks'");
        target.mTvAllPause = Utils.castView(view, R.id.tvAllPause, "field 'mTvAllPause'", TextView.class);
        this.allPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAllOff, "field 'mTvAllOff' and method 'onViewClicks'");
        target.mTvAllOff = Utils.castView(view, R.id.tvAllOff, "field 'mTvAllOff'", TextView.class);
        this.allOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicks(v);
            }
        });
        // Bound as a plain View with no type cast, so any view class under view_pause fits.
        target.mViewPause = Utils.findRequiredView(source, R.id.view_pause, "field 'mViewPause'");
        target.mRefreshMode = Utils.findRequiredViewAsType(source, R.id.refresh_mode, "field 'mRefreshMode'", SmartRefreshLayout.class);
        target.mMvLoadMode = Utils.findRequiredViewAsType(source, R.id.mv_load_mode, "field 'mMvLoadMode'", MultipleStatusView.class);
        target.mRvMode = Utils.findRequiredViewAsType(source, R.id.rv_mode, "field 'mRvMode'", RecyclerView.class);
        target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    }

    /**
     * Clickable views held between construction and unbind; each is null once unbind has run.
     */
    private View selectAreaView;

    private View allOnView;

    private View allPauseView;

    private View allOffView;

    @Override
    public void unbind() {
        selectAreaView.setOnClickListener(null);
        selectAreaView = null;
        allOnView.setOnClickListener(null);
        allOnView = null;
        allPauseView.setOnClickListener(null);
        allPauseView = null;
        allOffView.setOnClickListener(null);
        allOffView = null;
    }
}
