package util;

import cn.dalberex.qianhai.model.BuriedPointReq;

import app.api.ApiClient;
import app.api.ApiObserver;

/**
 * 楼控操作日志：build one entry, then upload it to the data collection endpoint; a failed upload
 * is dropped.
 */
public class ControlLogUtil {

    /**
     * A command sent to a device; type is the device type ("air", "curtain", "lamp", "door").
     */
    public static BuriedPointReq createLog(String regionId, String type, String name, String deviceKey,
                                           String systemId, String content) {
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
        log.setSystemId(modeId);
        return log;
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
