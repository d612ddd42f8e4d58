/*
 * Shows the user's saved modes in a pull-to-refresh list with a used/limit counter, and opens
 * ModeModifyActivity to add or edit one. Every load goes through loadModes to the presenter, which
 * answers through showModes or onLoadFailed. Both of those stop the refresh spinner and switch the
 * status view. The mode list is handed to the adapter once and then refilled in place. Loading
 * runs in onResume, so the list is fetched again each time the screen comes back, including after
 * an edit screen closes.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.feature.bascontrol.adapter.ModeItemListAdapter;
import cn.dalberex.qianhai.model.res.BasModeListRes;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import util.ToastUtils;

import presenters.ModeEditListPresenter;
import contracts.ModeEditListView;

/**
 * 常用模式列表界面
 */

public class ModeEditListActivity extends BaseMvpActivity<ModeEditListPresenter> implements ModeEditListView {
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.mv_load)
    MultipleStatusView mMvLoad;
    @BindView(R.id.tv_apply_num)
    TextView mTvApplyNum;
    @BindView(R.id.tv_limit_num)
    TextView mTvLimitNum;
    @BindView(R.id.rv_mode)
    RecyclerView mRv;

    private ModeItemListAdapter adapter;
    /**
     * The adapter receives this instance in initRecyclerView; showModes clears and refills this
     * same list, then notifies the adapter.
     */
    private List<BasModeListRes.ListBean> modes = new ArrayList<>();
    /**
     * The limit onAddClicked checks; it is 4 only until the first response, when showModes
     * replaces it with the server's maxNum.
     */
    private int maxModeCount = 4;

    public static void start(Context context) {
        Intent intent = new Intent(context, ModeEditListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mode_edit_list;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The status view starts in its loading state and leaves it only when showModes or
        // onLoadFailed runs.
        mMvLoad.showLoading();

        mMvLoad.setOnRetryClickListener(this::onRetryClicked);
    }


    @Override
    protected void afterInit() {
        super.afterInit();
        // Only pull-to-refresh is used, since each response replaces the whole list and nothing is
        // appended.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this::onRefresh);
    }

    @Override
    protected void initData() {
        super.initData();

        mToolbar.setTitle("我的模式");
        mToolbar.setTvRight1Text("添加", context.getResources().getColor(R.color.text_r1s1));
        mToolbar.setTvRight1Visible(true);
        mToolbar.getTvRight1().setOnClickListener(this::onAddClicked);

    }

    @Override
    protected void initAll() {
        super.initAll();
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new ModeItemListAdapter(modes);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(adapter);

        adapter.setOnItemChildClickListener(this::onItemChildClicked);

    }

    private void onRetryClicked(View view) {
        mMvLoad.showLoading();
        loadModes();
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        loadModes();
    }

    private void onAddClicked(View view) {
        // Blocks adding once the count reaches the limit: with 4 modes and a limit of 4, 4 >= 4
        // shows the toast and the add screen does not open.
        if (modes.size() >= maxModeCount) {
            ToastUtils.show("最多添加" + maxModeCount + "个常用模式");
            return;
        }
        ModeModifyActivity.startAdd(context);
    }

    private void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_modify:
                // position indexes modes directly, which lines up because the adapter was built on
                // this same list.
                BasModeListRes.ListBean modeInfo = modes.get(position);
                ModeModifyActivity.startEdit(context, modeInfo.getId(), modeInfo.getModeType());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not just on the first, so changes saved or deleted in
        // ModeModifyActivity appear when the user returns.
        loadModes();
    }

    private void loadModes() {
        presenter.requestModes();
    }

    @Override
    public void showModes(BasModeListRes res) {
        // Content is shown first; if the list turns out empty, the empty view below replaces it.
        mMvLoad.showContent();
        mRefresh.finishRefresh();

        modes.clear();
        modes.addAll(res.getList());
        adapter.notifyDataSetChanged();

        // The server's limit overrides the default and is what onAddClicked compares against; e.g.
        // 2 modes with maxNum 5 show "2" and "5".
        maxModeCount = res.getMaxNum();
        mTvApplyNum.setText(String.valueOf(modes.size()));
        mTvLimitNum.setText(String.valueOf(maxModeCount));

        if (modes.size() == 0) {
            mMvLoad.showEmpty(R.layout.layout_empty_view);
        }

    }

    @Override
    public void onLoadFailed(String errorMsg) {
        mMvLoad.showError(R.layout.layout_error_view);
        // The spinner is stopped on failure too; otherwise a pull-to-refresh would keep spinning.
        mRefresh.finishRefresh();
    }

    @Override
    protected ModeEditListPresenter createPresenter() {
        return new ModeEditListPresenter();
    }
}
