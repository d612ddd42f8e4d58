/*
 * Screen where the user browses all function groups, edits the set of chosen functions, and saves
 * that set through the presenter. The chosen set lives in selectedItems, one list read by both a
 * compact strip adapter and a draggable grid adapter, while the other groups live in allItems
 * behind the group adapter; each change to either list is followed by notifying the adapters that
 * read it. Loading fills both lists from the presenter callback, edit mode rewrites per-item edit
 * and add flags, and finishing sends the chosen order to the presenter, whose success callback
 * leaves edit mode and posts a refresh event for the home page.
 */
package cn.dalberex.qianhai.feature.index.more;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import animator.DragItemAnimator;

import bus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.event.IndexRefreshEvent;
import cn.dalberex.qianhai.feature.index.IndexNavigator;
import cn.dalberex.qianhai.feature.index.adapter.AllFunctionAdapter;
import cn.dalberex.qianhai.feature.index.adapter.MyFunctionSmallAdapter;
import cn.dalberex.qianhai.model.req.FunctionModifyReq;
import cn.dalberex.qianhai.model.req.MenusDTO;
import cn.dalberex.qianhai.model.res.MoreFunctionRes;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import drag.SubmitParams;

import function.SmallFunctionAdapter;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import util.ToastUtils;

public class MoreFunctionActivity extends BaseMvpActivity<MoreFunctionPresenter> implements MoreFunctionView {


    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.mv_load)
    MultipleStatusView mMvLoad;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rv_my_function_small)
    RecyclerView mRvMyFunctionSmall;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.rv_my_function)
    RecyclerView mRvMyFunction;
    @BindView(R.id.rv_all_function)
    RecyclerView mRvAllFunction;
    /**
     * True from tapping edit until a successful save or a cancel; copied onto every item's edit
     * flag by refreshEditState.
     */
    private boolean editing;
    /**
     * Whether the full draggable grid is shown instead of the compact strip.
     */
    private boolean expanded;
    /**
     * Passed to both mySmallAdapter and myFunctionAdapter; it is only cleared and refilled in
     * place, and each change is followed by notifying both.
     */
    private List<MoreFunctionRes.ResultBean.ListBean> selectedItems = new ArrayList<>();
    /**
     * Function groups other than the chosen group; each entry's add flag marks whether its menuId
     * is also in selectedItems.
     */
    private List<MoreFunctionRes.ResultBean> allItems = new ArrayList<>();
    private AllFunctionAdapter allFunctionAdapter;
    private SmallFunctionAdapter myFunctionAdapter;
    private MyFunctionSmallAdapter mySmallAdapter;

    @Override
    protected MoreFunctionPresenter createPresenter() {
        return new MoreFunctionPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index_more_function;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Shows the loading state before the first request; the load started in initAll later
        // swaps it for content or an error.
        mMvLoad.showLoading();
        mMvLoad.setOnRetryClickListener(this::onRetryClick);
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        // Only pull-to-refresh is used, and it reloads the whole function list.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this::onRefresh);
    }

    @Override
    protected void initData() {
        super.initData();
        mToolbar.setTitle("应用");
        // The toolbar's left text acts as cancel and is made visible only while editing (see
        // refreshEditButtons).
        mToolbar.getTvLeft().setOnClickListener(this::onCancelEditClick);
    }

    @Override
    protected void initAll() {
        super.initAll();
        // Adapters are built before bindListeners attaches click handlers to them and before
        // loadFunctions, whose callback notifies them.
        setupSmallAdapter();
        setupMyAdapter();
        setupAllAdapter();
        bindListeners();
        loadFunctions();
    }

    @Override
    public void onModifyError(String message) {
        // The dialog was shown by saveFunctions and is dismissed on both outcomes.
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }

    @Override
    public void onModifySuccess() {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show("编辑成功");
        // Leaves edit mode and collapses to the compact strip, clearing every item's edit flag
        // before the home page is told to refresh.
        editing = false;
        expanded = false;
        refreshEditState();
        showExpanded(expanded);
        EventBus.getInstance().post(new IndexRefreshEvent());
    }

    @Override
    public void onGetFunctionsSuccess(MoreFunctionRes moreFunctionRes) {
        mMvLoad.showContent();
        mRefresh.finishRefresh();

        List<MoreFunctionRes.ResultBean> result = moreFunctionRes.getResult();
        // A null result leaves the previous lists as they were.
        if (result == null) return;
        for (MoreFunctionRes.ResultBean item : result) {
            // Group "1000" carries the user's chosen functions; it feeds selectedItems and is
            // removed so it is not also listed among all groups.
            if (TextUtils.equals(item.getMenuTypeId(), "1000")) {
                if (item.getList() != null) {
                    selectedItems.clear();
                    Gson gson = new Gson();
                    for (int i = 0; i < item.getList().size(); i++) {
                        // Copy through JSON so edits to the selection don't touch the source list
                        MoreFunctionRes.ResultBean.ListBean selectedItem = gson.fromJson(
                                gson.toJson(item.getList().get(i)),
                                MoreFunctionRes.ResultBean.ListBean.class);
                        // itemId is the position in the chosen list, e.g. the third copy gets 2.
                        selectedItem.setItemId(i);
                        selectedItems.add(selectedItem);
                    }
                    mySmallAdapter.notifyDataSetChanged();
                    myFunctionAdapter.notifyDataSetChanged();
                }
                // The loop breaks right after the removal so the for-each iterator never advances
                // over the changed list, which would throw ConcurrentModificationException.
                result.remove(item);
                break;
            }
        }

        // Refilled in place so allFunctionAdapter keeps the same list object it was built with.
        allItems.clear();
        allItems.addAll(result);
        allFunctionAdapter.setNewData(allItems);
    }

    @Override
    public void onGetFunctionsError(String message) {
        // Refresh is finished on error too so the pull indicator does not keep spinning.
        mMvLoad.showError(R.layout.qianhai_layout_loading_error);
        mRefresh.finishRefresh();
    }

    private void setupSmallAdapter() {
        mySmallAdapter = new MyFunctionSmallAdapter(selectedItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal strip; a tap on any cell toggles between this strip and the full grid.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvMyFunctionSmall.setLayoutManager(layoutManager);
        mRvMyFunctionSmall.setAdapter(mySmallAdapter);
        mySmallAdapter.setOnItemClickListener(this::onSmallItemSelected);
    }

    private void setupMyAdapter() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        SubmitParams submitParams = new SubmitParams();
        // Dragging starts after a 400 ms long press, not on plain movement, with a 250 ms start
        // animation and no alpha, scale or rotation change on the dragged cell.
        submitParams.setStartOnLongPress(true);
        submitParams.setStartOnMove(false);
        submitParams.setLongPressTimeout(400);
        submitParams.setStartAnimationDuration(250);
        submitParams.setDraggingAlpha(1);
        submitParams.setDraggingScale(1);
        submitParams.setDraggingRotation(0);
        myFunctionAdapter = new SmallFunctionAdapter(selectedItems);
        // The wrapped adapter, not myFunctionAdapter itself, is set on the RecyclerView, and the
        // drag helper is then attached to that view.
        RecyclerView.Adapter adapter = submitParams.wrapAdapter(myFunctionAdapter);
        DragItemAnimator dynamicItemAnimator = new DragItemAnimator();
        mRvMyFunction.setLayoutManager(layoutManager);
        mRvMyFunction.setAdapter(adapter);
        mRvMyFunction.setItemAnimator(dynamicItemAnimator);
        submitParams.attachRecyclerView(mRvMyFunction);
    }

    private void setupAllAdapter() {
        allFunctionAdapter = new AllFunctionAdapter(allItems);
        mRvAllFunction.setLayoutManager(new LinearLayoutManager(context));
        mRvAllFunction.setAdapter(allFunctionAdapter);
    }

    private void bindListeners() {
        myFunctionAdapter.setOnFunctionItemClickListener(this::onSmallItemClick);
        allFunctionAdapter.setOnFunctionClickListener(this::onAllItemClick);
    }

    private void onRetryClick(View v) {
        mMvLoad.showLoading();
        loadFunctions();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadFunctions();
    }

    /**
     * Reloads from the presenter so local changes to selectedItems and the add flags are replaced
     * by freshly loaded data.
     */
    private void onCancelEditClick(View v) {
        editing = false;
        expanded = false;
        refreshEditState();
        showExpanded(expanded);
        loadFunctions();
    }

    private void onSmallItemClick(MoreFunctionRes.ResultBean.ListBean item) {
        if (item.isEdit()) {
            // Removal is refused at exactly four chosen items, keeping at least four; outside edit
            // mode a tap opens the function instead.
            if (selectedItems.size() == 4) {
                ToastUtils.show("最少设置四个常用应用");
                return;
            }

            selectedItems.remove(item);
            // Renumber so each itemId stays equal to its position, e.g. removing index 1 of five
            // moves ids 2, 3, 4 down to 1, 2, 3.
            for (int i = 0; i < selectedItems.size(); i++) {
                selectedItems.get(i).setItemId(i);
            }

            // The same menuId may appear in more than one group, so every match has its add flag
            // cleared.
            for (MoreFunctionRes.ResultBean resultBean : allItems) {
                for (MoreFunctionRes.ResultBean.ListBean listBean : resultBean.getList()) {
                    if (TextUtils.equals(listBean.getMenuId(), item.getMenuId())) {
                        listBean.setAdd(false);
                    }
                }
            }
            mySmallAdapter.notifyDataSetChanged();
            myFunctionAdapter.notifyDataSetChanged();
            allFunctionAdapter.notifyDataSetChanged();
        } else {
            IndexNavigator.openByType(context, item.getAppCode(), item.getUrl(), "", "",
                    false, true, true);
        }
    }

    private void onAllItemClick(MoreFunctionRes.ResultBean.ListBean item) {
        if (item.isEdit()) {
            // Adding is refused at eight chosen items; entries already added are skipped, so
            // tapping one twice adds it once.
            if (selectedItems.size() == 8) {
                ToastUtils.show("最多设置八个服务");
                return;
            }
            if (!item.isAdd()) {
                // The new item goes last, so its itemId equals the old size, e.g. five chosen
                // items give id 5.
                item.setItemId(selectedItems.size());
                // The entry object from allItems itself is added, not a copy.
                selectedItems.add(item);
                for (MoreFunctionRes.ResultBean resultBean : allItems) {
                    for (MoreFunctionRes.ResultBean.ListBean listBean : resultBean.getList()) {
                        if (TextUtils.equals(listBean.getMenuId(), item.getMenuId())) {
                            listBean.setAdd(true);
                        }
                    }
                }
                mySmallAdapter.notifyDataSetChanged();
                myFunctionAdapter.notifyDataSetChanged();
                allFunctionAdapter.notifyDataSetChanged();
            }
        } else {
            IndexNavigator.openByType(context, item.getAppCode(), item.getUrl(), "", "",
                    false, true, true);
        }
    }

    private void onSmallItemSelected(BaseQuickAdapter adapter, View view, int position) {
        // Each tap on the compact strip flips between it and the full grid.
        expanded = !expanded;
        showExpanded(expanded);
    }

    private void loadFunctions() {
        presenter.loadFunctions();
    }

    private void refreshEditButtons() {
        mTvEdit.setVisibility(editing ? View.GONE : View.VISIBLE);
        mTvFinish.setVisibility(editing ? View.VISIBLE : View.GONE);
        mToolbar.setTvLeftVisible(editing);
        // Text and color are set on every call; only visibility depends on editing.
        mToolbar.setTvLeftText("取消", getResources().getColor(R.color.colorWeakRed));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MoreFunctionActivity.class);
        context.startActivity(intent);
    }

    private void refreshEditState() {
        // Pull-to-refresh is off while editing, since a reload clears and refills selectedItems.
        mRefresh.setEnableRefresh(!editing);

        for (MoreFunctionRes.ResultBean.ListBean item : selectedItems) {
            item.setEdit(editing);
        }

        for (MoreFunctionRes.ResultBean resultBean : allItems) {
            for (MoreFunctionRes.ResultBean.ListBean listBean : resultBean.getList()) {
                // Add flags are recomputed by menuId match against selectedItems, so they agree
                // with the chosen list whatever clicks came before.
                boolean isAdd = false;
                for (MoreFunctionRes.ResultBean.ListBean selectedItem : selectedItems) {
                    if (TextUtils.equals(listBean.getMenuId(), selectedItem.getMenuId())) {
                        isAdd = true;
                        break;
                    }
                }
                listBean.setAdd(isAdd);
                listBean.setEdit(editing);
            }
        }
        allFunctionAdapter.notifyDataSetChanged();
        myFunctionAdapter.notifyDataSetChanged();
        mySmallAdapter.notifyDataSetChanged();
        refreshEditButtons();
    }

    private void showExpanded(boolean expanded) {
        // Exactly one of the two views is visible at a time.
        mRvMyFunctionSmall.setVisibility(expanded ? View.GONE : View.VISIBLE);
        mRvMyFunction.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_edit, R.id.tv_finish, R.id.view_click})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // Entering edit mode sets flags only; the expanded state is left as it was.
                editing = true;
                refreshEditState();
                break;
            case R.id.tv_finish:
                saveFunctions();
                break;
            default:
                break;
        }
    }

    private void saveFunctions() {
        FunctionModifyReq req = new FunctionModifyReq();
        List<MenusDTO> menus = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            MoreFunctionRes.ResultBean.ListBean listBean = selectedItems.get(i);
            // Sort values start at 1, e.g. the third chosen item is sent as "3".
            menus.add(new MenusDTO(listBean.getMenuId(), String.valueOf(i + 1)));
        }
        // Fewer than four chosen items sends nothing and keeps edit mode on.
        if (menus.size() < 4) {
            ToastUtils.show("最少设置四个常用应用");
            return;
        }
        req.setMenus(menus);
        presenter.modifyFunctions(req);
        // Shown after the request is issued; onModifySuccess or onModifyError dismisses it.
        LoadingDialog2.getInstance(context).show();
    }
}
