/*
 * Hosts the building-control screen. It has a pager of four device pages, a bar for bulk on, off
 * and pause, and a mode tab that lists the modes of the current region. The current area (building
 * and region ids and names) starts from the session's user info. Login, bind-change and
 * area-select events and the area dialog replace it, and most of these paths post an
 * OnAreaSelectEvent that this fragment also handles to refresh the label, temperature range and
 * mode list. loadAllFloors fetches the floor tree that the area dialog and temperature lookup
 * need, and refreshAreaState picks the login, enterprise, empty or content view.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.ApiClient;
import app.api.ApiConstants;
import app.api.ApiObserver;
import app.api.ApiService;
import app.api.UserSession;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.db.bean.UserInfo;
import cn.dalberex.qianhai.event.BasRefreshEvent;
import cn.dalberex.qianhai.event.ModeEditEvent;
import cn.dalberex.qianhai.event.OnAreaSelectEvent;
import cn.dalberex.qianhai.event.OnBindAreaChangeEvent;
import cn.dalberex.qianhai.event.OnLoginOutEvent;
import cn.dalberex.qianhai.event.OnLoginSuccessEvent;
import cn.dalberex.qianhai.event.RefreshBasDeviceEvent;
import cn.dalberex.qianhai.feature.bascontrol.adapter.BasModeListAdapter;
import cn.dalberex.qianhai.feature.bascontrol.fragment.AirFragment;
import cn.dalberex.qianhai.feature.bascontrol.fragment.CurtainFragment;
import cn.dalberex.qianhai.feature.bascontrol.fragment.DoorFragment;
import cn.dalberex.qianhai.feature.bascontrol.fragment.LampFragment;
import cn.dalberex.qianhai.feature.login.LoginActivity;
import cn.dalberex.qianhai.feature.login.TabItem;
import cn.dalberex.qianhai.feature.mine.MinePresenter;
import cn.dalberex.qianhai.feature.mine.MineView;
import cn.dalberex.qianhai.feature.mine.modify.ModifyUserInfoPresenter;
import cn.dalberex.qianhai.feature.mine.modify.ModifyUserInfoView;
import cn.dalberex.qianhai.model.BasAdminFloor;
import cn.dalberex.qianhai.model.req.ModeOperateReq;
import cn.dalberex.qianhai.model.res.AllFloorRes;
import cn.dalberex.qianhai.model.res.BasModeHomeListRes;
import cn.dalberex.qianhai.view.CustomViewPager;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.dialog.DasConfirmDialog;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;
import bus.EventBus;

import util.AppPrefs;
import util.ControlLogUtil;
import util.DensityUtils;
import util.RxTransformers;
import util.StringUtils;
import util.ToastUtils;

import dialog.AreaSelectDialog;

import bas.BasCommandPresenter;
import bas.BasCommandView;
import bas.BasRequestFactory;

import mode.ModePresenter;
import modeview.ModeView;

@SuppressLint("NonConstantResourceId")
public class BasMapControlFragment2 extends BaseFragment implements MineView, ModifyUserInfoView, BasCommandView, ModeView {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.ll_control)
    LinearLayout mLlControl;
    @BindView(R.id.ll_mode_contain)
    LinearLayout mLlModeContain;
    @BindView(R.id.table_mode)
    CommonTabLayout mTableMode;
    @BindView(R.id.mv_load_mode)
    MultipleStatusView mMvLoadMode;
    @BindView(R.id.refresh_mode)
    SmartRefreshLayout mRefreshMode;
    @BindView(R.id.rv_mode)
    RecyclerView mRvMode;
    @BindView(R.id.tv_select_area)
    TextView mTvSelectArea;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(R.id.mMvLoad)
    MultipleStatusView mMvLoad;
    @BindView(R.id.tvAllOff)
    TextView mTvAllOff;
    @BindView(R.id.tvAllOn)
    TextView mTvAllOn;
    @BindView(R.id.tvAllPause)
    TextView mTvAllPause;
    @BindView(R.id.view_pause)
    View mViewPause;
    @BindView(R.id.fl_title)
    FrameLayout mFlTitle;

    /**
     * Pages in pager order. initData creates the list, initViewPager fills it and the adapter
     * indexes it, so its order must match titles.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Titles in the same order as fragments. selectTab maps each to tabType: index 0 gives 1,
     * index 1 gives 0, index 2 gives 2 and index 3 gives 3.
     */
    private String[] titles = {"空调", "门禁", "窗帘", "灯光"};
    private PagerAdapter pagerAdapter;
    private ModifyUserInfoPresenter userPresenter;
    private BasCommandPresenter devicePresenter;
    private ModePresenter modePresenter;
    private MinePresenter infoPresenter;
    private UserInfo userInfo;
    private AreaSelectDialog areaDialog;

    private BasModeListAdapter modeListAdapter;
    private List<BasModeHomeListRes.ListBean> modeList;

    //当前区域
    private String buildingId;
    /**
     * A regionId equal to buildingId is treated as the whole floor being selected: the confirm
     * text then says 整层, and the bulk bar depends on admin rights for that building.
     */
    private String regionId;
    private String buildingName;
    private String regionName;

    /**
     * Type of the visible page as set by selectTab: 1 air conditioning, 0 door access, 2 curtains,
     * 3 lighting. It steers the bulk bar, the confirm text and which command is built, and holds 0
     * until initViewPager calls selectTab.
     */
    private int tabType;
    /**
     * Floor tree from the last successful loadAllFloors. While it is null, onResume fetches it,
     * showAreaDialog refuses to open and applyTempRange does nothing.
     */
    private AllFloorRes allFloorRes;
    /**
     * Building ids that the user may bulk-control as a whole floor. It stays empty until
     * getUserAuthArea returns a list.
     */
    private List<String> adminFloors = new ArrayList<>();

    public static BasMapControlFragment2 newInstance() {
        return new BasMapControlFragment2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.map_fragment2;
    }

    /**
     * initViewPager appends to fragments and the tab listener calls modePresenter, both created in
     * initData, so onCreatePresenters must have run before this.
     */
    @Override
    protected void initViews(View convertView) {
        super.initViews(convertView);
        initModeTabs();
        initViewPager();
        initModeList();
        // The admin floor request is asynchronous, so the updateControlButtons call made inside
        // initViewPager still sees an empty adminFloors list.
        loadAdminFloors();
        registerEvents();
    }

    @Override
    protected void onCreatePresenters(Bundle savedInstanceState) {
        super.onCreatePresenters(savedInstanceState);
        // initData runs first because it sets userInfo, the current area, fragments and
        // modePresenter, which later steps read.
        initData();
        userPresenter = new ModifyUserInfoPresenter();
        userPresenter.attachView(this);

        devicePresenter = new BasCommandPresenter();
        devicePresenter.attachView(this);

        infoPresenter = new MinePresenter();
        infoPresenter.attachView(this);
    }

    /**
     * Requests every floor of the user's enterprise, so userInfo must be non-null. On failure the
     * title bar is hidden and the network error view offers a retry through onStatusClick. A
     * response without a list goes through onError the same way, with a fixed message.
     */
    private void loadAllFloors() {

        ApiConstants.create(ApiService.class)
                .getAllFloors(userInfo.getEnterpriseId())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<AllFloorRes>() {
                    @Override
                    public void onError(String msg, String code) {
                        mFlTitle.setVisibility(View.INVISIBLE);
                        mMvLoad.showError(R.layout.layout_error_network);
                    }

                    @Override
                    public void onSuccess(AllFloorRes allFloorRes) {
                        if (allFloorRes.getList() != null) {
                            BasMapControlFragment2.this.allFloorRes = allFloorRes;
                            refreshAreaState();
                            // Posting the area event makes onAreaSelect run here as well. It now
                            // finds allFloorRes set and can apply the region's temperature range.
                            if (UserSession.getInstance().hasRegion()) {
                                EventBus.getDefault().post(new OnAreaSelectEvent(String.valueOf(tabType), buildingId, buildingName,
                                        regionId, regionName));
                            }
                        } else {
                            onError("区域信息为空", "500");
                        }
                    }
                });
    }


    /**
     * Errors are ignored and adminFloors keeps its old entries. A response with a null list also
     * keeps them, while any other list replaces them completely.
     */
    private void loadAdminFloors() {
        ApiClient.getInstance().getService().getUserAuthArea()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BasAdminFloor>() {
                    @Override
                    public void onSuccess(BasAdminFloor floor) {
                        if (floor.getList() != null) {
                            adminFloors.clear();
                            adminFloors.addAll(floor.getList());
                        }
                    }

                    @Override
                    public void onError(String msg, String code) {

                    }
                });
    }

    /**
     * Pull-to-refresh and retry both reload the modes for regionId; retry calls autoRefresh, which
     * fires onModeRefresh. Load-more is off, so only pulling down reloads, and modes are laid out
     * two per row.
     */
    private void initModeList() {
        mRefreshMode.setEnableLoadMore(false);
        mRefreshMode.setOnRefreshListener(this::onModeRefresh);
        mMvLoadMode.setOnRetryClickListener(this::onModeRetry);
        modeList = new ArrayList<>();
        // The adapter holds modeList itself, and onModesLoaded changes it in place and then
        // notifies, so the field must not be reassigned.
        modeListAdapter = new BasModeListAdapter(modeList);
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        mRvMode.setLayoutManager(manager);
        mRvMode.setAdapter(modeListAdapter);
        modeListAdapter.setOnItemClickListener(this::onModeItemClick);
        mIvEdit.setOnClickListener(this::onEditClick);
    }

    /**
     * Seeds the current area from the session's user info, which must not be null here.
     */
    private void initData() {
        userInfo = UserSession.getInstance().getUserInfo();
        buildingId = userInfo.getBuildingId();
        buildingName = userInfo.getBuildingName();
        regionId = userInfo.getRegionId();
        regionName = userInfo.getRegionName();
        fragments = new ArrayList<>();
        modePresenter = new ModePresenter();
        modePresenter.attachView(this);
    }

    /**
     * Chooses the main status view in priority order. A user who is not logged in sees the login
     * error. A Qianhai user without a bound region sees the empty-region view. A Qianhai user with
     * a region gets the title bar, the area label and a mode reload. Any other logged-in user sees
     * the enterprise hint. The title bar is hidden first so that only the content case shows it,
     * and the retry buttons of these layouts go to onStatusClick.
     */
    private void refreshAreaState() {

        mMvLoad.setOnRetryClickListener(this::onStatusClick);
        mFlTitle.setVisibility(View.INVISIBLE);

        if (!UserSession.getInstance().isLoggedIn()) {
            mMvLoad.showError(R.layout.layout_error_view_login);
        } else if (UserSession.getInstance().isQianhaiUser()) {
            if (!UserSession.getInstance().hasRegion()) {
                mMvLoad.showEmpty(R.layout.layout_empty_region);
            } else {
                mFlTitle.setVisibility(View.VISIBLE);
                mMvLoad.showContent();
                setAreaText(buildingName, regionName);
                modePresenter.loadModes(regionId);
            }
        } else {
            mMvLoad.showEmpty(R.layout.layout_error_view_enterprise);
            TextView tvHint = mMvLoad.findViewById(R.id.error_view_hint);
            if (tvHint != null) {
                tvHint.setText("抱歉，未能关联到您所在企业，\n 请移步“我的”，或联系管理员进行企业认证");
            }
        }
    }

    /**
     * Tab 0 is device control and tab 1 shows the mode container over it. Selecting tab 1 reloads
     * the modes every time, and reselecting a tab does nothing.
     */
    private void initModeTabs() {
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(new TabItem("设备控制"));
        list.add(new TabItem("模式控制"));
        mTableMode.setTabData(list);
        mTableMode.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mLlModeContain.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                if (position == 1) {
                    modePresenter.loadModes(regionId);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * Keeps all four pages alive, because the offscreen limit equals their count, and gives each
     * tab an equal share of the screen width, e.g. 1080 px / 4 = 270 px per tab. tabType is set
     * from the first page's title before the listener is attached, so the bulk bar is right on
     * first show.
     */
    private void initViewPager() {
        fragments.add(new AirFragment());
        fragments.add(new DoorFragment());
        fragments.add(new CurtainFragment());
        fragments.add(new LampFragment());
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(fragments.size());
        int width = DensityUtils.getScreenWidth(context) / fragments.size();
        mTabLayout.setTabWidth(width);
        mTabLayout.setViewPager(mViewPager);
        selectTab(titles[mViewPager.getCurrentItem()]);
        updateControlButtons();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // The title, not the position, sets tabType, so titles and fragments must be
                // reordered together. The new type is saved to preferences before the bulk bar is
                // updated.
                String title = pagerAdapter.getPageTitle(position).toString();
                selectTab(title);
                AppPrefs.setTabType(tabType);
                updateControlButtons();
            }
        });
    }

    /**
     * The bulk bar is hidden on the door access tab (tabType 0). On the other tabs, a whole-floor
     * selection (buildingId equals regionId) shows it only when the building is in adminFloors,
     * and a single region always shows it. Pause and its divider appear only on the curtain tab
     * (tabType 2), and the on and off labels are reset on every call.
     */
    private void updateControlButtons() {
        if (isControlTab()) {
            if (TextUtils.equals(buildingId, regionId)) {
                mLlControl.setVisibility(isAdminBuilding() ? View.VISIBLE : View.GONE);
            } else {
                mLlControl.setVisibility(View.VISIBLE);
            }
        } else {
            mLlControl.setVisibility(View.GONE);
        }

        mTvAllOn.setText("全开");
        mTvAllOff.setText("全关");
        mTvAllPause.setVisibility(tabType == 2 ? View.VISIBLE : View.GONE);
        mViewPause.setVisibility(tabType == 2 ? View.VISIBLE : View.GONE);

    }

    /**
     * Scans adminFloors linearly for an exact string match with buildingId. It returns false while
     * the list is empty.
     */
    private boolean isAdminBuilding() {
        for (String floor : adminFloors) {
            if (TextUtils.equals(buildingId, floor)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for air conditioning, curtains and lighting. False for door access and for any other
     * type, such as 5.
     */
    private boolean isControlTab() {
        return tabType == 1 || tabType == 3 || tabType == 2;
    }


    private void onModeRefresh(RefreshLayout refreshLayout) {
        modePresenter.loadModes(regionId);
    }

    private void onModeRetry(View v) {
        mRefreshMode.autoRefresh();
    }

    /**
     * position indexes modeList, which the adapter displays, so the tapped item is the one that
     * gets confirmed.
     */
    private void onModeItemClick(BaseQuickAdapter adapter, View view, int position) {
        BasModeHomeListRes.ListBean mode = modeList.get(position);
        showModeConfirm(mode);
    }

    private void onEditClick(View v) {
        ModeEditListActivity.start(context);
    }

    /**
     * error_user_retry opens the area dialog in save mode, so the chosen area is also written to
     * the user profile. error_refresh_retry sends a logged-out user to login and otherwise reloads
     * the floors under a loading view. Other ids are ignored.
     */
    private void onStatusClick(View v) {
        if (v.getId() == R.id.error_user_retry) {
            showAreaDialog(true);
        } else if (v.getId() == R.id.error_refresh_retry) {
            if (!UserSession.getInstance().isLoggedIn()) {
                LoginActivity.start(context);
                return;
            }
            mMvLoad.showLoading();
            loadAllFloors();
        }
    }

    /**
     * For Qianhai users, it reruns the onResume steps (the status view, and a floor load when none
     * is cached) and then loads the floors once more. A new tree is therefore fetched even when
     * one is cached.
     */
    private void onBasRefresh(BasRefreshEvent e) throws Exception {
        if (UserSession.getInstance().isQianhaiUser()) {
            onResume();
            loadAllFloors();
        }
    }

    private void onModeEdit(ModeEditEvent e) throws Exception {
        modePresenter.loadModes(regionId);
    }

    /**
     * Replaces the current area with the bound area of the user who just logged in before loading
     * data. For users who are not Qianhai users nothing changes.
     */
    private void onLoginSuccess(OnLoginSuccessEvent e) throws Exception {
        if (UserSession.getInstance().isQianhaiUser()) {
            userInfo = UserSession.getInstance().getUserInfo();
            buildingId = userInfo.getBuildingId();
            buildingName = userInfo.getBuildingName();
            regionId = userInfo.getRegionId();
            regionName = userInfo.getRegionName();
            loadDataIfLoggedIn();
        }
    }

    /**
     * Only closes the area dialog if it is open. The current area fields keep their values.
     */
    private void onLoginOut(OnLoginOutEvent e) throws Exception {
        if (areaDialog != null) {
            if (areaDialog.isShowing()) {
                areaDialog.dismiss();
            }
        }
    }

    /**
     * Resets the area to the session's bound area and broadcasts it. The broadcast also reaches
     * onAreaSelect here.
     */
    private void onBindAreaChange(OnBindAreaChangeEvent e) throws Exception {
        userInfo = UserSession.getInstance().getUserInfo();
        buildingId = userInfo.getBuildingId();
        buildingName = userInfo.getBuildingName();
        regionId = userInfo.getRegionId();
        regionName = userInfo.getRegionName();
        EventBus.getDefault().post(new OnAreaSelectEvent(String.valueOf(tabType), buildingId, buildingName, regionId, regionName));
    }

    /**
     * Central handler for area changes, also fired by this fragment's own posts. The fields are
     * updated first so that applyTempRange and loadModes read the new region. Exceptions are
     * printed and swallowed inside the handler, so they never reach the subscription.
     */
    private void onAreaSelect(OnAreaSelectEvent e) throws Exception {
        try {
            buildingId = e.getFloorId();
            buildingName = e.getFloorName();
            regionId = e.getRegionId();
            regionName = e.getRegionName();
            setAreaText(buildingName, regionName);
            applyTempRange();
            modePresenter.loadModes(regionId);
            // The mode list shows its loading state until onModesLoaded or onModeError replaces
            // it.
            mMvLoadMode.showLoading();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies the dialog's choice in this order: set the fields, then post the area event, which
     * onAreaSelect here also handles. In save mode the session's user info is deep-copied through
     * a Gson round trip, so the session object stays unchanged until the server accepts the new
     * area. The copy gets the new area and is sent with a loading dialog, which onUpdateError or
     * the later showUserInfo dismisses. The choice is logged in every case.
     */
    private void onAreaChosen(boolean isSave, String buildingId, String regionId, String buildingName, String regionName) {
        this.buildingId = buildingId;
        this.buildingName = buildingName;
        this.regionId = regionId;
        this.regionName = regionName;
        OnAreaSelectEvent event = new OnAreaSelectEvent(String.valueOf(tabType), this.buildingId,
                this.buildingName, this.regionId, this.regionName);
        EventBus.getDefault().post(event);
        if (isSave) {
            UserInfo newInfo = new Gson().fromJson(new Gson().toJson(UserSession.getInstance().getUserInfo()), UserInfo.class);
            newInfo.setBuildingId(buildingId);
            newInfo.setBuildingName(buildingName);
            newInfo.setRegionId(regionId);
            newInfo.setRegionName(regionName);
            userPresenter.updateUserInfo(newInfo);
            LoadingDialog2.getInstance(context).show();
        }
        // areaDialog is the dialog whose listener called this method, so it is non-null here.
        areaDialog.dismiss();
        ControlLogUtil.upload(ControlLogUtil.buildAreaLog("selectAreaFromWindow", this.buildingId, this.buildingName,
                this.regionId, this.regionName));
    }

    /**
     * Re-evaluates the status view on every resume and fetches the floors only when no tree has
     * been cached yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshAreaState();
        if (allFloorRes == null) {
            loadDataIfLoggedIn();
        }
    }

    /**
     * Both checks are needed because loadAllFloors uses the enterprise id, and the enterprise path
     * is meant only for a logged-in Qianhai user.
     */
    private void loadDataIfLoggedIn() {
        if (UserSession.getInstance().isQianhaiUser() && UserSession.getInstance().isLoggedIn()) {
            mMvLoad.showLoading();
            loadAllFloors();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each subscription is added to the inherited disposables collection. Every event passes
     * through applySchedulers, the same transformer the network calls use, before its handler
     * runs.
     */
    private void registerEvents() {
        //监听登录成功
        Disposable loginSuccess = EventBus.getDefault().toObservable(OnLoginSuccessEvent.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onLoginSuccess);
        disposables.add(loginSuccess);

        //登出事件
        Disposable loginOut = EventBus.getDefault().toObservable(OnLoginOutEvent.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onLoginOut);
        disposables.add(loginOut);

        //监听区域绑定变化事件
        Disposable bindAreaChange = EventBus.getDefault().toObservable(OnBindAreaChangeEvent.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onBindAreaChange);
        disposables.add(bindAreaChange);

        //监听选择区域
        Disposable areaSelect = EventBus.getDefault().toObservable(OnAreaSelectEvent.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onAreaSelect);
        disposables.add(areaSelect);

        //监听区域刷新
        Disposable basRefresh = EventBus.getDefault().toObservable(BasRefreshEvent.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onBasRefresh);
        disposables.add(basRefresh);

        //模式编辑事件
        Disposable modeEdit = EventBus.getDefault().toObservable(ModeEditEvent.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onModeEdit);
        disposables.add(modeEdit);

    }

    @OnClick({R.id.tvAllOn, R.id.tvAllOff,
            R.id.tvAllPause,
            R.id.tv_select_area})
    @SuppressLint({"SetTextI18n", "RtlHardcoded"})
    public void onViewClicks(View v) {
        // On and off go through a confirmation dialog. Pause is sent at once as a curtain command
        // with value 255 for the current region, with the loading dialog shown. The area label
        // opens the dialog without saving.
        switch (v.getId()) {
            case R.id.tvAllOn:
                showControlConfirm(R.id.tvAllOn);
                break;
            case R.id.tvAllOff:
                showControlConfirm(R.id.tvAllOff);
                break;
            case R.id.tvAllPause:
                devicePresenter.operateDevice(BasRequestFactory.curtainCommand(regionId, 255));
                LoadingDialog2.getInstance(context).show();
                break;
            case R.id.tv_select_area:
                showAreaDialog(false);
                break;
        }
    }


    /**
     * Once the profile update succeeds, the user info is reloaded; showUserInfo then stores it and
     * refreshes the floors.
     */
    @Override
    public void onUpdateSuccess(Void v) {
        infoPresenter.loadUserInfo();
    }


    public String getRegionId() {
        return regionId;
    }

    /**
     * 设置区域信息
     */
    @SuppressLint("SetTextI18n")
    private void setAreaText(String buildingName, String regionName) {
        mTvSelectArea.setText(StringUtils.nullToEmpty(buildingName) + StringUtils.nullToEmpty(regionName));
    }

    /**
     * Finds the area whose systemId equals regionId and stores its low and high temperatures in
     * preferences. break leaves only the inner loop, so the scan goes on through later floors and
     * a later match overwrites the stored values. If nothing matches, preferences stay as they
     * were, and nothing runs until the floors are loaded.
     */
    private void applyTempRange() {
        if (allFloorRes == null || allFloorRes.getList() == null) return;
        for (AllFloorRes.ListDTO floor : allFloorRes.getList()) {
            if (floor.getAreaList() == null) continue;
            for (AllFloorRes.ListDTO.AreaListDTO area : floor.getAreaList()) {
                if (TextUtils.equals(area.getSystemId(), regionId)) {
                    AppPrefs.setLowTemp(area.getLowTemp());
                    AppPrefs.setMaxTemp(area.getMaxTemp());
                    break;
                }
            }
        }

    }

    /**
     * 显示控制确认
     */
    private void showControlConfirm(final int id) {
        // tabType 1 is air conditioning, 2 is curtains and anything else is lighting. For example,
        // tabType 3 with regionId equal to buildingId gives 是否对灯光进行整层开操作？ for the on button.
        String tabName = tabType == 1 ? "空调" : tabType == 2 ? "窗帘" : "灯光";
        String areaName =
                id == R.id.tvAllOn ?
                        (TextUtils.equals(regionId, buildingId) ? "整层开" : "全开")
                        : (TextUtils.equals(regionId, buildingId) ? "整层关" : "全关");
        String contentText = "是否对" + tabName + "进行" + areaName + "操作？";
        DasConfirmDialog dialog = new DasConfirmDialog(context);
        dialog.showWithWidth(0.9f);
        dialog.setContent(contentText);
        dialog.setCancelText("否");
        dialog.setConfirmText("是");
        // Command value 1 switches on and 0 switches off, for the current region. Air conditioning
        // and lighting also post RefreshBasDeviceEvent with codes 2 and 4 and the same value,
        // while curtains post nothing. onCommandSuccess or onCommandFail closes the loading
        // dialog.
        dialog.setConfirmListener(new DasConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                switch (id) {
                    case R.id.tvAllOff://全关
                        if (tabType == 1) {
                            devicePresenter.operateDevice(BasRequestFactory.airCommand(regionId, 0));
                            EventBus.getDefault().post(new RefreshBasDeviceEvent(2, 0));
                        } else if (tabType == 2) {
                            devicePresenter.operateDevice(BasRequestFactory.curtainCommand(regionId, 0));
                        } else {
                            devicePresenter.operateDevice(BasRequestFactory.lampCommand(regionId, 0));
                            EventBus.getDefault().post(new RefreshBasDeviceEvent(4, 0));
                        }
                        LoadingDialog2.getInstance(context).show();
                        break;
                    case R.id.tvAllOn://全开
                        if (tabType == 1) {
                            devicePresenter.operateDevice(BasRequestFactory.airCommand(regionId, 1));
                            EventBus.getDefault().post(new RefreshBasDeviceEvent(2, 1));
                        } else if (tabType == 2) {
                            devicePresenter.operateDevice(BasRequestFactory.curtainCommand(regionId, 1));
                        } else {
                            devicePresenter.operateDevice(BasRequestFactory.lampCommand(regionId, 1));
                            EventBus.getDefault().post(new RefreshBasDeviceEvent(4, 1));
                        }
                        LoadingDialog2.getInstance(context).show();
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 显示地区选择弹窗
     */
    private void showAreaDialog(boolean isSwitch) {
        // Without a floor tree the dialog has no areas to list. The user is told to try later and
        // a fetch starts, so a later call can open the dialog.
        if (allFloorRes == null || allFloorRes.getList() == null) {
            ToastUtils.show("暂未获取到区域信息，请稍后再试");
            loadAllFloors();
            return;
        }
        // A new dialog is built on each call, preselected with the current building and region.
        // The listener captures isSwitch, which becomes onAreaChosen's save flag.
        areaDialog = new AreaSelectDialog(context, allFloorRes);
        areaDialog.setBuildingId(buildingId);
        areaDialog.setRegionId(regionId);
        areaDialog.showWithWidth(0.75f);
        areaDialog.setOnAreaChosenListener((buildingId, regionId,
                                            buildingName, regionName) -> onAreaChosen(isSwitch,
                buildingId, regionId, buildingName, regionName));


    }

    /**
     * 显示模式确认对话框
     */
    private void showModeConfirm(BasModeHomeListRes.ListBean mode) {
        DasConfirmDialog dialog = new DasConfirmDialog(context);
        dialog.showWithWidth(0.9f);
        // The prompt names the user's bound region when the mode belongs to it and the selected
        // region otherwise. The request always targets the current regionId.
        String boundRegionName = UserSession.getInstance().getUserInfo().getRegionName();
        String regionName;
        if (TextUtils.equals(UserSession.getInstance().getUserInfo().getRegionId(), mode.getAreaId())) {
            regionName = boundRegionName;
        } else {
            regionName = this.regionName;
        }
        dialog.setContent("是否将" + regionName + "设置为" + mode.getModeName() + "?");
        dialog.setCancelText("否");
        dialog.setConfirmText("是");
        dialog.setConfirmListener(new DasConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                modePresenter.operateMode(new ModeOperateReq(mode.getId(), mode.getModeType(), regionId));
                LoadingDialog2.getInstance(context).show();
                ControlLogUtil.upload(ControlLogUtil.buildModeLog(mode.getModeName(), mode.getId()));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void showUserInfo(UserInfo info) {
        // Called with the result of loadUserInfo after a saved area change. It stores the fresh
        // info in the session, takes its area as current and reloads the floors; their success
        // then posts the area event.
        LoadingDialog2.getInstance(context).dismiss();
        mMvLoad.showContent();
        ToastUtils.show("绑定成功");
        UserSession.getInstance().saveUserInfo(info);

        userInfo = UserSession.getInstance().getUserInfo();
        buildingId = info.getBuildingId();
        buildingName = info.getBuildingName();
        regionId = info.getRegionId();
        regionName = info.getRegionName();
        loadAllFloors();
    }

    @Override
    public void onOperateModeFail(String msg) {
        // Mode operation failures only close the loading dialog and show the server message, and
        // the mode list is left as it is.
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(msg);
    }

    @Override
    public void onUpdateError(String msg) {
        // The profile update failed, so the session keeps its old area. The fields already
        // switched to the new area in onAreaChosen stay switched.
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(msg);
    }

    /**
     * Serves pages from the fragments list. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
     * visible page is resumed and the others are held at STARTED. Returning POSITION_NONE makes
     * every page be rebuilt whenever the adapter is told its data changed.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {
        private PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Maps a page title to tabType, and a title that matches no case leaves tabType unchanged. 通风器
     * maps to 5, which isControlTab treats like door access.
     */
    public void selectTab(String title) {
        switch (title) {
            case "空调":
                tabType = 1;
                break;
            case "窗帘":
                tabType = 2;
                break;
            case "灯光":
                tabType = 3;
                break;
            case "门禁":
                tabType = 0;
                break;
            case "通风器":
                tabType = 5;
                break;
        }
    }

    @Override
    public void onModesLoaded(BasModeHomeListRes res) {
        mRefreshMode.finishRefresh();
        modeList.clear();
        if (res != null && res.getList() != null && res.getList().size() > 0) {
            mIvEdit.setVisibility(res.getMaxNum() > 0 ? View.VISIBLE : View.GONE);
            mMvLoadMode.showContent();
            modeList.addAll(res.getList());
            modeListAdapter.notifyDataSetChanged();
        } else {
            mMvLoadMode.showEmpty(R.layout.layout_empty_view);
        }
    }

    @Override
    public void onModeError(String msg) {
        mRefreshMode.finishRefresh();
        mMvLoadMode.showError(R.layout.layout_error_view);
        ToastUtils.show(msg);
    }

    @Override
    public void onCommandSuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show("命令下发成功");
    }

    @Override
    public void showError(String msg) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(msg);
    }

    @Override
    public void onCommandFail(String msg) {
        showError(msg);
    }

}
