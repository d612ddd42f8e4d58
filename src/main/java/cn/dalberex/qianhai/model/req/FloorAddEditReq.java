/*
 * Request bean for adding or editing a floor entry: an area, an id, and start and end floor
 * values, each paired with a name.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

public class FloorAddEditReq extends BaseReq {
    private String area;
    private String endName;
    private String toFloor;
    private String id;
    private String startName;
    private String fromFloor;

    public String getArea() {
        return area;
    }

    /**
     * Accessors use snake_case names while the fields are camelCase with different words, so
     * field-based and accessor-based serialization produce different keys. For example, end_floor
     * reads toFloor and start_floor reads fromFloor.
     */
    public String getEnd_floor() {
        return toFloor;
    }

    public String getEnd_name() {
        return endName;
    }

    public String getId() {
        return id;
    }

    public String getStart_floor() {
        return fromFloor;
    }

    public String getStart_name() {
        return startName;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setEnd_floor(String end_floor) {
        this.toFloor = end_floor;
    }

    public void setEnd_name(String end_name) {
        this.endName = end_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStart_floor(String start_floor) {
        this.fromFloor = start_floor;
    }

    public void setStart_name(String start_name) {
        this.startName = start_name;
    }
}
