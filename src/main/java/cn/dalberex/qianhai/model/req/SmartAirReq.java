/*
 * Holds one area system id, fixed at construction, with no accessors and no BaseReq parent.
 */
package cn.dalberex.qianhai.model.req;

public class SmartAirReq {
    /**
     * areaSystemId : 195165618012160
     */
    private String areaSystemId;

    public SmartAirReq(String areaSystemId) {
        this.areaSystemId = areaSystemId;
    }
}
