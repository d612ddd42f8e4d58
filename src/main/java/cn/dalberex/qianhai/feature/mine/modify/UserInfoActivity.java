/*
 * Shows the signed-in user's profile as a list of rows and opens an editor for each row that can
 * be tapped. The avatar goes through a permission request, picture selection, upload and then a
 * profile update. The nickname opens ModifyUserNameActivity, and gender, birthday and address use
 * pickers. The phone row opens phone binding only when no number is set. The activity implements
 * four view interfaces and attaches three presenters in addition to the main one, which sends
 * every profile update. After each successful update the user info is reloaded from the server,
 * comes back through showUserInfo, and rebuilds the rows from the shared userInfo field.
 */
package cn.dalberex.qianhai.feature.mine.modify;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiConstants;
import app.api.ApiObserver;
import app.api.ApiService;
import app.api.UserSession;

import area.AreaPresenter;
import area.AreaView;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.db.bean.UserInfo;
import cn.dalberex.qianhai.event.OnBindAreaChangeEvent;
import cn.dalberex.qianhai.feature.mine.MinePresenter;
import cn.dalberex.qianhai.feature.mine.MineView;
import cn.dalberex.qianhai.feature.mine.adapter.UserInfoAdapter;
import cn.dalberex.qianhai.feature.mine.bean.InformationBean;
import cn.dalberex.qianhai.feature.mine.bindphone.BindPhoneActivity;
import cn.dalberex.qianhai.model.res.AllFloorRes;
import cn.dalberex.qianhai.model.res.AreaRes;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.dialog.PictureSelectDialog;

import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import dialog.AddressPickerDialog;

import engine.PictureImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import bus.EventBus;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.view.OptionsPickerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import com.tbruyelle.rxpermissions2.Permission;

import userinfo.UserInfoPresenter;
import userinfo.UserInfoView;

import util.CacheDirUtils;
import util.DateUtils;
import util.PermissionHelper;
import util.RxTransformers;
import util.StringUtils;
import util.ToastUtils;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseMvpActivity<ModifyUserInfoPresenter> implements ModifyUserInfoView, UserInfoView, AreaView, MineView {
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.rv_userInfo)
    RecyclerView mRvUserInfo;
    /**
     * Row data shared with the adapter; its order sets the positions that onItemClick switches on.
     */
    private List<InformationBean> infoList = new ArrayList<>();
    private List<AreaRes.ListBean> areaList = new ArrayList<>();
    private UserInfo userInfo;
    private UserInfoAdapter adapter;
    private PictureSelectDialog pictureDialog;
    /**
     * Path of the picked or captured image, kept between onActivityResult, createImageParts and
     * the upload callbacks, which clear it.
     */
    private String imagePath;
    private UserInfoPresenter userInfoPresenter;
    private AreaPresenter areaPresenter;
    private MinePresenter minePresenter;
    /**
     * Stays null until loadFloors succeeds, and showAddressPicker refuses to open while it is
     * null.
     */
    private AllFloorRes floors;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected ModifyUserInfoPresenter createPresenter() {
        return new ModifyUserInfoPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        mToolbar.setTitle("个人信息");
    }

    @Override
    protected void initAll() {
        super.initAll();
        initView();
        initAvatarDialog();
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        super.initFields(savedInstanceState);
        // The activity serves as the view for these presenters too, since it implements their
        // interfaces; onDestroy detaches them.
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
        areaPresenter = new AreaPresenter();
        areaPresenter.attachView(this);
        minePresenter = new MinePresenter();
        minePresenter.attachView(this);

    }


    public static void start(Context context) {
        Intent starter = new Intent(context, UserInfoActivity.class);
        context.startActivity(starter);
    }

    private void initView() {
        adapter = new UserInfoAdapter(infoList);
        mRvUserInfo.setLayoutManager(new LinearLayoutManager(context));
        mRvUserInfo.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * 打开相册权限申请
     */
    private void requestAvatarPermission() {
        String[] permissions =
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // requestEach emits a separate result for each of the two permissions, so
        // onPermissionResult runs once per permission.
        disposables.add(rxPermissions
                .requestEach(permissions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(permission -> onPermissionResult(permissions, permission)));
    }

    /**
     * Positions follow the row order built in showInfoRows. Row 2 (real name) has no action, and
     * row 6 exists only for Qianhai users.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (position) {
            case 0:
                requestAvatarPermission();
                break;
            case 1:
                ModifyUserNameActivity.start(context, 0);
                break;
            case 3:
                showGenderPicker();
                break;
            case 4:
                showBirthdayPicker();
                break;
            case 5:
                // With a phone already bound, tapping the row does nothing.
                if (TextUtils.isEmpty(userInfo.getPhone())) {
                    BindPhoneActivity.start(context);
                }
                break;
            case 6:
                showAddressPicker();
                break;
            default:
                break;
        }
    }

    private void showAddressPicker() {
        if (floors != null) {
            // Reloads the session copy so that the preset building and region are the stored ones.
            userInfo = UserSession.getInstance().getUserInfo();
            AddressPickerDialog dialog = new AddressPickerDialog(context, floors);
            dialog.setBuildingId(userInfo.getBuildingId());
            dialog.setRegionId(userInfo.getRegionId());
            dialog.showWithWidth(0.75f);
            // Selection goes to onAddressSelected together with the dialog, so that it can dismiss
            // it after sending.
            dialog.setOnAddressSelectListener((buildingId, regionId, buildingName, regionName) -> onAddressSelected(dialog, buildingId, regionId, buildingName, regionName));
        } else {
            ToastUtils.show("暂未获取到区域信息，请稍后再试");
        }
    }

    private void onAddressSelected(AddressPickerDialog dialog, String buildingId, String regionId, String buildingName, String regionName) {
        // A Gson round trip makes a deep copy, so userInfo keeps the old address until the server
        // data is reloaded in onUpdateSuccess.
        UserInfo updatedUserInfo = new Gson().fromJson(new Gson().toJson(userInfo), UserInfo.class);
        updatedUserInfo.setBuildingId(buildingId);
        updatedUserInfo.setBuildingName(buildingName);
        updatedUserInfo.setRegionId(regionId);
        updatedUserInfo.setRegionName(regionName);
        presenter.updateUserInfo(updatedUserInfo);
        LoadingDialog2.getInstance(context).show();
        dialog.dismiss();
    }

    /**
     * 显示性别选择器
     */
    private void showGenderPicker() {
        List<String> options = new ArrayList<>();
        options.add("男");
        options.add("女");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, this::onGenderSelected)
                .setTitleText("请选择性别")
                .setLineSpacingMultiplier(2.5f)
                .build();
        pvOptions.setPicker(options);
        // Preselects the second option only for stored gender "2"; "1", empty or any other value
        // starts on the first.
        pvOptions.setSelectOptions(TextUtils.equals(userInfo.getGender(), "2") ? 1 : 0);
        pvOptions.show();
    }

    private void onGenderSelected(int options1, int options2, int options3, View v) {
        // The picker index is turned into the stored code: the first option (index 0) becomes "1"
        // and the second becomes "2", matching the labels in showInfoRows.
        String gender = String.valueOf(options1 + 1);
        userInfo.setGender(gender);
        presenter.updateUserInfo(userInfo);
        LoadingDialog2.getInstance(context).show();
    }

    /**
     * 显示生日选择器
     */
    private void showBirthdayPicker() {
        // Dates can be picked from this fixed lower bound up to the current day.
        Date start = DateUtils.parse("1900-01-01", DateUtils.FORMAT_DATE);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(start);

        Calendar endCalendar = Calendar.getInstance();
        //时间选择器
        TimePickerView pvCustomTime = new TimePickerBuilder(context, this::onBirthdaySelected)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangeDate(startCalendar, endCalendar)
                .setTitleText("请选择生日")
                .build();
        try {
            String birthday = userInfo.getBirthday();
            // With no stored birthday the picker opens on a fixed default date.
            birthday = TextUtils.isEmpty(birthday) ? "1995-01-01" : birthday;
            Date date = DateUtils.parse(birthday, DateUtils.FORMAT_DATE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            pvCustomTime.setDate(calendar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pvCustomTime.show();
    }

    private void onBirthdaySelected(Date date, View v) {
        String birthday = DateUtils.format(date, DateUtils.FORMAT_DATE);
        userInfo.setBirthday(birthday);
        presenter.updateUserInfo(userInfo);
        LoadingDialog2.getInstance(context).show();
    }

    private void onPermissionResult(String[] permissions, Permission permission) throws Exception {
        // A granted permission opens the avatar source dialog. A denial opens the settings prompt
        // only when the user chose not to be asked again; a plain denial does nothing.
        if (permission.granted) {
            //权限申请成功回调
            pictureDialog.show();
        } else {
            // 拒绝授予任何一个权限，判断用户是否选中了不再提示
            if (!permission.shouldShowRequestPermissionRationale) {
                // 用户在权限请求的对话框中选择了“不再提示”
                PermissionHelper.with(this).showPermissionDialog(permissions, true);
            }
        }
    }

    private void showInfoRows(UserInfo userInfo) {
        // Rebuilt from scratch on each call, so repeated resumes and reloads never duplicate rows.
        infoList.clear();
        InformationBean avatar = new InformationBean();
        avatar.setName("头像");
        avatar.setHeadUrl(userInfo.getHeadPortrait());
        infoList.add(avatar);

        String nickName = userInfo.getNickName();
        InformationBean nickNameInfo = new InformationBean("昵称", TextUtils.isEmpty(nickName) ? "请输入昵称" : nickName);
        infoList.add(nickNameInfo);

        String name = userInfo.getTrue_name();
        InformationBean nameInfo = new InformationBean("真实姓名", TextUtils.isEmpty(name) ? "未认证" : name);
        infoList.add(nameInfo);

        String gender = TextUtils.equals(userInfo.getGender(), "1") ? "男" : TextUtils.equals(userInfo.getGender(), "2") ? "女" : "请选择";
        InformationBean genderInfo = new InformationBean("性别", gender);
        infoList.add(genderInfo);
        String birthday = userInfo.getBirthday();
        InformationBean birthdayInfo = new InformationBean("生日", TextUtils.isEmpty(birthday) ? "请选择" : birthday);
        infoList.add(birthdayInfo);
        String phone = userInfo.getPhone();
        InformationBean phoneInfo = new InformationBean("手机号码", TextUtils.isEmpty(phone) ? "未绑定" : phone);
        infoList.add(phoneInfo);
        // The address row is added last and only for these users, which is why position 6 exists
        // only for them; loadFloors runs under the same check.
        if (UserSession.getInstance().isQianhaiUser()) {
            InformationBean addressInfo = new InformationBean("区域信息绑定", StringUtils.nullToEmpty(userInfo.getBuildingName()) + StringUtils.nullToEmpty(userInfo.getRegionName()));
            infoList.add(addressInfo);
        }
        // Before initView creates the adapter, only infoList is filled; initView later passes that
        // same list to the adapter.
        if (adapter != null) {
            adapter.setNewData(infoList);
        }
    }

    private void initAvatarDialog() {
        pictureDialog = new PictureSelectDialog(context);
        pictureDialog.setListener(new PictureSelectDialog.PictureSourceListener() {
            @Override
            public void onSecondOption() {
                // Gallery pick of a single image, compressed and cropped with a circular overlay;
                // the result arrives in onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(UserInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(PictureImageEngine.getInstance())
                        .selectionMode(PictureConfig.SINGLE)
                        .isCompress(true)
                        .compressQuality(80)
                        .minimumCompressSize(100)
                        .isEnableCrop(true)
                        .circleDimmedLayer(true)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .cutOutQuality(80)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onFirstOption() {
                // Camera capture with the same compress and crop settings, returning under
                // REQUEST_CAMERA.
                PictureSelector.create(UserInfoActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(PictureImageEngine.getInstance())
                        .isCompress(true)
                        .compressQuality(80)
                        .minimumCompressSize(100)
                        .isEnableCrop(true)
                        .circleDimmedLayer(true)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .cutOutQuality(80)
                        .forResult(PictureConfig.REQUEST_CAMERA);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the two picture requests are handled; other request codes are passed
        // to the superclass only.
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // For several items, imagePath ends up as the last item's path; single selection
                // normally yields one.
                for (LocalMedia localMedia : selectList) {
                    imagePath = localMedia.getPath();
                    // On API levels above P, the copied path for Android Q is used instead of the
                    // original path.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        imagePath = localMedia.getAndroidQToPath();
                    }

                    // For a cropped image the compressed file is preferred over the cropped one,
                    // since compression is applied after cropping.
                    if (localMedia.isCut()) {
                        if (localMedia.isCompressed()) {
                            imagePath = localMedia.getCompressPath();
                        } else {
                            imagePath = localMedia.getCutPath();
                        }
                    }
                }
                if (!TextUtils.isEmpty(imagePath)) {
                    Log.d("zrjt", "size:" + CacheDirUtils.getFileSize(imagePath));
                    // The loading dialog shown here stays up through the upload and the following
                    // profile update, and is dismissed by onUploadError, onUpdateSuccess or
                    // onUpdateError.
                    userInfoPresenter.uploadAvatar(createImageParts());
                    LoadingDialog2.getInstance(context).show();
                }
            }
        }
    }

    private List<MultipartBody.Part> createImageParts() {
        List<MultipartBody.Part> parts = new ArrayList<>();
        try {
            File file = new File(imagePath);
            // The file is sent with the JPEG media type whatever its real format is.
            RequestBody requestFile = RequestBody.create(ApiService.imageJpeg, file);
            // A single form part named "file", with a timestamp file name such as
            // 1700000000000.jpg.
            MultipartBody.Part image = MultipartBody.Part.createFormData("file",
                    System.currentTimeMillis() + ".jpg",
                    requestFile);
            parts.add(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parts;
    }

    @Override
    public void onUploadSuccess(String result) {
        Log.d("zrjt", result);
        imagePath = null;
        userInfo.setHeadPortrait(result);
        // The uploaded image's returned string becomes the avatar, and the profile update follows,
        // keeping the loading dialog open.
        presenter.updateUserInfo(userInfo);
    }

    @Override
    public void onUploadError(String message) {
        imagePath = null;
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }

    @Override
    public void onUpdateSuccess(Void res) {
        LoadingDialog2.getInstance(context).dismiss();
        // The event is posted for every successful update, not only for address changes.
        EventBus.getDefault().post(new OnBindAreaChangeEvent());
        ToastUtils.show("修改成功");
        // The reload returns through showUserInfo, which replaces userInfo and rebuilds the rows
        // with the server's data.
        minePresenter.loadUserInfo();
    }

    @Override
    public void onUpdateError(String message) {
        LoadingDialog2.getInstance(context).dismiss();
        ToastUtils.show(message);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Replaces the shared object, so later gender and birthday edits change this server copy.
        this.userInfo = userInfo;
        showInfoRows(userInfo);
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);
    }

    /**
     * 获取区域列表
     *
     * @param result 结果
     */

    @Override
    public void onAreaListSuccess(AreaRes result) {
        // Cleared first, so each result replaces the previous list instead of adding to it.
        areaList.clear();
        areaList.addAll(result.getList());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userInfoPresenter.detachView();
        areaPresenter.detachView();
        minePresenter.detachView();
        // Deletes the picture selector's cached files, such as cropped and compressed images.
        PictureFileUtils.deleteAllCacheDirFile(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the cached session data at once, for example after returning from the name screen,
        // then refreshes it from the server.
        userInfo = UserSession.getInstance().getUserInfo();
        showInfoRows(userInfo);
        minePresenter.loadUserInfo();
        // Reloaded on each resume, so the address picker uses a fresh floor list.
        if (UserSession.getInstance().isQianhaiUser()) {
            loadFloors();
        }
    }

    private void loadFloors() {
        // Requests the floors for the current user's enterprise id; the result is used only by
        // showAddressPicker.
        ApiConstants.create(ApiService.class)
                .getAllFloors(userInfo.getEnterpriseId())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<AllFloorRes>() {
                    @Override
                    public void onError(String message, String code) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onSuccess(AllFloorRes result) {
                        // Stored for the next address picker; a failure leaves the previous value,
                        // or null, in place.
                        UserInfoActivity.this.floors = result;
                    }
                });
    }

    @Override
    public void onAreaListFail(String message) {
        ToastUtils.show(message);
    }
}
