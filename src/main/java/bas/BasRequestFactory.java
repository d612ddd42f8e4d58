/*
 * Static helpers that assemble an OperateDeviceReq from a system id, an optional device key, a
 * type string ("air", "curtain" or "lamp") and a list of key/value attributes. Every public method
 * ends in create, and each new attribute comes from attribute, which stores the int as its decimal
 * string. The per-device methods pass a device key, while airCommand, curtainCommand and
 * lampCommand pass null.
 */
package bas;

import cn.dalberex.qianhai.model.req.OperateDeviceReq;
import cn.dalberex.qianhai.model.res.BasDeviceListRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the device commands. Air attributes: C power, SET temperature, MS mode, FS fan speed;
 * curtain C: 1 open, 0 close, 255 pause; lamp OC on/off, S brightness 0-100. A command without a
 * device key goes to every device of its type in the region given as systemId.
 */
public class BasRequestFactory {

    /**
     * Puts the new "C" value first, then adds every other attribute from the given list and skips
     * any existing "C", so power is sent only once. For example, power 1 with [C=0, SET=26] gives
     * [C=1, SET=26]; a null list gives just [C=1].
     */
    public static OperateDeviceReq createSwitchReq(String systemId, String deviceKey, int power,
                                                   List<BasDeviceListRes.ListBean.AttributeListBean> attributes) {
        List<BasDeviceListRes.ListBean.AttributeListBean> list = new ArrayList<>();
        list.add(attribute("C", power));
        if (attributes != null) {
            for (BasDeviceListRes.ListBean.AttributeListBean attr : attributes) {
                if (!"C".equals(attr.getKey())) {
                    list.add(attr);
                }
            }
        }
        return create(systemId, deviceKey, "air", list);
    }

    /**
     * The mode is sent only where the unit's system can change it.
     */
    public static OperateDeviceReq createAirReq(String systemId, String deviceKey, int temperature, int mode,
                                                int fanSpeed, boolean withMode) {
        // Attributes go in the order SET, then MS when withMode is true, then FS. With withMode
        // false, temperature 24 and fan speed 2 give [SET=24, FS=2], and the mode argument is
        // ignored.
        List<BasDeviceListRes.ListBean.AttributeListBean> list = new ArrayList<>();
        list.add(attribute("SET", temperature));
        if (withMode) {
            list.add(attribute("MS", mode));
        }
        list.add(attribute("FS", fanSpeed));
        return create(systemId, deviceKey, "air", list);
    }

    public static OperateDeviceReq createCurtainReq(String systemId, String deviceKey, int code) {
        return create(systemId, deviceKey, "curtain", single("C", code));
    }

    public static OperateDeviceReq brightness(String systemId, String deviceKey, int level) {
        return create(systemId, deviceKey, "lamp", single("S", level));
    }

    public static OperateDeviceReq powerSwitch(String systemId, String deviceKey, int onOff) {
        return create(systemId, deviceKey, "lamp", single("OC", onOff));
    }

    /**
     * The region id is passed where the system id goes, and the device key is null.
     */
    public static OperateDeviceReq airCommand(String regionId, int power) {
        return create(regionId, null, "air", single("C", power));
    }

    public static OperateDeviceReq curtainCommand(String regionId, int code) {
        return create(regionId, null, "curtain", single("C", code));
    }

    public static OperateDeviceReq lampCommand(String regionId, int onOff) {
        return create(regionId, null, "lamp", single("OC", onOff));
    }

    private static OperateDeviceReq create(String systemId, String deviceKey, String type,
                                           List<BasDeviceListRes.ListBean.AttributeListBean> attributes) {
        OperateDeviceReq req = new OperateDeviceReq();
        req.setSystemId(systemId);
        req.setDeviceKey(deviceKey);
        req.setType(type);
        req.setAttributes(attributes);
        return req;
    }

    /**
     * Returns a new one-element ArrayList, so each request owns its own list.
     */
    private static List<BasDeviceListRes.ListBean.AttributeListBean> single(String key, int value) {
        List<BasDeviceListRes.ListBean.AttributeListBean> list = new ArrayList<>();
        list.add(attribute(key, value));
        return list;
    }

    /**
     * The value is stored as String.valueOf(value), so 255 becomes "255" and a negative int keeps
     * its sign.
     */
    private static BasDeviceListRes.ListBean.AttributeListBean attribute(String key, int value) {
        BasDeviceListRes.ListBean.AttributeListBean attr = new BasDeviceListRes.ListBean.AttributeListBean();
        attr.setKey(key);
        attr.setValue(String.valueOf(value));
        return attr;
    }
}
