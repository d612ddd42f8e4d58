/*
 * Carries the id of one meeting room to open; the id must be given at construction because there
 * is no no-argument constructor, though the setter can replace it later.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

public class OpenMeetingRoomReq extends BaseReq {

    private String meetingroomId;

    public OpenMeetingRoomReq(String meetingroomId) {
        this.meetingroomId = meetingroomId;
    }

    public String getMeetingroomId() {
        return meetingroomId;
    }

    public void setMeetingroomId(String meetingroomId) {
        this.meetingroomId = meetingroomId;
    }
}
