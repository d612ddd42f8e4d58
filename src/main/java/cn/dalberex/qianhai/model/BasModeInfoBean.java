package cn.dalberex.qianhai.model;

import cn.dalberex.qianhai.model.res.BasDeviceListRes;

import java.io.Serializable;
import java.util.List;

/**
 * The devices of one type in a scene mode; deviceType 0 air, 1 curtain, 2 lamp.
 */
public class BasModeInfoBean implements Serializable {
    private int deviceType;
    private List<BasDeviceListRes.ListBean> dataList;

    public int getDeviceType() {
        return deviceType;
    }

    public List<BasDeviceListRes.ListBean> getDataList() {
        return dataList;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDataList(List<BasDeviceListRes.ListBean> dataList) {
        this.dataList = dataList;
    }
}
