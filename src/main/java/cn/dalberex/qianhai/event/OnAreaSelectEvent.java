/*
 * Carries a chosen floor and region, each as an id and a display name, from whoever posts it to
 * the pages that read them back through the getters.
 */
package cn.dalberex.qianhai.event;

/**
 * A floor (building) and region were chosen for building control.
 */
public class OnAreaSelectEvent {
    private String type;
    private String floorId;
    private String floorName;
    private String regionId;
    private String regionName;

    public OnAreaSelectEvent(String type, String floorId, String floorName, String regionId, String regionName) {
        this.type = type;
        this.floorId = floorId;
        this.floorName = floorName;
        this.regionId = regionId;
        this.regionName = regionName;
    }

    /**
     * Leaves type null; the other four fields are set just as in the five-argument constructor, so
     * receivers that only use the getters see no difference between the two.
     */
    public OnAreaSelectEvent(String floorId, String floorName, String regionId, String regionName) {
        this.floorId = floorId;
        this.floorName = floorName;
        this.regionId = regionId;
        this.regionName = regionName;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }
}
