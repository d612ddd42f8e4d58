/*
 * Holds a single id set at construction, with no accessors and no base class.
 */
package cn.dalberex.qianhai.model.req;

// 获取门禁列表
public class BasDoorListReq {
    private String id;

    public BasDoorListReq(String id) {
        this.id = id;
    }
}
