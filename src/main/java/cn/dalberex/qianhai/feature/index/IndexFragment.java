/*
 * Drives the home tab: it asks IndexPresenter for the home sections, keeps only those whose
 * numeric server code appears in serverCodes, and shows them in a RecyclerView through
 * IndexAdapter, while a separate weather request fills the weather panel. Every resume,
 * pull-to-refresh or retry runs refreshData, while IndexRefreshEvent and OnLoginSuccessEvent
 * reload only the sections. Taps on adapter items open doors, call lifts or switch modes through
 * OpenDoorPresenter, CallLiftPresenter and the mode API, showing LoadingDialog2 until a callback
 * dismisses it. A successful lift call chains into loadLiftInfo, which refreshes the elevator card
 * and opens the lift dialog.
 */
package cn.dalberex.qianhai.feature.index;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.event.IndexMessageAnimEvent;
import cn.dalberex.qianhai.event.IndexRefreshEvent;
import cn.dalberex.qianhai.event.OnLoginSuccessEvent;
import cn.dalberex.qianhai.feature.bascontrol.ElevatorActivity;
import cn.dalberex.qianhai.feature.bascontrol.floor.CallLiftPresenter;
import cn.dalberex.qianhai.feature.bascontrol.floor.CallLiftView;
import cn.dalberex.qianhai.feature.index.adapter.IndexAdapter;
import cn.dalberex.qianhai.feature.login.LoginActivity;
import cn.dalberex.qianhai.model.req.CallLiftReq;
import cn.dalberex.qianhai.model.req.ModeOperateReq;
import cn.dalberex.qianhai.model.req.OpenDoorReq;
import cn.dalberex.qianhai.model.res.IndexRes;
import cn.dalberex.qianhai.model.res.LiftInfoReq;
import cn.dalberex.qianhai.model.res.LiftInfoRes;
import cn.dalberex.qianhai.model.res.WeatherRes;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.MediumBoldTextView;
import cn.dalberex.qianhai.view.dialog.DasConfirmDialog;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.api.UserSession;

import java.util.ArrayList;
import java.util.List;

import base.BaseListFragment;
import bus.EventBus;

import util.ImageLoader;
import util.RxTransformers;
import util.StringUtils;
import util.ToastUtils;

import dialog.LiftInfoDialog;

import door.OpenDoorPresenter;
import door.OpenDoorView;

public class IndexFragment extends BaseListFragment<IndexPresenter> implements IndexView, OpenDoorView, CallLiftView {

    @BindView(R.id.mMvLoad)
    MultipleStatusView mMvLoad;

    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.mRvIndex)
    RecyclerView mRvIndex;

    @BindView(R.id.mTvBuildName)
    ImageView mTvBuildName;

    @BindView(R.id.mTvQuality)
    MediumBoldTextView mTvQuality;

    @BindView(R.id.mLlPmContainer)
    LinearLayout mLlPmContainer;

    @BindView(R.id.mTvPm)
    MediumBoldTextView mTvPm;

    @BindView(R.id.mTvOc)
    TextView mTvOc;

    @BindView(R.id.mTvHumidity)
    TextView mTvHumidity;

    @BindView(R.id.mTvWeatherQuality)
    TextView mTvWeatherQuality;

    @BindView(R.id.mTvWeather)
    TextView mTvWeather;

    @BindView(R.id.mClWeather)
    ConstraintLayout mClWeather;

    @BindView(R.id.mIvWeatherLog)
    ImageView mIvWeatherLog;

    /**
     * Created in initView over the results list, where its door, elevator and mode providers are
     * also wired to this fragment's click handlers.
     */
    private IndexAdapter adapter;

    /**
     * Sections currently on screen, refilled in place by showIndex; onItemChildClick reads entries
     * by adapter position, so this list must stay in step with what the adapter shows.
     */
    private List<IndexRes.ResultBean> results = new ArrayList<>();

    /**
     * Both presenters are created and attached to this fragment in initData and detached in
     * onDestroyView and onDestroy.
     */
    private OpenDoorPresenter openDoorPresenter;

    private CallLiftPresenter callLiftPresenter;

    // 首页展示的控件码
    private Integer[] serverCodes = new Integer[]{1001, 19, 1002, 1003, 1004, 32, 33, 1005};

    /**
     * Switches the status view back to loading before reloading, so the error layout does not stay
     * up while the requests run.
     */
    private void onRetryClick(View view) {
        mMvLoad.showLoading();
        refreshData();
    }

    /**
     * The spinner started by the pull is stopped by showIndex or showLoadError once the index
     * request answers.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Login is checked before enterprise certification, so a signed-out user always goes to
     * LoginActivity first; only after both checks is the row looked up by position and the tapped
     * view id chosen.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }
        if (!UserSession.getInstance().hasEnterprise()) {
            IndexNavigator.showEnterpriseAuthDialog(context);
            return;
        }
        final IndexRes.ResultBean item = results.get(position);
        switch (view.getId()) {
            // Taps on any of these six ids open ElevatorActivity; the swap icon and the call
            // button are handled separately below.
            case R.id.bt_swap_floor:
            case R.id.layout_lift:
            case R.id.tv_end_floor:
            case R.id.tv_lift_name:
            case R.id.tv_more_lift:
            case R.id.tv_start_floor:
                // 进入电梯首页
                ElevatorActivity.launch(context);
                break;

            case R.id.iv_index_swap:
                // 交换起止楼层
                String fromCode = item.getFromCode();
                // Codes and floor labels are swapped together so the labels shown keep matching
                // the codes sent; a later tap on tv_call_lift builds its CallLiftReq from the
                // swapped codes, so a trip from code A to code B becomes B to A.
                item.setFromCode(item.getToCode());
                item.setToCode(fromCode);

                String fromFloor = item.getFromFloor();
                item.setFromFloor(item.getToFloor());
                item.setToFloor(fromFloor);

                // The item was changed in place, so the adapter must be told for the row to
                // redraw.
                this.adapter.notifyDataSetChanged();
                break;

            case R.id.tv_call_lift:
                // 呼梯
                callLiftPresenter.callLift(new CallLiftReq(item.getArea(), item.getFromCode(), item.getToCode()));
                // The loading dialog is dismissed by onCallLiftError, or after a successful call
                // by the callbacks of loadLiftInfo.
                LoadingDialog2.getInstance(context).show();
                break;

            // Code 999 is the one IndexNavigator.openByType maps to MoreFunctionActivity, and the
            // empty link keeps it on the code path rather than the web view.
            case R.id.tv_more:
                // 更多功能
                IndexNavigator.openPage(context, String.valueOf(999), "");
                break;

            default:
                break;
        }
    }

    /**
     * Sends the entry's door key and shows the loading dialog, which onDoorOpenSuccess or
     * onDoorOpenError dismisses.
     */
    private void onOpenDoorClick(IndexRes.ResultBean.ListBean item) {
        openDoorPresenter.openDoor(new OpenDoorReq(item.getDoorKey()));
        LoadingDialog2.getInstance(context).show();
    }

    /**
     * Same lift call as the tv_call_lift case, but started from the elevator provider's listener
     * with a list entry's area and floor codes.
     */
    private void onCallLiftClick(IndexRes.ResultBean.ListBean item) {
        callLiftPresenter.callLift(new CallLiftReq(item.getArea(), item.getFromCode(), item.getToCode()));
        LoadingDialog2.getInstance(context).show();
    }

    /**
     * Mode tiles go through handleModeClick, which may ask for confirmation first.
     */
    private void onModeClick(IndexRes.ResultBean.ListBean item) {
        handleModeClick(item);
    }

    /**
     * Both bus handlers reload only the index sections; the weather panel is left as it was.
     */
    private void onIndexRefresh(IndexRefreshEvent event) throws Exception {
        presenter.loadIndex();
    }

    private void onLoginSuccess(OnLoginSuccessEvent event) throws Exception {
        presenter.loadIndex();
    }

    /**
     * Closing the lift dialog reloads lift info without forcing, so the card updates but no new
     * dialog opens.
     */
    private void onLiftDialogCancel(DialogInterface dialog) {
        loadLiftInfo(false, "");
    }

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    protected IndexPresenter createPresenter() {
        return new IndexPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initStatusView() {
        super.initStatusView();

        // The view stays in the loading state until showIndex or showLoadError replaces it.
        mMvLoad.showLoading();
        mMvLoad.setOnRetryClickListener(this::onRetryClick);
    }

    @Override
    protected void initRefresh() {
        super.initRefresh();

        // Only pull-down refresh is used: loading more is turned off, and the pull runs
        // refreshData.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this::onRefresh);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // The adapter is built over the same results list that showIndex refills.
        adapter = new IndexAdapter(results);
        mRvIndex.setLayoutManager(new LinearLayoutManager(context));
        mRvIndex.setAdapter(adapter);

        adapter.setOnItemChildClickListener(this::onItemChildClick);

        // Door, elevator and mode entries report clicks through their providers rather than
        // through the child-click listener above.
        adapter.getDoorProvider().setListener(this::onOpenDoorClick);
        adapter.getElevatorProvider().setListener(this::onCallLiftClick);
        adapter.getBasModeListProvider().setListener(this::onModeClick);

        addFooter();

        mRefresh.setRefreshHeader(new MaterialHeader(context));
    }

    @SuppressLint("InflateParams")
    private void addFooter() {
        // Inflated with no parent because the adapter attaches it as a footer; removing existing
        // footers first keeps a repeated initView from stacking two.
        View footer = LayoutInflater.from(context).inflate(R.layout.layout_index_footer, null);
        adapter.removeAllFooterView();
        adapter.addFooterView(footer);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Attaching here lets the presenters call back into onDoorOpenSuccess, onDoorOpenError,
        // onCallLiftSuccess and onCallLiftError.
        openDoorPresenter = new OpenDoorPresenter();
        openDoorPresenter.attachView(this);

        callLiftPresenter = new CallLiftPresenter();
        callLiftPresenter.attachView(this);
    }

    @Override
    protected void registerEvents() {
        super.registerEvents();

        // Both subscriptions are kept in disposables, and each event leads to presenter.loadIndex
        // through onIndexRefresh or onLoginSuccess.
        disposables.add(EventBus.getInstance()
                .toObservable(IndexRefreshEvent.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onIndexRefresh));

        disposables.add(EventBus.getInstance()
                .toObservable(OnLoginSuccessEvent.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onLoginSuccess));
    }

    @Override
    public void showIndex(IndexRes res) {
        // The loading view and refresh spinner are ended first, so they stop even when the
        // response carries no result list.
        mMvLoad.showContent();
        mRefresh.finishRefresh();

        List<IndexRes.ResultBean> result = res.getResult();
        // With a null result the previous sections stay in results, and the adapter is still
        // notified below.
        if (result != null) {
            results.clear();

            // Entries with an empty or non-digit server code are skipped, and a parsed code is
            // kept only if it is in serverCodes, in response order; for example codes "19", "abc",
            // "7", "1001" leave the two sections 19 and 1001.
            for (IndexRes.ResultBean resultBean : result) {
                String serverCodeStr = resultBean.getServerCode();
                if (TextUtils.isEmpty(serverCodeStr)) {
                    continue;
                }

                if (!TextUtils.isDigitsOnly(serverCodeStr)) {
                    continue;
                }

                int code = Integer.parseInt(serverCodeStr);
                boolean isMatched = false;
                // Comparing the int with the Integer unboxes serverCode, so values are compared,
                // not references.
                for (Integer serverCode : serverCodes) {
                    if (code == serverCode) {
                        isMatched = true;
                        break;
                    }
                }

                if (isMatched) {
                    results.add(resultBean);
                }
            }
        }

        adapter.notifyDataSetChanged();

        // The PM panel is filled only when the reading is positive and the air quality text is
        // non-empty; nothing here hides it, so otherwise it keeps whatever it showed before.
        int pmValue = res.getPmValue();
        if (pmValue > 0 && !TextUtils.isEmpty(res.getAirQuality())) {
            mLlPmContainer.setVisibility(View.VISIBLE);
            mTvPm.setText(String.valueOf(pmValue));
            mTvQuality.setText(res.getAirQuality());
        }

        // 刷新电梯卡
        loadLiftInfo(false, "");
    }

    /**
     * Hands the lift info to the elevator provider, or null on failure, then redraws; isForce only
     * decides whether the lift dialog also opens, titled with the floor, so a call answered with
     * floor "12" gives the title 电梯12. Both callbacks dismiss the loading dialog, ending the wait
     * started by a lift call.
     */
    private void loadLiftInfo(boolean isForce, String floor) {
        ApiClient.getInstance().getApi().getLiftInfo(new LiftInfoReq(""))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<LiftInfoRes>() {
                    @Override
                    public void onFailure(String message, String code) {
                        LoadingDialog2.getInstance(context).dismiss();

                        adapter.getElevatorProvider().setLiftInfo(null);
                        adapter.notifyDataSetChanged();

                        // A forced load still opens the dialog after a failure, passing null lift
                        // info.
                        if (isForce) {
                            showLiftInfoDialog("电梯" + floor, null);
                        }
                    }

                    @Override
                    public void onSuccess(LiftInfoRes res) {
                        LoadingDialog2.getInstance(context).dismiss();

                        adapter.getElevatorProvider().setLiftInfo(res);
                        adapter.notifyDataSetChanged();

                        if (isForce) {
                            showLiftInfoDialog("电梯" + floor, res);
                        }
                    }
                });
    }

    /**
     * Fills the weather panel: a null body hides it, and a failure leaves the panel as it was.
     */
    private void loadWeather() {
        ApiClient.getInstance().getApi()
                .getWeather()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<WeatherRes>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(WeatherRes res) {
                        if (res != null) {
                            try {
                                {
                                    mClWeather.setVisibility(View.VISIBLE);

                                    mTvOc.setText(StringUtils.nullToEmpty(res.getTemp()));
                                    mTvWeather.setText(StringUtils.nullToEmpty(res.getCondition()));
                                    mTvHumidity.setText("湿度  " + res.getHumidity() + "%");

                                    ImageLoader.loadTinted(mIvWeatherLog, res.getIcon(), context.getResources().getColor(R.color.weather_icon_tint));

                                    // The air quality text is parsed as an int; a non-numeric
                                    // value throws, and the catch below ends the update with
                                    // temperature, condition and humidity already set but the
                                    // quality label unchanged.
                                    int airQulity = Integer.parseInt(res.getAirQuatity());
                                    // This default label and the black_333 colour remain only for
                                    // negative values, which match none of the ranges below.
                                    String qulityTxt = "其它";
                                    mTvWeatherQuality.setTextColor(context.getResources().getColor(R.color.black_333));

                                    // Each range includes its upper bound: 0–50, 51–100, 101–150,
                                    // 151–200, 201–300, 301–500, then above 500, each with its own
                                    // label and colour; for example 120 falls in the third range
                                    // and is shown in yellow_dark.
                                    if (airQulity >= 0 && airQulity <= 50) {
                                        qulityTxt = "优";
                                        mTvWeatherQuality.setTextColor(context.getResources().getColor(R.color.green_aqi));
                                    } else if (airQulity > 50 && airQulity <= 100) {
                                        qulityTxt = "良";
                                        mTvWeatherQuality.setTextColor(context.getResources().getColor(R.color.yellow_light));
                                    } else if (airQulity > 100 && airQulity <= 150) {
                                        qulityTxt = "轻度污染";
                                        mTvWeatherQuality.setTextColor(context.getResources().getColor(R.color.yellow_dark));
                                    } else if (airQulity > 150 && airQulity <= 200) {
                                        qulityTxt = "中度污染";
                                        mTvWeatherQuality.setTextColor(context.getResources().getColor(R.color.red_aqi));
                                    } else if (airQulity > 200 && airQulity <= 300) {
                                        qulityTxt = "重度污染";
                                        mTvWeatherQuality.setTextColor(context.getResources().getColor(R.color.red_purple));
                                    } else if (airQulity > 300 && airQulity <= 500) {
                                        qulityTxt = "严重污染";
                                        mTvWeatherQuality.setTextColor(context.getResources().getColor(R.color.red_maroon));
                                    } else if (airQulity > 500) {
                                        qulityTxt = "爆表";
                                        mTvWeatherQuality.setTextColor(context.getResources().getColor(R.color.black_333));
                                    }
                                    // The raw text, not the parsed number, is shown before the
                                    // label, so "085" is displayed as "085" with the label of the
                                    // 51–100 range.
                                    mTvWeatherQuality.setText(res.getAirQuatity() + " " + qulityTxt);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            mClWeather.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {

                    }
                });
    }

    @Override
    public void showLoadError(String message) {
        // Replaces the content with the error layout; the status view's retry listener then leads
        // to onRetryClick.
        mMvLoad.showError(R.layout.layout_error_view);
        mRefresh.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        openDoorPresenter.detachView();
        callLiftPresenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        openDoorPresenter.detachView();
        callLiftPresenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posts IndexMessageAnimEvent(false) here and IndexMessageAnimEvent(true) in onResume, so
        // subscribers get a paired signal as this fragment pauses and resumes.
        EventBus.getInstance().post(new IndexMessageAnimEvent(false));
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getInstance()
                .post(new IndexMessageAnimEvent(true));

        // Each resume reloads both the index sections and the weather.
        refreshData();
    }

    /**
     * The two requests run independently; only the index answer stops the refresh spinner or
     * changes the status view.
     */
    private void refreshData() {
        presenter.loadIndex();
        loadWeather();
    }

    @Override
    public void onDoorOpenSuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show("开门成功");
    }

    @Override
    public void onDoorOpenError(String message) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }

    /**
     * Sends the mode switch by entry id and mode type; the loading dialog shown here is dismissed
     * in either callback, and a failure toasts the server message.
     */
    private void operateMode(IndexRes.ResultBean.ListBean item) {
        LoadingDialog2.getInstance(context).show();

        ApiClient.getInstance().getApi()
                .operateMode(new ModeOperateReq(item.getId(), item.getModeType()))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onFailure(String message, String code) {
                        LoadingDialog2.getInstance(context).dismiss();
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onSuccess(Void res) {
                        LoadingDialog2.getInstance(context).dismiss();
                        ToastUtils.show("控制成功");
                    }
                });
    }

    @Override
    public void onCallLiftError(String message) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }

    /**
     * The loading dialog is not dismissed here; loadLiftInfo's callbacks do that, then open the
     * lift dialog for the floor.
     */
    @Override
    public void onCallLiftSuccess(String floor) {
        loadLiftInfo(true, floor);
    }

    /**
     * Mode type DF asks for confirmation first, naming the user's region and the mode, and
     * operateMode runs only on confirm while cancel does nothing; every other mode type runs at
     * once.
     */
    private void handleModeClick(IndexRes.ResultBean.ListBean item) {
        if (TextUtils.equals(item.getModeType(), "DF")) {
            final DasConfirmDialog dialog = new DasConfirmDialog(context);
            dialog.showWithWidth(0.9f);
            dialog.setContent("是否将" + UserSession.getInstance().getUserInfo().getRegionName() + "设置为" + item.getModeName() + "?");
            dialog.setCancelText("否");
            dialog.setConfirmText("是");
            dialog.setConfirmListener(new DasConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    operateMode(item);
                }
            });
        } else {
            operateMode(item);
        }
    }

    /**
     * Cancelling the dialog triggers a non-forced lift reload through onLiftDialogCancel.
     */
    private void showLiftInfoDialog(String floor, LiftInfoRes res) {
        final LiftInfoDialog dialog = new LiftInfoDialog(context, floor, res);
        dialog.showWithWidth(0.8f);
        dialog.setOnCancelListener(this::onLiftDialogCancel);
    }

}
