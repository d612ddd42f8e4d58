/*
 * Request bean for calling a lift, with an area and start and end floors, all strings.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

public class CallLiftReq extends BaseReq {
    private String area;
    private String endFloor;
    private String startFloor;

    /**
     * Parameter order is area, startFloor, endFloor, which differs from the field order (endFloor
     * declared first). Because both floors are plain strings, passing them swapped compiles and
     * silently reverses the trip.
     */
    public CallLiftReq(String area, String startFloor, String endFloor) {
        this.area = area;
        this.startFloor = startFloor;
        this.endFloor = endFloor;
    }

    public String getArea() {
        return area;
    }

    public String getEndFloor() {
        return endFloor;
    }

    public String getStartFloor() {
        return startFloor;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setEndFloor(String endFloor) {
        this.endFloor = endFloor;
    }

    public void setStartFloor(String startFloor) {
        this.startFloor = startFloor;
    }
}
