/*
 * Lets the JavaScript in a WebView page read the session token, the user's bound area, the
 * selected device ids and cached map text, and report back token expiry, map area picks and device
 * info. Calls that touch the UI or post events are moved onto the host activity's UI thread with
 * runOnUiThread, because JavaScript interface methods run on a background thread. JSON from the
 * page is parsed with Gson and posted on EventBus, and outgoing values are serialized with Gson
 * too. Which answer a query gives depends on the runtime type of the host passed to the
 * constructor.
 */
package web;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.db.bean.UserInfo;
import cn.dalberex.qianhai.event.DeviceControlBeanEvent;
import cn.dalberex.qianhai.event.OnAreaSelectEvent;
import cn.dalberex.qianhai.feature.bascontrol.BasMapControlFragment2;
import cn.dalberex.qianhai.feature.bascontrol.ModeDeviceAddActivity;
import cn.dalberex.qianhai.model.BasAreaMode;

import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import app.api.UserSession;
import bus.EventBus;
import util.ControlLogUtil;
import util.CacheDirUtils;
import util.FileTextReader;
import util.ToastUtils;

/**
 * description: js桥梁
 */
public class JsBridge {

    /**
     * Used for runOnUiThread and the progress dialog, and stays null unless the host is a
     * BaseActivity or a BasMapControlFragment2, so those are the host types the UI methods need.
     */
    private BaseActivity activity;

    private Object host;

    public JsBridge(Object host) {


        this.host = host;

        if (host instanceof BaseActivity) {
            this.activity = (BaseActivity) host;
        } else if (host instanceof BasMapControlFragment2) {
            // The activity is read only once, here, so a fragment host must already be attached
            // when the bridge is built, or getActivity() yields null.
            this.activity = (BaseActivity) ((BasMapControlFragment2) host).getActivity();
        }
    }

    /**
     * 获取token
     *
     * @return
     */
    @JavascriptInterface
    public String getUserToken() {
        return UserSession.getInstance().getToken();
    }

    /**
     * token失效
     */
    @JavascriptInterface
    public void onUserTokenInvalid(final String street_id, final String des) {
        // Session invalidation runs on the UI thread, not on the JavaScript thread that made the
        // call.
        activity.runOnUiThread(() -> handleTokenInvalid(street_id,des));
    }

    private static void handleTokenInvalid(final String street_id, final String des) {
        UserSession.getInstance().onTokenInvalid(street_id, des);
    }


    /**
     * 切换地图类型（未处理）
     *
     * @param keyword
     */
    @JavascriptInterface
    public void changeMapType(String keyword) {

    }

    /**
     * 显示吐司信息
     *
     * @param msg
     */
    @JavascriptInterface
    public void showToast(final String msg) {

        // This catch only covers failures while scheduling, such as a null activity; exceptions
        // thrown later inside the lambda on the UI thread are not caught here.
        try {
            activity.runOnUiThread(() -> showToastMessage(msg));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void showToastMessage(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 显示加载动画
     */
    @JavascriptInterface
    public void showLoading() {
        try {
            activity.runOnUiThread(() -> showLoadingDialog());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoadingDialog() {
        activity.showProgress();
    }

    /**
     * 隐藏加载动画
     */
    @JavascriptInterface
    public void hideLoading() {

        try {
            activity.runOnUiThread(() -> dismissLoading());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissLoading() {
        activity.hideProgress();
    }

    /**
     * 地图上选中的区域
     *
     * @param data
     */
    @JavascriptInterface
    public void showSelectMapAreaInfo(final String data) {
        activity.runOnUiThread(() -> selectMapArea(data));
    }

    private static void selectMapArea(String data) {

        try {
            // A null or empty payload is silently ignored.
            if (!TextUtils.isEmpty(data)) {
                Log.d("zrjt", data);

                // Malformed JSON makes Gson throw, and the literal "null" makes mode null so the
                // getters throw; the catch below swallows both cases.
                BasAreaMode mode = new Gson().fromJson(data, BasAreaMode.class);

                // The same four values are both broadcast to subscribers and uploaded as a
                // "selectAreaFromMap" control log.
                EventBus.getDefault().post(new OnAreaSelectEvent(mode.getFloorSystemId(),
                        mode.getFloorName(),
                        mode.getAreaSystemId(),
                        mode.getAreaName()));

                ControlLogUtil.upload(ControlLogUtil.buildAreaLog("selectAreaFromMap", mode.getFloorSystemId(), mode.getFloorName(),
                        mode.getAreaSystemId(), mode.getAreaName()));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取绑定区域
     *
     * @return
     */
    @JavascriptInterface
    public String getBindAreaInfo() {

        // An empty string reaches JavaScript on any failure, for example when there is no stored
        // user info.
        String scenesObjet = "";
        try {
            UserInfo userInfo = UserSession.getInstance().getUserInfo();
            String mapSysId = userInfo.getBuildingId();

            String areaSysId = userInfo.getRegionId();

            //楼层名称
            String floorName = userInfo.getBuildingName();
            //分区名称
            String areaName = userInfo.getRegionName();
            // The building id and region id go in as the map and area system ids, and the building
            // and region names go in as the floor and area names.
            BasAreaMode mode = new BasAreaMode(mapSysId, areaSysId, floorName, areaName);
            scenesObjet = (new Gson()).toJson(mode);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return scenesObjet;
    }

    /**
     * 获取区域信息
     *
     * @return
     */
    @JavascriptInterface
    public String getCurrentBasModeArea() {
        String jsonObject = "";
        try {
            // Only a ModeDeviceAddActivity host supplies area JSON; any other host gets an empty
            // string.
            if (host instanceof ModeDeviceAddActivity) {
                ModeDeviceAddActivity addActivity = (ModeDeviceAddActivity) host;

                jsonObject = addActivity.getAreaJson();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 控制类型的获取地图信息
     *
     * @return 获取用户已选的设备json，自己转换成bean
     */
    @JavascriptInterface
    public String getCheckedImg() {
        String check = "";
        try {
            if (host instanceof ModeDeviceAddActivity) {
                ModeDeviceAddActivity addActivity = (ModeDeviceAddActivity) host;
                //所有用户已选的
                List<String> list = addActivity.getSelectedDeviceIds();
                Gson gson = new Gson();
                // Ids ["a","b"] become the string ["a","b"], and an empty list becomes "[]".
                check = gson.toJson(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return check;
    }


    /**
     * 控制类型
     *
     * @return 0 基础控制  1 模式定制
     */
    @JavascriptInterface
    public String getBasMapType() {
        // A fragment host, like any host that is not ModeDeviceAddActivity, reports "0" (basic
        // control).
        if (host instanceof ModeDeviceAddActivity) {
            return "1";
        } else {
            return "0";
        }
    }


    /**
     * 设备信息
     *
     * @param data 设备信息 json字符串
     */
    @JavascriptInterface
    public void getDeviceInfo(String data) {
        activity.runOnUiThread(() -> postDeviceInfo(data));
    }

    private static void postDeviceInfo(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                Log.d("zrjt", data);

                // The whole payload maps directly onto the event class, which is then posted as
                // is.
                DeviceControlBeanEvent event = new Gson().fromJson(data, DeviceControlBeanEvent.class);

                EventBus.getDefault().post(event);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取地图缓存
     *
     * @param url
     */
    @JavascriptInterface
    public String getCacheMap(String url) {
        try {
            if (host instanceof BasMapControlFragment2) {
                BasMapControlFragment2 fragment = (BasMapControlFragment2) host;
                File cacheFile = CacheDirUtils.getCacheDir(fragment.getContext());
                File mapDir = new File(cacheFile, "map");
                List<File> files = CacheDirUtils.listFiles(mapDir);

                for (File file : files) {

                    // Matching is by substring, so a url ending in floor3.json picks the first
                    // listed file whose name occurs anywhere in the url.
                    if (url.contains(file.getName())) {

                        return FileTextReader.readText(file);

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null is returned when no file matches, when the host is not the fragment, or when
        // reading fails.
        return null;
    }

}
