/*
 * Lets the user add or edit one frequently used elevator call, a pair of boarding and destination
 * floors within an area, and delete it when editing. A non-null floorBean from the intent selects
 * edit mode and pre-fills the floors; otherwise add mode starts on the second tab.
 * FloorSelectPresenter loads the floors of the selected area into floorOptions, which backs the
 * picker, and the chosen codes are kept in startFloorCode and endFloorCode next to the names
 * shown. Saving and deleting go through FloorAddEditPresenter, and each success posts
 * IndexRefreshEvent and closes the page.
 */
package cn.dalberex.qianhai.feature.bascontrol.floor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.event.IndexRefreshEvent;
import cn.dalberex.qianhai.model.req.FloorAddEditReq;
import cn.dalberex.qianhai.model.res.FloorOftenUseListRes;
import cn.dalberex.qianhai.model.res.FloorSelectRes;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.dialog.DasConfirmDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import bus.EventBus;
import util.ToastUtils;

/**
 * 添加常用呼梯页
 */
public class AddFloorActivity extends BaseMvpActivity<FloorAddEditPresenter> implements FloorAddEditView, FloorSelectView {

	@BindView(R.id.toolbar)
	CustomToolbar mToolbar;
	@BindView(R.id.tabArea)
	SegmentTabLayout mTabArea;
	@BindView(R.id.tvStartFloor)
	TextView mTvStartFloor;
	@BindView(R.id.tvEndFloor)
	TextView mTvEndFloor;
	@BindView(R.id.btnSure)
	Button mBtnSure;

	/**
	 * Tab titles; the tab index maps to areaType as 0 to "-1" and 1 to 3 to "1" through "3", both
	 * in initAll and in onTabSelect.
	 */
	private String[] floorLevels = new String[]{"地下室", "一栋", "二栋", "三栋"};
	/**
	 * 区域 -1地下室 1一栋 2二栋 3三栋
	 */
	private String areaType = "1";
	/**
	 * Floors of the current area, replaced on each load and used both as the picker's rows and to
	 * turn the picked row back into a code.
	 */
	private List<FloorSelectRes.ListBean> floorOptions = new ArrayList<>();
	/**
	 * 乘梯楼层编号
	 */
	private String startFloorCode;
	/**
	 * 目的楼层编号
	 */
	private String endFloorCode;
	/**
	 * Entry being edited, or null when adding; it decides the titles, button text, delete
	 * visibility, request id and whether the first floor load may overwrite the selection.
	 */
	private FloorOftenUseListRes.ListBean floorBean;


	/**
	 * Pass null to add a new entry or an existing item to edit it; the item travels in the "bean"
	 * extra and is read back as Serializable in initFields.
	 */
	public static void start(Context context, FloorOftenUseListRes.ListBean bean) {
		Intent starter = new Intent(context, AddFloorActivity.class);
		starter.putExtra("bean", bean);

		context.startActivity(starter);
	}

	@Override
	protected FloorAddEditPresenter createPresenter() {
		return new FloorAddEditPresenter();
	}

	@Override
	protected void initFields(Bundle savedInstanceState) {
		super.initFields(savedInstanceState);
		// Both initData and initAll branch on floorBean, which is read here.
		floorBean = (FloorOftenUseListRes.ListBean) getIntent().getSerializableExtra("bean");
		// A second presenter, attached to this activity as its FloorSelectView, supplies the floor
		// lists.
		floorSelectPresenter = new FloorSelectPresenter();
		floorSelectPresenter.attachView(this);
	}

	@Override
	protected void initData() {
		super.initData();
		mToolbar.setTitle(floorBean == null ? "添加常用呼梯" : "编辑常用呼梯");
		mToolbar.setTvRight1Text("删除");
		mToolbar.setTvRight1Visible(floorBean != null);
		// The delete action is wired in both modes but is only visible when editing.
		mToolbar.getTvRight1().setOnClickListener(this::onDeleteClick);
	}

	@Override
	protected void initAll() {
		super.initAll();

		mBtnSure.setText(floorBean == null? "确认添加" : "保存");
		mTvStartFloor.setText(floorBean == null ? "请选择" : floorBean.getStart_name());
		mTvEndFloor.setText(floorBean == null ? "请选择" : floorBean.getEnd_name());
		// In add mode the codes start empty, which the save check rejects until a floor list
		// arrives or the user picks a floor.
		startFloorCode = floorBean != null ? floorBean.getStart_floor() : "";
		endFloorCode = floorBean != null ? floorBean.getEnd_floor() : "";
		areaType = floorBean == null ? "1" : floorBean.getArea();
		// The result of this first load is handled through firstLoad, so an edit keeps its saved
		// floors instead of the defaults.
		loadFloors();

		mTabArea.setTabData(floorLevels);
		// An area outside -1 to 3 leaves the tab layout at its default selection while areaType
		// keeps that value.
		if (areaType.equals("-1")) {
			mTabArea.setCurrentTab(0);
		} else if (areaType.equals("1")) {
			mTabArea.setCurrentTab(1);
		} else if (areaType.equals("2")) {
			mTabArea.setCurrentTab(2);
		} else if (areaType.equals("3")) {
			mTabArea.setCurrentTab(3);
		}
		mTabArea.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabReselect(int position) {

			}

			@Override
			public void onTabSelect(int position) {
				if (position == 0) {
					areaType = "-1";
				} else if (position == 1) {
					areaType = "1";
				} else if (position == 2) {
					areaType = "2";
				} else {
					areaType = "3";
				}
				// After a switch the response replaces both floors with the new area's first and
				// last, since firstLoad is already false by then.
				floorOptions.clear();
				loadFloors();
			}
		});
	}

	/**
	 * 删除按钮点击
	 *
	 * @param view
	 */
	private void onDeleteClick(View view) {
		showDeleteDialog();
	}

	@OnClick({R.id.btnSure, R.id.tvStartFloor, R.id.tvEndFloor, R.id.ivSwap})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.btnSure:
				// Both codes must be set; the names sent with them are read from the labels, which
				// every code change updates in step.
				if (TextUtils.isEmpty(startFloorCode)) {
					ToastUtils.show("请选择乘梯楼层");
					return;
				} else if (TextUtils.isEmpty(endFloorCode)) {
					ToastUtils.show("请选择目的楼层");
					return;
				}
				FloorAddEditReq req = new FloorAddEditReq();
				// An empty id marks an add; an existing id edits that entry.
				req.setId(floorBean != null ? floorBean.getId() : "");
				req.setStart_floor(startFloorCode);
				req.setEnd_floor(endFloorCode);
				req.setArea(areaType);
				req.setStart_name(mTvStartFloor.getText().toString());
				req.setEnd_name(mTvEndFloor.getText().toString());
				presenter.addOrEditFloor(req);
				// Dismissed by onSuccess or onAddEditError.
				LoadingDialog2.getInstance(context).show();
				break;
			case R.id.tvStartFloor:
				showFloorPicker(true);
				break;
			case R.id.tvEndFloor:
				showFloorPicker(false);
				break;
			case R.id.ivSwap:
				// Codes and labels are swapped together so each label still shows the floor of its
				// code.
				String temp = startFloorCode;
				startFloorCode = endFloorCode;
				endFloorCode = temp;

				String startName = mTvStartFloor.getText().toString();
				String endName = mTvEndFloor.getText().toString();
				mTvStartFloor.setText(endName);
				mTvEndFloor.setText(startName);
				break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_add_floor;
	}

	@Override
	public void onAddEditError(String message) {
		LoadingDialog2.getInstance(context).dismiss();
		ToastUtils.show(message);
	}

	@Override
	public void onSuccess() {
		LoadingDialog2.getInstance(context).dismiss();
		ToastUtils.show(floorBean == null ? "添加成功" : "编辑成功");
		EventBus.getDefault().post(new IndexRefreshEvent());
		finish();
	}

	private FloorSelectPresenter floorSelectPresenter;
	/**
	 * 是否初次加载
	 */
	private boolean firstLoad = true;

	@Override
	public void onFloorSelectError(String message) {
		ToastUtils.show(message);
	}

	@Override
	public void onFloorSelectLoaded(FloorSelectRes res) {
		// Options are replaced even on the first edit-mode response, so the picker works while the
		// saved selection stays.
		floorOptions.clear();
		floorOptions.addAll(res.getList());

		// 默认选中第一个和最后一个
		if (firstLoad) {
			// Only the first response in edit mode keeps the saved floors; editing an entry and
			// then switching tabs gets the new area's defaults.
			firstLoad = false;
			if (floorBean != null) {
				return;
			}
		}
		// With a list of five floors, index 0 becomes the boarding floor and index 4 the
		// destination; an empty list leaves the current selection unchanged.
		if (res.getList().size() > 0) {
			FloorSelectRes.ListBean startFloor = res.getList().get(0);
			FloorSelectRes.ListBean endFloor = res.getList().get(res.getList().size() - 1);
			mTvStartFloor.setText(startFloor.getStorey_name());
			mTvEndFloor.setText(endFloor.getStorey_name());
			startFloorCode = startFloor.getCode();
			endFloorCode = endFloor.getCode();
		}
	}

	/**
	 * 选择楼层弹窗
	 */
	private void showFloorPicker(boolean isStart) {
		// With no floors yet, a tap only requests the list, and the user must tap again once it
		// arrives to see the picker.
		if (floorOptions.size() > 0) {
			OptionsPickerView mOptions;
			mOptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
				// options1 is the index of the chosen row in floorOptions, the same list passed to
				// setPicker below.
				FloorSelectRes.ListBean bean = floorOptions.get(options1);
				if (isStart) {
					mTvStartFloor.setText(bean.getStorey_name());
					startFloorCode = bean.getCode();
				} else {
					mTvEndFloor.setText(bean.getStorey_name());
					endFloorCode = bean.getCode();
				}
			}).setTitleText("选择楼层").setLineSpacingMultiplier(2.5f).build();
			mOptions.setPicker(floorOptions);
			mOptions.show();
		} else {
			loadFloors();
		}
	}

	/**
	 * 请求楼层列表
	 */
	private void loadFloors() {
		floorSelectPresenter.loadFloorSelect(areaType);
	}

	/**
	 * 弹框显示删除呼梯
	 */
	private void showDeleteDialog() {
		final DasConfirmDialog dialog = new DasConfirmDialog(context);
		dialog.showWithWidth(0.9f);
		dialog.setContent("是否确定要删除？");
		dialog.setCancelText("否");
		dialog.setConfirmText("是");
		dialog.setConfirmListener(new DasConfirmDialog.ConfirmListener() {
			@Override
			public void onCancel() {
			}

			@Override
			public void onConfirm() {
				// The dialog can only be opened in edit mode, and this check keeps a null
				// floorBean from being dereferenced.
				if (floorBean != null) {
					presenter.deleteFloor(floorBean.getId());
					LoadingDialog2.getInstance(context).show();
				}
			}
		});
	}

	@Override
	public void onDeleteError(String message) {
		LoadingDialog2.getInstance(context).dismiss();
		ToastUtils.show(message);
	}

	@Override
	public void onDeleteSuccess() {
		LoadingDialog2.getInstance(context).dismiss();
		ToastUtils.show("删除成功");
		// Posted so that listeners of IndexRefreshEvent reload after a deletion, just as after a
		// save.
		EventBus.getDefault().post(new IndexRefreshEvent());
		finish();
	}
}
