/*
 * A screen for calling a lift between two floors of a selected area, driven by four presenters and
 * a direct lift-status request. On resume it loads the area's floor list and the route list. The
 * first floor list then triggers the most used route, which sets the tab and route and fetches
 * lift status. A call from the submit button or a listed route goes to CallLiftPresenter, and its
 * success fetches lift status for the called area and opens a dialog. Callbacks share and mutate
 * areaId, the floor codes and three lists, and lift status is polled every two seconds between
 * onResume and onPause.
 */
package cn.dalberex.qianhai.feature.bascontrol.floor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.api.UserSession;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.event.OnBindAreaChangeEvent;
import cn.dalberex.qianhai.feature.bascontrol.adapter.LiftInfoAdapter;
import cn.dalberex.qianhai.feature.bascontrol.adapter.OftenElevatorAdapter;
import cn.dalberex.qianhai.model.req.CallLiftReq;
import cn.dalberex.qianhai.model.res.FloorOftenUseListRes;
import cn.dalberex.qianhai.model.res.FloorSelectRes;
import cn.dalberex.qianhai.model.res.LiftInfoReq;
import cn.dalberex.qianhai.model.res.LiftInfoRes;
import cn.dalberex.qianhai.model.res.MostMostUseRes;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import dialog.LiftInfoDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import base.BaseListFragment;
import bus.EventBus;

import util.CountdownTimer;
import util.RxTransformers;
import util.ToastUtils;

/**
 * Implementing all four view interfaces lets each presenter report straight back here. The
 * FloorSelectPresenter is the base class's presenter from createPresenter; the other three are
 * attached in initPresenters.
 */
public class FloorFragment extends BaseListFragment<FloorSelectPresenter>
        implements FloorSelectView, OftenUseView, CallLiftView, MostUsedView {

    @BindView(R.id.mv_load)
    MultipleStatusView mMvLoad;

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.rv_lift_info)
    RecyclerView mRvLiftInfo;

    @BindView(R.id.tab_area)
    SegmentTabLayout mTabArea;

    @BindView(R.id.tv_start_floor)
    TextView mTvStartFloor;

    @BindView(R.id.tv_end_floor)
    TextView mTvEndFloor;

    private OftenUsePresenter oftenUsePresenter;

    private MostUsedPresenter mostUsedPresenter;

    private CallLiftPresenter callLiftPresenter;

    /**
     * The order of these titles matches the position-to-areaId mapping in onTabSelect and the
     * reverse mapping in onMostUsedLoaded.
     */
    private String[] tabTitles;

    private OftenElevatorAdapter oftenAdapter;

    private LiftInfoAdapter liftInfoAdapter;

    /**
     * Backs oftenAdapter, which holds this same list, so the list is refilled in place and never
     * reassigned.
     */
    private List<FloorOftenUseListRes.ListBean> oftenUseList;
    /**
     * The selected tab's area, sent with floor, lift status and call requests; tab position 0 maps
     * to "-1" and positions 1 to 3 map to "1" to "3".
     */
    private String areaId;

    /**
     * Area of the last lift call; the dialog after the call shows this area's lifts.
     */
    private String callAreaId;

    /**
     * Floor options for the current area, handed to the picker; a pick's option1 is an index into
     * this list.
     */
    private List<FloorSelectRes.ListBean> floorList;

    /**
     * Backs liftInfoAdapter in the same way oftenUseList backs oftenAdapter.
     */
    private List<LiftInfoRes.ListBean> liftInfoList;

    /**
     * Codes of the start and end floors that callLift sends. They stay null until a floor load,
     * the most used route or a pick sets them.
     */
    private String startCoder;
    private String endCoder;

    /**
     * Set from initViews until the first floor list arrives; that first arrival then chains into
     * loadMostUsed.
     */
    private boolean initialLoad;

    /**
     * Set when the area changes, so the next non-empty floor list fills the route with its first
     * and last floor; cleared once applied.
     */
    private boolean floorDefaultPending;

    public FloorFragment() {
        tabTitles = new String[]{"地下室", "一栋", "二栋", "三栋"};
        oftenUseList = new ArrayList<>();
        // The default "1" matches tab position 1, which initViews selects.
        areaId = "1";
        floorList = new ArrayList<>();
        liftInfoList = new ArrayList<>();
    }

    public static FloorFragment newInstance() {
        return new FloorFragment();
    }

    @Override
    protected FloorSelectPresenter createPresenter() {
        return new FloorSelectPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_floor;
    }

    @Override
    protected void initLoadingView() {
        super.initLoadingView();
        // Stays in the loading state until a floor or most used result shows content, or a floor
        // error shows the error view.
        mMvLoad.showLoading();
        mMvLoad.setOnRetryClickListener(this::onRetryClick);
    }

    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        // Only pull-to-refresh is used. It reloads lift status, and loadLiftInfo's callbacks call
        // finishRefresh.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this::onRefresh);
    }


    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Both flags are reset each time the views are built, so a recreated view repeats the
        // first-load chain.
        initialLoad = true;
        floorDefaultPending = true;
        mTabArea.setTabData(tabTitles);
        mTabArea.setCurrentTab(1);
        mTabArea.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                // A tab change re-arms the route default and empties the floor list, so the picker
                // cannot offer the old area's floors before the reload arrives. It also refreshes
                // lift status for the new area.
                floorDefaultPending = true;
                // Example: position 2 gives areaId "2", and any position from 3 upward gives "3".
                if (position == 0) {
                    areaId = "-1";
                } else if (position == 1) {
                    areaId = "1";
                } else if (position == 2) {
                    areaId = "2";
                } else {
                    areaId = "3";
                }
                floorList.clear();
                presenter.loadFloorSelect(areaId);
                loadLiftInfo(false, "");
            }
        });
        initAdapters();
    }

    @Override
    protected void initPresenters(Bundle savedInstance) {
        super.initPresenters(savedInstance);
        // Each extra presenter reports to this fragment and is detached in onDestroy.
        oftenUsePresenter = new OftenUsePresenter();
        oftenUsePresenter.attachView(this);

        mostUsedPresenter = new MostUsedPresenter();
        mostUsedPresenter.attachView(this);

        callLiftPresenter = new CallLiftPresenter();
        callLiftPresenter.attachView(this);
    }

    @Override
    protected void subscribeAreaChange() {
        super.subscribeAreaChange();
        // Each OnBindAreaChangeEvent reruns refreshData; the subscription joins the fragment's
        // disposables.
        Disposable d = EventBus.getDefault().toObservable(OnBindAreaChangeEvent.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onBindAreaChanged);
        disposables.add(d);
    }


    private void initAdapters() {
        // Both adapters wrap the fragment's own lists, so updates are made in place followed by
        // notifyDataSetChanged.
        oftenAdapter = new OftenElevatorAdapter(oftenUseList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.setAdapter(oftenAdapter);

        oftenAdapter.setOnItemClickListener(this::onOftenItemClick);

        liftInfoAdapter = new LiftInfoAdapter(liftInfoList);
        mRvLiftInfo.setLayoutManager(new LinearLayoutManager(context));
        mRvLiftInfo.setAdapter(liftInfoAdapter);
    }

    private void onRetryClick(View view) {
        // Retry reloads floors and routes. Unlike pull-to-refresh, it does not fetch lift status
        // directly.
        mMvLoad.showLoading();
        refreshData();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadLiftInfo(false, "");
    }

    private void onOftenItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The listed route's own area becomes callAreaId rather than the selected tab's area, so
        // the dialog after the call shows that route's area.
        FloorOftenUseListRes.ListBean item = oftenUseList.get(position);
        callAreaId = item.getArea();
        callLiftPresenter.callLift(new CallLiftReq(item.getArea(), item.getStart_floor(), item.getEnd_floor()));

        // The loading dialog is closed by loadLiftInfo's callbacks after a successful call, or by
        // onCallLiftError.
        LoadingDialog2.getInstance(context).show();
    }

    private void onTimerTick(long tick) {
        loadLiftInfo(false, "");
    }

    private void onBindAreaChanged(OnBindAreaChangeEvent event) throws Exception {
        refreshData();
    }

    private void onFloorPicked(boolean isStart, int option1, int option2, int option3, View v) {
        // The picker has one level built from floorList, so only option1 is used; text and code
        // come from the same entry.
        FloorSelectRes.ListBean selected = floorList.get(option1);
        if (isStart) {
            mTvStartFloor.setText(selected.getStorey_name());
            startCoder = selected.getCode();
        } else {
            mTvEndFloor.setText(selected.getStorey_name());
            endCoder = selected.getCode();
        }
    }

    private void onDialogDismiss(DialogInterface dialog) {
        loadLiftInfo(false, "");
    }

    private void refreshData() {
        UserSession session = UserSession.getInstance();
        // When the session is not logged in nothing loads, and the status view stays as it was.
        // After the first pass, initialLoad is false, so this does not fetch the most used route
        // again.
        if (session.isLoggedIn()) {
            presenter.loadFloorSelect(areaId);
            oftenUsePresenter.loadOftenUse();
        }
    }

    @OnClick({R.id.tv_edit_floor, R.id.tv_start_floor, R.id.tv_end_floor, R.id.bt_swap_floor, R.id.bt_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_floor:
                EditFloorActivity.start(context);
                break;
            case R.id.tv_start_floor:
                showFloorPicker(true);
                break;
            case R.id.tv_end_floor:
                showFloorPicker(false);
                break;
            case R.id.bt_swap_floor:
                // Codes and labels are swapped together so each label keeps matching the code that
                // callLift sends.
                String tempCoder = startCoder;
                startCoder = endCoder;
                endCoder = tempCoder;

                String startText = mTvStartFloor.getText().toString();
                String endText = mTvEndFloor.getText().toString();

                mTvStartFloor.setText(endText);
                mTvEndFloor.setText(startText);

                break;
            case R.id.bt_submit:
                callLift();
                break;
        }
    }

    private void showFloorPicker(boolean isStart) {
        // With no floors yet, a tap only requests a reload; the user must tap again once
        // onFloorSelectLoaded has filled the list.
        if (floorList.size() > 0) {
            OptionsPickerView pickerView = new OptionsPickerBuilder(context, ((option1, option2, option3, v) ->
                    onFloorPicked(isStart, option1, option2, option3, v)))
                    .setTitleText("选择楼层")
                    .setLineSpacingMultiplier(2.5f)
                    .build();
            pickerView.setPicker(floorList);
            pickerView.show();
        } else {
            presenter.loadFloorSelect(areaId);
        }
    }

    private void showLiftDialog(String title, LiftInfoRes liftInfo) {
        if (context != null) {
            LiftInfoDialog dialog = new LiftInfoDialog(context, title, liftInfo);
            dialog.showWithWidth(0.8f);
            // Cancelling the dialog refreshes lift status for the selected area.
            dialog.setOnCancelListener(this::onDialogDismiss);
        }

    }

    /**
     * Fetches lift status for the current areaId, or for the called area when showDialog is set.
     * A success or failure always dismisses the loading dialog and finishes the refresh. When
     * showDialog is set, a dialog opens even on failure, with null info.
     */
    private void loadLiftInfo(boolean showDialog, final String title) {
        // Example: after a call in area "2", the response updates the list and opens the dialog if
        // the tab is still "2". If the tab has moved to "3" meanwhile, only the dialog is shown.
        String loadAreaId = showDialog ? callAreaId : areaId;
        ApiClient.getInstance().getService().getLiftInfo(new LiftInfoReq(loadAreaId))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<LiftInfoRes>() {
                    @Override
                    public void onSuccess(LiftInfoRes liftInfoRes) {
                        // Every response, including timer polls, dismisses the loading dialog and
                        // finishes the refresh.
                        LoadingDialog2.getInstance(context).dismiss();
                        mRefresh.finishRefresh();

                        // A null response or null list keeps the previous entries instead of
                        // clearing them, and so does another area's answer.
                        if (liftInfoRes != null && liftInfoRes.getList() != null && TextUtils.equals(loadAreaId, areaId)) {
                            liftInfoList.clear();
                            liftInfoList.addAll(liftInfoRes.getList());
                            liftInfoAdapter.setLiftInfo(liftInfoRes);
                            liftInfoAdapter.notifyDataSetChanged();
                        }

                        if (showDialog) {
                            // The call response's value is appended to a fixed prefix to form the
                            // dialog title.
                            showLiftDialog("电梯" + title, liftInfoRes);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        LoadingDialog2.getInstance(context).dismiss();
                        mRefresh.finishRefresh();

                        if (showDialog) {
                            showLiftDialog("电梯" + title, null);
                        }
                    }
                });
    }

    @Override
    public void onOftenUseLoaded(FloorOftenUseListRes res) {
        // Replaced in place so oftenAdapter sees the new routes.
        oftenUseList.clear();
        oftenUseList.addAll(res.getList());
        oftenAdapter.notifyDataSetChanged();
    }

    private void callLift() {
        // The selected tab's area is recorded so the follow-up lift status request targets it.
        callAreaId = areaId;
        // The floor codes are sent as they currently stand, whatever set them last.
        callLiftPresenter.callLift(new CallLiftReq(areaId, startCoder, endCoder));

        LoadingDialog2.getInstance(context).show();
    }

    @Override
    public void onOftenUseError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onMostUsedLoaded(MostMostUseRes res) {
        // Content is revealed before lift status arrives.
        mMvLoad.showContent();
        mRefresh.finishRefresh();

        MostMostUseRes.ListBean listBean = res.getList();
        if (listBean != null) {
            // The route adopts the most used entry's area; any value other than "-1", "1" or "2"
            // selects the last tab.
            areaId = listBean.getArea();
            if (TextUtils.equals(areaId, "-1")) {
                mTabArea.setCurrentTab(0);
            } else if (TextUtils.equals(areaId, "1")) {
                mTabArea.setCurrentTab(1);
            } else if (TextUtils.equals(areaId, "2")) {
                mTabArea.setCurrentTab(2);
            } else {
                mTabArea.setCurrentTab(3);
            }

            mTvStartFloor.setText(listBean.getStart_name());
            mTvEndFloor.setText(listBean.getEnd_name());
            startCoder = listBean.getFrom_floor();
            endCoder = listBean.getTo_floor();
            // The floor list is emptied and reloaded for the adopted area; unless
            // floorDefaultPending is still set, that reload leaves this route in place.
            floorList.clear();
            presenter.loadFloorSelect(areaId);
        }

        // Lift status is fetched whether or not an entry came back.
        loadLiftInfo(false, "");
    }

    @Override
    public void onFloorSelectLoaded(FloorSelectRes res) {
        // Refilled in place because the picker reads this list.
        floorList.clear();
        floorList.addAll(res.getList());

        // After a tab change, default the route to the first and last floor
        if (res.getList().size() > 0 && floorDefaultPending) {
            floorDefaultPending = false;
            FloorSelectRes.ListBean first = res.getList().get(0);
            FloorSelectRes.ListBean last = res.getList().get(res.getList().size() - 1);
            mTvStartFloor.setText(first.getStorey_name());
            mTvEndFloor.setText(last.getStorey_name());
            startCoder = first.getCode();
            endCoder = last.getCode();
        }

        // The first floor list load is followed by loading the most used route
        if (initialLoad) {
            initialLoad = false;
            mostUsedPresenter.loadMostUsed();
        } else {
            // Later floor loads, from tab changes, refreshData or the picker, end here.
            mMvLoad.showContent();
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void onMostUsedError(String message) {
        // A failed most used load still reveals the content, and its message is not shown.
        mMvLoad.showContent();
        mRefresh.finishRefresh();
    }

    @Override
    public void onFloorSelectError(String message) {
        // The error view's retry leads to onRetryClick.
        mMvLoad.showError(R.layout.layout_error_view);
        mRefresh.finishRefresh();
    }

    @Override
    public void onCallLiftSuccess(String title) {
        // title is the call response's value; lift status is fetched for callAreaId and shown in a
        // dialog.
        loadLiftInfo(true, title);
    }

    @Override
    public void onCallLiftError(String message) {
        // Closes the loading dialog that callLift or onOftenItemClick opened.
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Floors and routes are reloaded on every resume, not only the first.
        refreshData();
        // Refresh the lift info every two seconds while visible
        CountdownTimer.start(2000L, 2000L, FloorFragment.class.getCanonicalName(), this::onTimerTick);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling with the same key used in onResume stops polling while the fragment is not
        // visible.
        CountdownTimer.cancel(FloorFragment.class.getCanonicalName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the presenters attached in initPresenters are detached here.
        oftenUsePresenter.detachView();
        mostUsedPresenter.detachView();
        callLiftPresenter.detachView();
    }
}
