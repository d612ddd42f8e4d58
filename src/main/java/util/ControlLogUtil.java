package util;

import cn.dalberex.qianhai.model.BuriedPointReq;
import cn.dalberex.qianhai.model.res.IndexRes;
import cn.dalberex.qianhai.model.res.MessageListRes;

import app.api.ApiClient;
import app.api.ApiObserver;

/**
 * 使用日志：build one entry from what the user tapped, then upload it to the data collection
 * endpoint; a failed upload is dropped.
 */
public class ControlLogUtil {

    private static BuriedPointReq createLog(String type, String name, String systemId, String content) {
        BuriedPointReq log = new BuriedPointReq();
        log.setType(type);
        log.setName(name);
        log.setSystemId(systemId);
        log.setContent(content);
        return log;
    }

    public static BuriedPointReq fromBanner(IndexRes.ResultBean.ListBean item) {
        return createLog("banner", item.getTitle(), item.getId(), item.getUrl());
    }

    public static BuriedPointReq fromFunction(IndexRes.ResultBean.ListBean item) {
        return createLog("function", item.getFunctionName(), item.getAppCode(), item.getUrl());
    }

    public static BuriedPointReq fromNotice(IndexRes.ResultBean.ListBean item) {
        return createLog("notice", item.getTitle(), item.getId(), item.getUrl());
    }

    public static BuriedPointReq fromDoor(IndexRes.ResultBean.ListBean item) {
        BuriedPointReq log = createLog("door", item.getDeviceName(), null, null);
        log.setDeviceKey(item.getDoorKey());
        return log;
    }

    public static BuriedPointReq fromBasMode(IndexRes.ResultBean.ListBean item) {
        return createLog("mode", item.getModeName(), item.getId(), null);
    }

    /**
     * A tab shown; page is the tab ("1" messages).
     */
    public static BuriedPointReq buildPageLog(String page) {
        return createLog("page", null, page, null);
    }

    /**
     * A message read in the web view: its type and how long the page stayed open (ms), as "type:ms".
     */
    public static BuriedPointReq buildMessageLog(MessageListRes.DataListBean message, String messageType, String duration) {
        return createLog("message", message.getTitle(), message.getId(), messageType + ":" + duration);
    }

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
