/*
 * Adds an info type and a search text to the BasePageReq paging fields.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BasePageReq;

public class SearchMessageReq extends BasePageReq {

    private String infoType;
    /**
     * 事件标题、描述、报事人搜索
     */
    private String key;

    /**
     * The search text lives in the field key but is read and written only through getCondition and
     * setCondition.
     */
    public String getCondition() {
        return key;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setCondition(String key) {
        this.key = key;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }
}
