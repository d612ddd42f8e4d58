/*
 * Shows the user's frequently used elevator calls and reloads them each time the page resumes, so
 * changes made in AddFloorActivity appear on return. OftenUsePresenter delivers the list, which
 * refills floors in place for FloorItemListAdapter, updates the used and limit counters and moves
 * MultipleStatusView between loading, content, empty and error states. The add action opens
 * AddFloorActivity in add mode only while the count is below the server limit, and an item's edit
 * view opens it with that item.
 */
package cn.dalberex.qianhai.feature.bascontrol.floor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.feature.bascontrol.adapter.FloorItemListAdapter;
import cn.dalberex.qianhai.model.res.FloorOftenUseListRes;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import util.ToastUtils;

/**
 * 我的常用呼梯列表页
 */
public class EditFloorActivity extends BaseMvpActivity<OftenUsePresenter> implements OftenUseView {

	@BindView(R.id.toolbar)
	CustomToolbar mToolbar;
	@BindView(R.id.mRefresh)
	SmartRefreshLayout mRefresh;
	@BindView(R.id.mMvLoad)
	MultipleStatusView mMvLoad;
	@BindView(R.id.mTvApplyNum)
	TextView mTvApplyNum;
	@BindView(R.id.mTvLimitNum)
	TextView mTvLimitNum;
	@BindView(R.id.mRv)
	RecyclerView mRv;

	private FloorItemListAdapter adapter;
	/**
	 * Shared with the adapter by reference, so it is cleared and refilled rather than replaced.
	 */
	private List<FloorOftenUseListRes.ListBean> floors = new ArrayList<>();
	/**
	 * 最多可追加多少条
	 */
	private int maxCount = 4;

	public static void start(Context context) {
		Intent starter = new Intent(context, EditFloorActivity.class);
		context.startActivity(starter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_floor_edit;
	}

	@Override
	protected OftenUsePresenter createPresenter() {
		return new OftenUsePresenter();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// Loading is shown before the first request, which onResume sends.
		mMvLoad.showLoading();
		mMvLoad.setOnRetryClickListener(this::onRetryClick);
	}

	@Override
	protected void afterInit() {
		super.afterInit();
		// Only pull-to-refresh is used, since the list is loaded whole.
		mRefresh.setEnableLoadMore(false);
		mRefresh.setOnRefreshListener(this::onRefresh);
	}

	@Override
	protected void initData() {
		super.initData();
		mToolbar.setTitle("我的呼梯");
		mToolbar.setTvRight1Text("添加");
		mToolbar.setTvRight1Visible(true);
		mToolbar.getTvRight1().setOnClickListener(this::onAddClick);
	}

	@Override
	protected void initAll() {
		super.initAll();

		initRecycler();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadFloors();
	}

	@Override
	public void onOftenUseLoaded(FloorOftenUseListRes res) {
		mMvLoad.showContent();
		mRefresh.finishRefresh();
		floors.clear();
		floors.addAll(res.getList());
		adapter.notifyDataSetChanged();
		// The limit comes from each response; until the first response arrives the add check uses
		// 4.
		maxCount = res.getUpLimit();

		mTvApplyNum.setText(String.valueOf(floors.size()));
		maxCount = res.getUpLimit();
		mTvLimitNum.setText(String.valueOf(maxCount));
		// An empty list switches to the empty layout after the counters have been set to 0.
		if (floors.size() == 0) {
			mMvLoad.showEmpty(R.layout.layout_empty_view);
		}
	}

	@Override
	public void onOftenUseError(String message) {
		// Both the error view and the refresh spinner are cleared so the user can retry either
		// way.
		mMvLoad.showError(R.layout.layout_error_view);
		mRefresh.finishRefresh();
	}

	private void initRecycler() {
		adapter = new FloorItemListAdapter(floors);
		mRv.setLayoutManager(new LinearLayoutManager(context));
		mRv.setAdapter(adapter);
		adapter.setOnItemChildClickListener(this::onItemChildClick);
	}

	/**
	 * 状态点击重试
	 *
	 * @param view
	 */
	private void onRetryClick(View view) {
		mMvLoad.showLoading();
		loadFloors();
	}

	/**
	 * 列表刷新
	 *
	 * @param refreshLayout
	 */
	private void onRefresh(RefreshLayout refreshLayout) {
		loadFloors();
	}

	/**
	 * 添加点击
	 *
	 * @param view
	 */
	private void onAddClick(View view) {
		// With 4 entries and a limit of 4, for example, the toast is shown and nothing opens.
		if (floors.size() >= maxCount) {
			ToastUtils.show("最多添加" + maxCount + "个常用呼梯");
			return;
		}
		AddFloorActivity.start(context, null);
	}

	/**
	 * 编辑点击
	 *
	 * @param adapter
	 * @param view
	 * @param position
	 */
	private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		if (view.getId() == R.id.tvEdit) {
			// Only the tvEdit child starts editing; position indexes floors, the list the adapter
			// shows.
			AddFloorActivity.start(context, floors.get(position));
		}
	}

	/**
	 * 请求列表
	 */
	private void loadFloors() {
		presenter.loadOftenUse();
	}
}
