package util;

import cn.dalberex.qianhai.model.BuriedPointReq;
import cn.dalberex.qianhai.model.res.IndexRes;
import cn.dalberex.qianhai.model.res.MessageListRes;

import app.api.ApiClient;
import app.api.ApiObserver;

/**
 * 使用日志（楼控操作、首页点击、消息）：build one entry, then upload it to the data collection
 * endpoint; a failed upload is dropped.
 */
public class ControlLogUtil {

    /**
     * A command sent to a device; type is the device type ("air", "curtain", "lamp", "door").
     */
    public static BuriedPointReq createLog(String regionId, String type, String name, String deviceKey,
                                           String systemId, String content) {
        // regionId is stored as the area id.
        BuriedPointReq log = new BuriedPointReq();
        log.setType(type);
        log.setAreaId(regionId);
        log.setName(name);
        log.setDeviceKey(deviceKey);
        log.setSystemId(systemId);
        log.setContent(content);
        return log;
    }

    /**
     * A floor and area chosen; type says where ("selectAreaFromWindow", "selectAreaFromMap").
     */
    public static BuriedPointReq buildAreaLog(String type, String floorId, String floorName, String areaId,
                                              String areaName) {
        BuriedPointReq log = new BuriedPointReq();
        log.setType(type);
        log.setFloorId(floorId);
        log.setFloorName(floorName);
        log.setAreaId(areaId);
        log.setAreaName(areaName);
        return log;
    }

    public static BuriedPointReq buildModeLog(String modeName, String modeId) {
        BuriedPointReq log = new BuriedPointReq();
        log.setType("mode");
        log.setName(modeName);
        // The mode id is sent in the systemId field.
        log.setSystemId(modeId);
        return log;
    }

    public static BuriedPointReq fromBanner(IndexRes.ResultBean.ListBean item) {
        // For banners and notices, systemId carries the item id and content carries its URL.
        return createLog(null, "banner", item.getTitle(), null, item.getId(), item.getUrl());
    }

    public static BuriedPointReq fromFunction(IndexRes.ResultBean.ListBean item) {
        // For functions, the app code takes the systemId slot.
        return createLog(null, "function", item.getFunctionName(), null, item.getAppCode(), item.getUrl());
    }

    public static BuriedPointReq fromNotice(IndexRes.ResultBean.ListBean item) {
        return createLog(null, "notice", item.getTitle(), null, item.getId(), item.getUrl());
    }

    public static BuriedPointReq fromDoor(IndexRes.ResultBean.ListBean item) {
        // The door key comes from getDoorKey, not a device key argument.
        BuriedPointReq log = createLog(null, "door", item.getDeviceName(), null, null, null);
        log.setDeviceKey(item.getDoorKey());
        return log;
    }

    public static BuriedPointReq fromBasMode(IndexRes.ResultBean.ListBean item) {
        return createLog(null, "mode", item.getModeName(), null, item.getId(), null);
    }

    /**
     * A tab shown; page is the tab ("1" messages).
     */
    public static BuriedPointReq buildPageLog(String page) {
        // The page is sent in systemId, for example "1" for the messages tab.
        return createLog(null, "page", null, null, page, null);
    }

    /**
     * A message read in the web view: its type and how long the page stayed open (ms), as "type:ms".
     */
    public static BuriedPointReq buildMessageLog(MessageListRes.DataListBean message, String messageType, String duration) {
        // Content joins type and duration. Type "2" read for 3500 ms gives "2:3500".
        return createLog(null, "message", message.getTitle(), null, message.getId(), messageType + ":" + duration);
    }

    /**
     * Nothing is returned and nothing reaches the caller.
     */
    public static void upload(BuriedPointReq log) {
        ApiClient.getInstance().getService().reportBuriedPoint(log)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                    }
                });
    }
}
