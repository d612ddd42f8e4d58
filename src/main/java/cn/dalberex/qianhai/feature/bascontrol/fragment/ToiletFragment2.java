/*
 * Lists the toilets of one group and keeps that list current. The group id comes from the
 * constructor or the "group_id" argument and goes both to ToiletAdapter2 and to getToiletList.
 * Each response replaces the toilets list that the adapter shares. Reloads come from resume,
 * pull-to-refresh, retry and a CountdownTimer that runs while the fragment is resumed. onPause and
 * onDestroy cancel that timer by the same name tag.
 */
package cn.dalberex.qianhai.feature.bascontrol.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.bascontrol.adapter.ToiletAdapter2;
import cn.dalberex.qianhai.model.res.ToiletRes;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.api.ApiClient;
import app.api.ApiObserver;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import util.CountdownTimer;
import util.RxTransformers;

public class ToiletFragment2 extends BaseFragment {

    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.mMvLoad)
    MultipleStatusView mMvLoad;
    @BindView(R.id.mRvWind)
    RecyclerView mRvToilet;

    private ToiletAdapter2 adapter;
    private List<ToiletRes.ListBean> toilets = new ArrayList<>();
    private String groupId;


    private void initRecyclerView() {
        adapter = new ToiletAdapter2(toilets);
        // The group id is passed before the adapter is attached; groupId is set by the
        // constructor or read back from the arguments.
        adapter.setGroupId(groupId);
        mRvToilet.setLayoutManager(new LinearLayoutManager(context));
        mRvToilet.setAdapter(adapter);
    }

    private void onRetryLoad(View v) {
        mRefresh.autoRefresh();
    }

    private void onRefreshLoad(RefreshLayout refreshLayout) {
        requestToilets();
    }

    /**
     * The tick value is ignored; each tick is a full reload.
     */
    private void onTimerTick(long tick) {
        requestToilets();
    }

    public static ToiletFragment2 newInstance(String groupId) {
        // Storing the id in the arguments lets readArguments restore it when the fragment is
        // re-created.
        ToiletFragment2 fragment = new ToiletFragment2(groupId);
        Bundle args = new Bundle();
        args.putString("group_id", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        if (arguments != null) {
            groupId = arguments.getString("group_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rv;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        initRecyclerView();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mMvLoad.setOnRetryClickListener(this::onRetryLoad);
    }

    @Override
    protected void initRefresh() {
        super.initRefresh();
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this::onRefreshLoad);
    }

    private void requestToilets() {
        // An empty or null group id skips the network call, shows the empty view and stops any
        // refresh header started by autoRefresh.
        if (TextUtils.isEmpty(groupId)) {
            mMvLoad.showEmpty(R.layout.layout_empty_view_data);
            mRefresh.finishRefresh();
            return;
        }
        ApiClient.getInstance().getService().getToiletList(groupId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<ToiletRes>() {
                    @Override
                    public void onError(String msg, String code) {
                        mRefresh.finishRefresh();
                        mMvLoad.showError(R.layout.layout_error_view);
                    }

                    @Override
                    public void onSuccess(ToiletRes res) {
                        mRefresh.finishRefresh();
                        toilets.clear();
                        // A null response, a null list or a size of 0 all count as empty.
                        if (res == null || res.getList() == null || res.getList().size() <= 0) {
                            mMvLoad.showEmpty(R.layout.layout_empty_view);
                        } else {
                            mMvLoad.showContent();
                            toilets.addAll(res.getList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * No presenter is created, since requests go straight through ApiClient.
     */
    @Override
    protected void onCreatePresenters(Bundle savedInstanceState) {
        super.onCreatePresenters(savedInstanceState);

    }

    @Override
    public void onResume() {
        // visible chooses between a silent reload and autoRefresh with the header.
        if (visible) {
            requestToilets();
        } else {
            mRefresh.autoRefresh();
        }
        super.onResume();
        // Reload the list every five seconds while the page is shown
        CountdownTimer.start(5000L, 5000L, ToiletFragment2.class.getSimpleName(), this::onTimerTick);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The tag is the class's simple name, the same as in onResume, so this stops the timer
        // that onResume started; every instance of this class uses the same tag.
        CountdownTimer.cancel(ToiletFragment2.class.getSimpleName());
    }

    /**
     * A system-created instance reads its group id from the arguments.
     */
    public ToiletFragment2() {
    }

    public ToiletFragment2(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CountdownTimer.cancel(ToiletFragment2.class.getSimpleName());
    }
}
