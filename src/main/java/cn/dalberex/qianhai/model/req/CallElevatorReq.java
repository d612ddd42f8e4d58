/*
 * Request body for calling an elevator: a building number, start and end floors, and an optional
 * area type, all held as strings. Two constructors differ only in whether areaType is set.
 */
package cn.dalberex.qianhai.model.req;

/**
 * 呼梯 请求
 */
public class CallElevatorReq {

    private String buildingNo;
    private String startFloor;
    private String endFloor;
    /**
     * Stays null when the three-argument constructor is used, unless setAreaType is called later.
     */
    private String areaType;        // 楼宇区域，选填

    /**
     * Leaves areaType null, for calls that do not name an area.
     */
    public CallElevatorReq(String buildingNo, String startFloor, String endFloor) {
        this.buildingNo = buildingNo;
        this.startFloor = startFloor;
        this.endFloor = endFloor;
    }

    /**
     * Sets all four fields, including the area type.
     */
    public CallElevatorReq(String buildingNo, String startFloor, String endFloor, String areaType) {
        this.buildingNo = buildingNo;
        this.startFloor = startFloor;
        this.endFloor = endFloor;
        this.areaType = areaType;
    }

    public String getAreaType() {
        return areaType;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public String getEndFloor() {
        return endFloor;
    }

    public String getStartFloor() {
        return startFloor;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public void setEndFloor(String endFloor) {
        this.endFloor = endFloor;
    }

    public void setStartFloor(String startFloor) {
        this.startFloor = startFloor;
    }
}
