/*
 * Runs a lift-calling screen: it loads buildings, their area types and floors from the server,
 * keeps the chosen building, area type and start and end floors in fields, and sends them when the
 * user calls a lift. loadElevatorInfo rebuilds the area tabs and default floors, preferring the
 * server's common-lift entry when it matches; tab selection, the pickers and the swap button then
 * edit the same fields. While resumed, a timer registered in onResume calls loadLiftInfo on each
 * tick to refresh the status list. A successful call shows a dialog, and cancelling that dialog
 * reloads the building data.
 */
package cn.dalberex.qianhai.feature.bascontrol.floor;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.feature.bascontrol.adapter.LiftInfoAdapter;
import cn.dalberex.qianhai.model.req.CallElevatorReq;
import cn.dalberex.qianhai.model.res.CallLiftRes;
import cn.dalberex.qianhai.model.res.ElevatorInfoRes;
import cn.dalberex.qianhai.model.res.ElevatorInfoRes.CommonLiftBean;
import cn.dalberex.qianhai.model.res.ElevatorInfoRes.ListBean;
import cn.dalberex.qianhai.model.res.ElevatorInfoRes.ListBean.AreaTypeListBean.AreaListBean;
import cn.dalberex.qianhai.model.res.LiftInfoRes;
import cn.dalberex.qianhai.view.LoadingDialogHelper;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import dialog.LiftInfoDialog;

import http.ApiManager;
import http.DataObserver;
import http.ResultObserver;

import java.util.ArrayList;
import java.util.List;

import utils.RxUtils;
import utils.TimerUtils;
import utils.ToastUtils;

public class ElevatorInfoFragment extends BaseFragment {
    @BindView(R.id.refresh) SmartRefreshLayout   mRefresh;
    @BindView(R.id.mv_load) MultipleStatusView   mMvLoad;
    @BindView(R.id.tab_area) SegmentTabLayout     mTabArea;
    @BindView(R.id.tv_start_floor) TextView             mTvStartFloor;
    @BindView(R.id.tv_end_floor) TextView             mTvEndFloor;
    @BindView(R.id.tv_Build_no) TextView             mTvBuildNo;
    @BindView(R.id.tv_single_area) TextView             mTvSingleArea;
    @BindView(R.id.rv) RecyclerView         mRv;
    /**
     * Fallback tab labels used before the first load; loadElevatorInfo replaces them with the area
     * type names of the selected building, so the tab count follows the server data.
     */
    private   String[]             areaTypeNames = {"低区", "中区", "高区"};
    /**
     * Current selection shared by the tab handler, the pickers and both requests: buildingNo and
     * areaType feed getLiftInfo, and all four feed CallElevatorReq; each stays null until first
     * assigned.
     */
    private   String               buildingNo;//楼栋id
    private   String               areaType;//区域类型
    private   String               startFloor;//开始楼层
    private   String               endFloor;//结束楼层
    /**
     * Replaced by the server's list object on each successful load rather than copied; the
     * building picker reads from it, so a picked index maps straight into it.
     */
    private   List<ListBean>       buildingList  = new ArrayList<>();
    /**
     * Floors of the selected area type in server order; the first and last entries give the
     * default start and end floors, and the floor picker indexes into it.
     */
    private   List<AreaListBean>   areaList      = new ArrayList<>();
    /**
     * The same list object handed to LiftInfoAdapter at creation; loadLiftInfo clears and refills
     * it in place instead of replacing it.
     */
    private   List<LiftInfoRes.ListBean> liftList      = new ArrayList<>();
    /**
     * Null until the first successful load, and onTabSelect does nothing while it is null.
     */
    private ElevatorInfoRes    elevatorInfo;
    private LiftInfoAdapter liftAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.lift_fragment;
    }

    @Override
    protected void initLoadView() {
        super.initLoadView();
        // The loading state shows before any data arrives; the first request is sent from
        // onResume.
        mMvLoad.showLoading();
        // Retry shows the loading state again and re-requests building data.
        mMvLoad.setOnRetryClickListener(this::onRetry);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Tabs start with the three fallback labels until loadElevatorInfo sets the server names.
        mTabArea.setTabData(areaTypeNames);
        mTabArea.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Recomputes the selection for the tapped tab; position indexes the current
                // building's area type list, in the same order loadElevatorInfo used to build the
                // labels.
                if (elevatorInfo != null) {
                    List<ListBean.AreaTypeListBean> areaTypeList = new ArrayList<>();
                    // 默认楼层信息
                    for (ListBean list : buildingList) {
                        // Picks the area types of the current building; if no building matches,
                        // areaTypeList stays empty.
                        if (TextUtils.equals(list.getBuildingNo(), buildingNo)) {
                            areaTypeList = list.getAreaTypeList();
                            break;
                        }
                    }
                    CommonLiftBean commonLiftInfo = elevatorInfo.getCommonLift();
                    ListBean.AreaTypeListBean areaTypeInfo = areaTypeList.get(position);
                    if (areaTypeInfo.getAreaList() != null && areaTypeInfo.getAreaList().size() > 0) {
                        // Defaults span the whole area: first entry as start, last as end. For a
                        // floor list 1F to 5F, startFloor becomes 1F's code and endFloor 5F's
                        // code.
                        AreaListBean startArea = areaTypeInfo.getAreaList().get(0);
                        AreaListBean endArea = areaTypeInfo.getAreaList().get(areaTypeInfo.getAreaList().size() - 1);
                        startFloor = startArea.getCode();
                        endFloor = endArea.getCode();
                        mTvStartFloor.setText(startArea.getStoreyName());
                        mTvEndFloor.setText(endArea.getStoreyName());
                        areaType = areaTypeInfo.getAreaType();
                    }
                    // 常用楼层信息
                    if (commonLiftInfo != null) {
                        ListBean.AreaTypeListBean areaTypeHint = areaTypeList.get(position);
                        // The saved common lift replaces those defaults only when both building
                        // and area type match the current choice.
                        if (TextUtils.equals(buildingNo, commonLiftInfo.getBuildingNo()) && TextUtils.equals(areaTypeHint.getAreaType(), commonLiftInfo.getAreaType())) {
                            startFloor = commonLiftInfo.getStartFloor();//开始楼层
                            endFloor = commonLiftInfo.getEndFloor();//结束楼层
                            mTvStartFloor.setText(commonLiftInfo.getStartName());
                            mTvEndFloor.setText(commonLiftInfo.getEndName());
                            areaType = commonLiftInfo.getAreaType();
                        }
                    }
                    // A null floor list leaves areaList as it was.
                    if (areaTypeList.get(position).getAreaList() != null) {
                        areaList.clear();
                        areaList.addAll(areaTypeList.get(position).getAreaList());
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // The adapter receives liftList itself, which loadLiftInfo later refills.
        liftAdapter = new LiftInfoAdapter(liftList);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(liftAdapter);
    }

    @Override
    protected void initRefresh() {
        super.initRefresh();
        // Load-more is switched off and pull-to-refresh reloads building data.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this::onRefresh);
    }

    private void onRetry(View view) {
        mMvLoad.showLoading();
        refreshData();
    }

    @Override
    public void onPause() {
        // Stops the timer registered under the class's simple name in onResume, so lift status is
        // not fetched while the screen is paused.
        super.onPause();
        // 关闭定时器
        TimerUtils.cancel(ElevatorInfoFragment.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads building data and the tab and floor selection derived from it.
        refreshData();
        // The tag matches the one onPause cancels; each tick calls loadLiftInfo with whatever
        // buildingNo and areaType hold at that moment, so the status list follows the current
        // selection.
        TimerUtils.interval(0L, 2000L, ElevatorInfoFragment.class.getSimpleName(), this::onTimerTick);
    }

    private void onTimerTick(long l) {
        loadLiftInfo();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads building data, and both outcomes of that request end the refresh
        // indicator.
        loadElevatorInfo();
    }

    public static ElevatorInfoFragment newInstance() {
        return new ElevatorInfoFragment();
    }

    private void callLift() {
        // The loading dialog is dismissed in both callbacks below.
        LoadingDialogHelper.getInstance(context).show();
        // Sends the fields as they stand, which may differ from the defaults after a picker choice
        // or a swap.
        CallElevatorReq callSendCmdReq = new CallElevatorReq(buildingNo, startFloor, endFloor, areaType);
        ApiManager.getInstance().getApiService()
                .callElevator(callSendCmdReq)
                .compose(RxUtils.applySchedulers())
                .subscribe(new ResultObserver<CallLiftRes>() {
                    @Override
                    public void onError(String message, String ext) {
                        LoadingDialogHelper.getInstance(context).dismiss();
                        ToastUtils.show(message);

                    }

                    @Override
                    public void onSuccess(CallLiftRes response, String ext) {
                        LoadingDialogHelper.getInstance(context).dismiss();
                        // Builds the dialog's status object from the returned value and the floor
                        // names currently displayed.
                        LiftInfoRes liftInfoRes = new LiftInfoRes();
                        liftInfoRes.setDispatch(response.getValue());
                        liftInfoRes.setStartName(mTvStartFloor.getText().toString());
                        liftInfoRes.setEndName(mTvEndFloor.getText().toString());
                        // The title is the fixed prefix followed by the returned value.
                        showLiftDialog("电梯" + response.getValue(), liftInfoRes);
                    }
                });
    }

    private void refreshData() {
        // Reload path used by retry, resume and the pickers; pull-to-refresh and dialog cancel
        // call loadElevatorInfo directly.
        loadElevatorInfo();
    }

    /**
     * Fetches buildings and the common lift, then rebuilds the building label, area tabs, default
     * floors and areaList for the current buildingNo, falling back to the first building.
     */
    private void loadElevatorInfo() {
        ApiManager.getInstance().getApiService()
                .getElevatorInfo()
                .compose(RxUtils.applySchedulers())
                .subscribe(new DataObserver<ElevatorInfoRes>() {

                    @Override
                    public void onError(String message, String ext) {
                        // Failure swaps the content for the error layout and ends pull-to-refresh.
                        mMvLoad.showStatusLayout(R.layout.layout_error_view_data);
                        mRefresh.finishRefresh();
                    }

                    @Override
                    public void onSuccess(ElevatorInfoRes data) {
                        mRefresh.finishRefresh();
                        // Null data or an empty building list counts as an error, which also keeps
                        // buildingList.get(0) below from running on an empty list.
                        if (data == null || (data.getList() == null || data.getList().size() == 0)) {
                            mMvLoad.showStatusLayout(R.layout.layout_error_view_data);
                            return;
                        }
                        mMvLoad.showContent();
                        elevatorInfo = data;
                        buildingList = data.getList();
                        CommonLiftBean commonLiftInfo = data.getCommonLift();
                        List<ListBean.AreaTypeListBean> areaTypeList = new ArrayList<>();
                        // Keeps the previously chosen building if it is still in the list,
                        // collecting its area types.
                        for (ListBean list : buildingList) {
                            if (TextUtils.equals(list.getBuildingNo(), buildingNo)) {
                                buildingNo = list.getBuildingNo();
                                mTvBuildNo.setText(list.getBuildingName());
                                areaTypeList.addAll(list.getAreaTypeList());
                            }
                        }
                        // An empty buildingNo, or one absent from the new list, falls back to the
                        // first building.
                        if (TextUtils.isEmpty(buildingNo) || areaTypeList.isEmpty()) {
                            buildingNo = buildingList.get(0).getBuildingNo();
                            mTvBuildNo.setText(buildingList.get(0).getBuildingName());
                            areaTypeList.clear();
                            areaTypeList.addAll(buildingList.get(0).getAreaTypeList());
                        }
                        // 区域标签信息
                        List<String> zoneName = new ArrayList<>();
                        // Labels follow area type order, so a tab position equals an index into
                        // areaTypeList.
                        for (ListBean.AreaTypeListBean areaType : areaTypeList) {
                            zoneName.add(areaType.getAreaTypeName());
                        }
                        areaTypeNames = zoneName.toArray(new String[]{});
                        // zoneTab is the index of the area type named by the common lift, or 0
                        // when none matches. With area types low, mid, high and a common lift in
                        // mid, zoneTab is 1.
                        int zoneTab = 0;
                        if (commonLiftInfo != null) {
                            zoneTab = 0;
                            for (int i = 0; i < areaTypeList.size(); i++) {
                                ListBean.AreaTypeListBean areaType = areaTypeList.get(i);
                                if (TextUtils.equals(commonLiftInfo.getAreaType(), areaType.getAreaType())) {
                                    if (TextUtils.equals(commonLiftInfo.getAreaType(), areaType.getAreaType())) {
                                        zoneTab = i;
                                        break;
                                    }
                                }
                            }
                        }
                        // The tab is reset to 0 before the new labels are set, and moved to
                        // zoneTab only when it is above 0, since 0 is already selected.
                        mTabArea.setCurrentTab(0);
                        mTabArea.setTabData(areaTypeNames);
                        mTabArea.g();
                        if (zoneTab > 0) {
                            mTabArea.setCurrentTab(zoneTab);
                        }
                        // 默认楼层信息
                        ListBean.AreaTypeListBean areaTypeInfo = areaTypeList.get(zoneTab);
                        // Uses the area type of the selected tab; a null or empty floor list keeps
                        // the previous floors and areaList.
                        if (areaTypeInfo.getAreaList() != null && areaTypeInfo.getAreaList().size() > 0) {
                            AreaListBean startArea = areaTypeInfo.getAreaList().get(0);
                            AreaListBean endArea = areaTypeInfo.getAreaList().get(areaTypeInfo.getAreaList().size() - 1);
                            // The common lift's floors win only when building and area type both
                            // match; otherwise the area's first and last floors are used, as in
                            // onTabSelect.
                            if (commonLiftInfo != null && TextUtils.equals(commonLiftInfo.getBuildingNo(), buildingNo) && TextUtils.equals(commonLiftInfo.getAreaType(), areaTypeInfo.getAreaType())) {
                                startFloor = commonLiftInfo.getStartFloor();//开始楼层
                                endFloor = commonLiftInfo.getEndFloor();//结束楼层
                                mTvStartFloor.setText(commonLiftInfo.getStartName());
                                mTvEndFloor.setText(commonLiftInfo.getEndName());
                                areaType = commonLiftInfo.getAreaType();
                            } else {
                                startFloor = startArea.getCode();
                                endFloor = endArea.getCode();
                                mTvStartFloor.setText(startArea.getStoreyName());
                                mTvEndFloor.setText(endArea.getStoreyName());
                                areaType = areaTypeInfo.getAreaType();
                            }
                            // Refilled in place so the floor picker sees the new area's floors.
                            areaList.clear();
                            areaList.addAll(areaTypeInfo.getAreaList());

                        }
                    }
                });
    }

    /**
     * Fetches lift status for the current buildingNo and areaType; called on each timer tick.
     */
    private void loadLiftInfo() {
        ApiManager.getInstance().getApiService()
                .getLiftInfo(buildingNo, areaType)
                .compose(RxUtils.applySchedulers())
                .subscribe(new DataObserver<LiftInfoRes>() {

                    @Override
                    public void onError(String message, String ext) {
                        // Dismisses the loading dialog and ends the refresh indicator on both
                        // outcomes.
                        LoadingDialogHelper.getInstance(context).dismiss();
                        mRefresh.finishRefresh();
                    }

                    @Override
                    public void onSuccess(LiftInfoRes data) {
                        LoadingDialogHelper.getInstance(context).dismiss();
                        mRefresh.finishRefresh();
                        // A null result or list leaves the previous status on screen.
                        if (data == null || (data.getList() == null)) {
                            return;
                        }
                        liftList.clear();
                        liftList.addAll(data.getList());
                        // The adapter gets the whole response as well as the refilled list before
                        // it redraws.
                        liftAdapter.setLiftInfo(data);
                        liftAdapter.notifyDataSetChanged();
                        mRv.setFocusable(false);
                    }
                });
    }

    @OnClick(value = {R.id.tv_start_floor, R.id.tv_end_floor, R.id.tv_Build_no, R.id.tv_edit_floor, R.id.ll_swap_floor, R.id.btn_call_lift})
    public void onViewClick(View view) {
        // Dispatches by view id for all six bound click sources.
        switch (view.getId()) {
            // 选择楼栋
            case R.id.tv_Build_no:
                showBuildingPicker();
                break;
            // 选择开始楼层
            case R.id.tv_start_floor:
                showFloorPicker(true);
                break;
            // 选择结束楼层
            case R.id.tv_end_floor:
                showFloorPicker(false);
                break;
            // 编辑常用楼层
            case R.id.tv_edit_floor:
                EditFloorActivity.start(context);
                break;
            // 楼层切换
            case R.id.ll_swap_floor:
                // Floor codes and displayed names are swapped together so the shown names keep
                // matching the codes callLift sends.
                String tempFloorNo = startFloor;
                startFloor = endFloor;
                endFloor = tempFloorNo;

                String tempFloor = mTvStartFloor.getText().toString();
                String tempFloorName = mTvEndFloor.getText().toString();
                mTvStartFloor.setText(tempFloorName);
                mTvEndFloor.setText(tempFloor);
                break;
            // 呼梯
            case R.id.btn_call_lift:
                callLift();
                break;
            default:
                break;
        }
    }

    private void showBuildingPicker() {
        // With no buildings loaded the picker is not opened; a reload is requested instead.
        if (buildingList.size() > 0) {
            OptionsPickerView optionsPicker = new OptionsPickerBuilder(context, this::onBuildingPicked)
                    .setTitleText("选择楼栋")
                    .setLineSpacingMultiplier(2.5f)
                    .build();

            // The picker reads its options straight from buildingList, so options1 in
            // onBuildingPicked is an index into it.
            optionsPicker.setPicker(buildingList);
            optionsPicker.show();
        }else {
            refreshData();
        }
    }

    private void onBuildingPicked(int options1, int option2, int options3, View v) {
        ListBean listBean = buildingList.get(options1);
        buildingNo = listBean.getBuildingNo();
        mTvBuildNo.setText(listBean.getBuildingName());
        // After buildingNo changes, the reload lets loadElevatorInfo find this building and
        // rebuild its tabs and default floors.
        refreshData();
    }

    private void showFloorPicker(boolean start) {
        if (areaList.size() > 0) {
            // The start flag is captured so one picker setup serves both the start and end floor.
            OptionsPickerView optionsPicker = new OptionsPickerBuilder(context, (options1, option2, options3, v) ->
                    onFloorPicked(start, options1, option2, options3, v))
                    .setTitleText("选择楼层")
                    .setLineSpacingMultiplier(2.5f)
                    .build();

            optionsPicker.setPicker(areaList);
            optionsPicker.show();
        }else {
            refreshData();
        }
    }

    private void onFloorPicked(boolean start, int options1, int option2, int options3, View v) {
        // options1 indexes areaList; only the chosen end of the range changes, code and name
        // together.
        AreaListBean areaListBean = areaList.get(options1);
        if (start) {
            mTvStartFloor.setText(areaListBean.getStoreyName());
            startFloor = areaListBean.getCode();
        } else {
            mTvEndFloor.setText(areaListBean.getStoreyName());
            endFloor = areaListBean.getCode();
        }
    }
    private void showLiftDialog(String title, LiftInfoRes liftInfoRes) {
        // No dialog is shown when the fragment has no context.
        if (context != null) {
            LiftInfoDialog liftInfoDialog = new LiftInfoDialog(context, title, liftInfoRes);
            liftInfoDialog.showWithWidth(0.8f);
            // Cancelling the dialog reloads building data.
            liftInfoDialog.setOnCancelListener(this::onLiftDialogDismiss);
        }
    }

    private void onLiftDialogDismiss(DialogInterface dialogInterface) {
        // The reload recomputes tabs and floors from server data, replacing floors picked before
        // the call.
        loadElevatorInfo();
    }
}
