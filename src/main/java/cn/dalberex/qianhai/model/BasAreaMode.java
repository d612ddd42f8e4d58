package cn.dalberex.qianhai.model;

/**
 * A floor (building) and area, as chosen on the web map.
 */
public class BasAreaMode {
    private String floorSystemId;
    private String areaSystemId;
    private String floorName;
    private String areaName;

    public BasAreaMode(String floorSystemId, String areaSystemId, String floorName, String areaName) {
        this.floorSystemId = floorSystemId;
        this.areaSystemId = areaSystemId;
        this.floorName = floorName;
        this.areaName = areaName;
    }

    public String getFloorSystemId() {
        return floorSystemId;
    }

    public String getAreaSystemId() {
        return areaSystemId;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getAreaName() {
        return areaName;
    }
}
