/*
 * Models a list of modes for an area: an integer maxNum, an area image address, and one ListBean
 * per mode with its name, type, owner and timestamps. Each mode's device lists are typed Object,
 * so their contents are known only at run time.
 */
package cn.dalberex.qianhai.model.res;

import java.util.List;

public class BasModeHomeListRes {


    /**
     * list : [{"airList":null,"areaId":"1","createTime":"2020-10-25 17:47:44","curtainList":null,
     * "dfId":null,"id":"318579071084544","lampList":null,"modeName":"ja","modeType":"0",
     * "updateTime":null,"userId":"1"}]
     * maxNum : 5
     */

    private int maxNum;
    /**
     * areaImg is not in the sample response, so it is null until setAreaImg is called.
     */
    private String areaImg;
    private List<ListBean> list;

    public String getAreaImg() {
        return areaImg;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Returns 0 when maxNum was never set, since it is a primitive int.
     */
    public int getMaxNum() {
        return maxNum;
    }

    public void setAreaImg(String areaImg) {
        this.areaImg = areaImg;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * One mode entry; the sample shows id, areaId and userId as numeric text, and all three are
     * kept as strings.
     */
    public static class ListBean {
        /**
         * airList : null
         * areaId : 1
         * createTime : 2020-10-25 17:47:44
         * curtainList : null
         * dfId : null
         * id : 318579071084544
         * lampList : null
         * modeName : ja
         * modeType : 0
         * updateTime : null
         * userId : 1
         */

        private Object airList;
        private String areaId;
        /**
         * createTime is a formatted date-time string in the sample and stays a String here, so
         * sorting or comparing dates needs parsing.
         */
        private String createTime;
        /**
         * airList, curtainList and lampList are typed Object because the sample shows only null,
         * so a caller must test the runtime type before casting any of them.
         */
        private Object curtainList;
        private Object dfId;
        private String id;
        private Object lampList;
        private String modeName;
        private String modeType;
        /**
         * modeUrl is absent from the sample and is null until setModeUrl is called.
         */
        private String modeUrl;
        /**
         * updateTime is Object while createTime is String, so the two timestamps need different
         * handling.
         */
        private Object updateTime;
        private String userId;

        public Object getAirList() {
            return airList;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getCurtainList() {
            return curtainList;
        }

        public Object getDfId() {
            return dfId;
        }

        public String getId() {
            return id;
        }

        public Object getLampList() {
            return lampList;
        }

        public String getModeName() {
            return modeName;
        }

        public String getModeType() {
            return modeType;
        }

        public String getModeUrl() {
            return modeUrl;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setAirList(Object airList) {
            this.airList = airList;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCurtainList(Object curtainList) {
            this.curtainList = curtainList;
        }

        public void setDfId(Object dfId) {
            this.dfId = dfId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLampList(Object lampList) {
            this.lampList = lampList;
        }

        public void setModeName(String modeName) {
            this.modeName = modeName;
        }

        public void setModeType(String modeType) {
            this.modeType = modeType;
        }

        public void setModeUrl(String modeUrl) {
            this.modeUrl = modeUrl;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
