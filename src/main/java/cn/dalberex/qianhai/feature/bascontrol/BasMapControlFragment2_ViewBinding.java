package cn.dalberex.qianhai.feature.bascontrol;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewClickListener;
import binding.ViewFinder;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomViewPager;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the fragment's views by id and routes the select-area and all-on/pause/off clicks to
 * target.onViewClicks, keeping each clickable view in a field of this binding.
 */
public class BasMapControlFragment2_ViewBinding implements Unbinder {

    public BasMapControlFragment2_ViewBinding(final BasMapControlFragment2 target, View source) {

        target.mTableMode = ViewFinder.findViewAsType(source, R.id.table_mode, "field 'mTableMode'", CommonTabLayout.class);
        target.mMvLoad = ViewFinder.findViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
        target.mLlModeContain = ViewFinder.findViewAsType(source, R.id.ll_mode_contain, "field 'mLlModeContain'", LinearLayout.class);
        View view;
        // One lookup serves both the field and the click method, so the description names both;
        // the view is cast only after it is found.
        view = ViewFinder.findView(source, R.id.tv_select_area, "field 'mTvSelectArea' and method 'onViewClicks'");
        target.mTvSelectArea = ViewFinder.castView(view, R.id.tv_select_area, "field 'mTvSelectArea'", TextView.class);
        this.selectAreaView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicks(v);
            }
        });
        target.mFlTitle = ViewFinder.findViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
        target.mTabLayout = ViewFinder.findViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = ViewFinder.findViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
        target.mLlControl = ViewFinder.findViewAsType(source, R.id.ll_control, "field 'mLlControl'", LinearLayout.class);
        // The three bulk buttons share one handler, so onViewClicks must tell them apart by view
        // id.
        view = ViewFinder.findView(source, R.id.tvAllOn, "field 'mTvAllOn' and method 'onViewClicks'");
        target.mTvAllOn = ViewFinder.castView(view, R.id.tvAllOn, "field 'mTvAllOn'", TextView.class);
        this.allOnView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicks(v);
            }
        });
        view = ViewFinder.findView(source, R.id.tvAllPause, "field 'mTvAllPause' and method 'onViewClicks'");
        target.mTvAllPause = ViewFinder.castView(view, R.id.tvAllPause, "field 'mTvAllPause'", TextView.class);
        this.allPauseView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicks(v);
            }
        });
        view = ViewFinder.findView(source, R.id.tvAllOff, "field 'mTvAllOff' and method 'onViewClicks'");
        target.mTvAllOff = ViewFinder.castView(view, R.id.tvAllOff, "field 'mTvAllOff'", TextView.class);
        this.allOffView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicks(v);
            }
        });
        // This view is bound as a plain View with no cast, so its layout type may change without
        // touching this line.
        target.mViewPause = ViewFinder.findView(source, R.id.view_pause, "field 'mViewPause'");
        target.mRefreshMode = ViewFinder.findViewAsType(source, R.id.refresh_mode, "field 'mRefreshMode'", SmartRefreshLayout.class);
        target.mMvLoadMode = ViewFinder.findViewAsType(source, R.id.mv_load_mode, "field 'mMvLoadMode'", MultipleStatusView.class);
        target.mRvMode = ViewFinder.findViewAsType(source, R.id.rv_mode, "field 'mRvMode'", RecyclerView.class);
        target.mIvEdit = ViewFinder.findViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    }

    /**
     * These fields hold the clicked views, so the binding keeps a reference to each clickable view
     * after construction.
     */
    private View selectAreaView;

    private View allOnView;

    private View allPauseView;

    private View allOffView;
}
