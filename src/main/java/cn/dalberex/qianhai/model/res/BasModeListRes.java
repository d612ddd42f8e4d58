/*
 * Carries a list of mode summaries plus a maxNum integer; each summary holds naming, ownership,
 * timestamps and three device collections. Unlike in BasModeInfoRes, the device collections here
 * are untyped Object fields, so their contents must be inspected and cast before use.
 */
package cn.dalberex.qianhai.model.res;

import java.util.List;

public class BasModeListRes {

    /**
     * A primitive int, so it reads 0 when never set, and an unset value can't be told apart from a
     * set value of 0.
     */
    private int maxNum;
    /**
     * Null until setList is called, so readers need a null check before iterating.
     */
    private List<ListBean> list;

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * airList, curtainList and lampList are Object here rather than the typed lists of
         * BasModeInfoRes, so reading them as device lists takes an instanceof check and a cast.
         */
        private Object airList;
        /**
         * createTime is a String while updateTime is an Object, so the two timestamps can't be
         * handled by one String-based path.
         */
        private String createTime;
        private Object curtainList;
        private String dfId;
        private String id;
        private Object lampList;
        private String modeName;
        private String modeType;
        private String modeUrl;
        private Object updateTime;
        private String userId;

        public Object getAirList() {
            return airList;
        }

        public void setAirList(Object airList) {
            this.airList = airList;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getCurtainList() {
            return curtainList;
        }

        public void setCurtainList(Object curtainList) {
            this.curtainList = curtainList;
        }

        public String getDfId() {
            return dfId;
        }

        public void setDfId(String dfId) {
            this.dfId = dfId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getLampList() {
            return lampList;
        }

        public void setLampList(Object lampList) {
            this.lampList = lampList;
        }

        public String getModeName() {
            return modeName;
        }

        public void setModeName(String modeName) {
            this.modeName = modeName;
        }

        public String getModeType() {
            return modeType;
        }

        public void setModeType(String modeType) {
            this.modeType = modeType;
        }

        public String getModeUrl() {
            return modeUrl;
        }

        public void setModeUrl(String modeUrl) {
            this.modeUrl = modeUrl;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
