/*
 * Models a device-list response: a top-level load time and floor type plus a list of devices, each
 * with its own list of key/value attributes. Every class in the tree implements Serializable, so a
 * whole response or a single device can go through Java object serialization together with its
 * attributes. Each device also carries selection and progress fields that the sample lacks; only
 * their setters change them.
 */
package cn.dalberex.qianhai.model.res;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable is needed at every level, because serializing this object walks its list into
 * ListBean and AttributeListBean, and any class on that path that is not Serializable makes
 * writing fail with NotSerializableException.
 */
public class BasDeviceListRes implements Serializable{

    /**
     * list : [{"attributeList":[{"key":"lampLuminance","value":"40"}],"categoryId":null,
     * "deviceKey":"MJA14450542835855","deviceType":"Lamp","floorSysId":"194118892502592","floorType":"0",
     * "id":298,"moduleId":"3@1_MJA14450542835855","name":"主卧灯","systemId":"java1913222956752"}]
     * loadingTime : -1
     */

    private int loadingTime;
    /**
     * Null until setList is called; the list object itself must also be serializable (ArrayList
     * is) for this response to serialize.
     */
    private List<ListBean> list;
    /**
     * floorType is kept both here and on every device; these are separate fields, and nothing
     * keeps them in step.
     */
    private String floorType;

    public String getFloorType() {
        return floorType;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getLoadingTime() {
        return loadingTime;
    }

    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setLoadingTime(int loadingTime) {
        this.loadingTime = loadingTime;
    }

    public static class ListBean implements Serializable{
        /**
         * attributeList : [{"key":"lampLuminance","value":"40"}]
         * categoryId : null
         * deviceKey : MJA14450542835855
         * deviceType : Lamp
         * floorSysId : 194118892502592
         * floorType : 0
         * id : 298
         * moduleId : 3@1_MJA14450542835855
         * name : 主卧灯
         * systemId : java1913222956752
         */

        private Object categoryId;
        private String deviceKey;
        private String deviceType;
        /**
         * floorName and group_flg are not in the sample and stay null until their setters are
         * called.
         */
        private String floorName;
        private String floorSysId;
        private String floorType;
        private String group_flg;
        /**
         * id is a string although the sample shows a number, so ids must be compared with equals.
         */
        private String id;
        private String moduleId;
        private String name;
        private String systemId;
        /**
         * Attribute pairs whose type OperateDeviceReq reuses for its attributes, so entries can be
         * passed between the two.
         */
        private List<AttributeListBean> attributeList;
        /**
         * Selection and progress state are not in the sample; they start as false, false, false
         * and 0, and only their setters change them.
         */
        private boolean isSelect;
        private boolean isNeedProgress;
        private boolean isProgressIng;
        /**
         * progress is a plain int with no range check, so setProgress stores any value, including
         * negatives.
         */
        private int progress;

        public List<AttributeListBean> getAttributeList() {
            return attributeList;
        }

        public Object getCategoryId() {
            return categoryId;
        }

        public String getDeviceKey() {
            return deviceKey;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getFloorName() {
            return floorName;
        }

        public String getFloorSysId() {
            return floorSysId;
        }

        public String getFloorType() {
            return floorType;
        }

        public String getGroup_flg() {
            return group_flg;
        }

        public String getId() {
            return id;
        }

        public String getModuleId() {
            return moduleId;
        }

        public String getName() {
            return name;
        }

        public int getProgress() {
            return progress;
        }

        public String getSystemId() {
            return systemId;
        }

        public boolean isNeedProgress() {
            return isNeedProgress;
        }

        public boolean isProgressIng() {
            return isProgressIng;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setAttributeList(List<AttributeListBean> attributeList) {
            this.attributeList = attributeList;
        }

        public void setCategoryId(Object categoryId) {
            this.categoryId = categoryId;
        }

        public void setDeviceKey(String deviceKey) {
            this.deviceKey = deviceKey;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public void setFloorSysId(String floorSysId) {
            this.floorSysId = floorSysId;
        }

        public void setFloorType(String floorType) {
            this.floorType = floorType;
        }

        public void setGroup_flg(String group_flg) {
            this.group_flg = group_flg;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeedProgress(boolean needProgress) {
            isNeedProgress = needProgress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setProgressIng(boolean progressIng) {
            isProgressIng = progressIng;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSystemId(String systemId) {
            this.systemId = systemId;
        }

        /**
         * One attribute as a string key and a string value; a numeric setting such as the sample
         * luminance is carried as text and must be parsed by the reader.
         */
        public static class AttributeListBean implements Serializable{
            /**
             * key : lampLuminance
             * value : 40
             */

            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
