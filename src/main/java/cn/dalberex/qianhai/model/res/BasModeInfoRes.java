/*
 * Models a response that groups the devices of one mode into three lists (air, curtain and lamp).
 * Each entry carries device identity, floor data, an open-status string and its own list of
 * attribute records. The three entry classes repeat the same field set, and each nests its own
 * attribute class, so values can't move between lists without being copied field by field. Every
 * field starts as null and changes only through its setter, and each getter hands back the stored
 * reference itself. Nothing here checks, converts or validates values.
 */
package cn.dalberex.qianhai.model.res;

import java.util.List;

public class BasModeInfoRes {

    /**
     * Null until setAirList is called. There is no empty-list default, so a reader must null-check
     * before iterating; the same holds for curtainList and lampList.
     */
    private List<AirListBean> airList;
    private List<CurtainListBean> curtainList;
    private List<LampListBean> lampList;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object.
     */
    public List<AirListBean> getAirList() {
        return airList;
    }

    public List<CurtainListBean> getCurtainList() {
        return curtainList;
    }

    public List<LampListBean> getLampList() {
        return lampList;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes the caller makes to that list
     * show up here, and passing null clears the field.
     */
    public void setAirList(List<AirListBean> airList) {
        this.airList = airList;
    }

    public void setCurtainList(List<CurtainListBean> curtainList) {
        this.curtainList = curtainList;
    }

    public void setLampList(List<LampListBean> lampList) {
        this.lampList = lampList;
    }

    /**
     * One air entry. Its fields match CurtainListBean and LampListBean, except that floorType is a
     * String here and an Object in CurtainListBean.
     */
    public static class AirListBean {

        private String deviceKey;
        private String deviceName;
        private String deviceType;
        /**
         * Typed Object, so it can hold any value, and callers have to test the runtime type before
         * casting; the same applies to groupFlg.
         */
        private Object floorName;
        private String floorType;
        private Object groupFlg;
        private String id;
        private String modeId;
        /**
         * Kept as a String, so any status check is a string comparison, not a boolean test.
         */
        private String openStatu;
        /**
         * Holds AttributesBean, the class nested in this one. A List<AttributesBeanX> or
         * List<AttributesBeanXX> won't compile here, even though those classes have the same
         * fields.
         */
        private List<AttributesBean> attributes;

        public String getDeviceKey() {
            return deviceKey;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public Object getFloorName() {
            return floorName;
        }

        public String getFloorType() {
            return floorType;
        }

        public Object getGroupFlg() {
            return groupFlg;
        }

        public String getId() {
            return id;
        }

        public String getModeId() {
            return modeId;
        }

        public String getOpenStatu() {
            return openStatu;
        }

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        public void setDeviceKey(String deviceKey) {
            this.deviceKey = deviceKey;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setFloorName(Object floorName) {
            this.floorName = floorName;
        }

        public void setFloorType(String floorType) {
            this.floorType = floorType;
        }

        public void setGroupFlg(Object groupFlg) {
            this.groupFlg = groupFlg;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setModeId(String modeId) {
            this.modeId = modeId;
        }

        public void setOpenStatu(String openStatu) {
            this.openStatu = openStatu;
        }

        public void setAttributes(List<AttributesBean> attributes) {
            this.attributes = attributes;
        }

        /**
         * One attribute record of an air entry. Only deviceType and id are typed String; attKey,
         * attValue, deviceId, floor and modeType are Object, so each needs a type check before
         * use.
         */
        public static class AttributesBean {

            /**
             * attKey and attValue are both Object, so a key and its value need not share a type;
             * once their types are known, compare them with equals, not ==.
             */
            private Object attKey;
            private Object attValue;
            private Object deviceId;
            private String deviceType;
            private Object floor;
            private String id;
            private Object modeType;

            public Object getAttKey() {
                return attKey;
            }

            public Object getAttValue() {
                return attValue;
            }

            public Object getDeviceId() {
                return deviceId;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public Object getFloor() {
                return floor;
            }

            public String getId() {
                return id;
            }

            public Object getModeType() {
                return modeType;
            }

            /**
             * Accepts any Object, including null. No type is enforced, so whatever is stored here
             * is exactly what getAttKey returns.
             */
            public void setAttKey(Object attKey) {
                this.attKey = attKey;
            }

            public void setAttValue(Object attValue) {
                this.attValue = attValue;
            }

            public void setDeviceId(Object deviceId) {
                this.deviceId = deviceId;
            }

            public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            public void setFloor(Object floor) {
                this.floor = floor;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setModeType(Object modeType) {
                this.modeType = modeType;
            }
        }
    }

    /**
     * One curtain entry, identical in shape to AirListBean except for floorType. It nests
     * AttributesBeanXX rather than AttributesBean.
     */
    public static class CurtainListBean {

        private String deviceKey;
        private String deviceName;
        private String deviceType;
        private Object floorName;
        /**
         * Object here, whereas the air and lamp entries use String, so code that handles all three
         * lists can't read floorType through one String-typed path.
         */
        private Object floorType;
        private Object groupFlg;
        private String id;
        private String modeId;
        private String openStatu;
        /**
         * Elements are AttributesBeanXX, a class separate from the air and lamp attribute classes
         * despite having the same seven fields.
         */
        private List<AttributesBeanXX> attributes;

        public String getDeviceKey() {
            return deviceKey;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public Object getFloorName() {
            return floorName;
        }

        public Object getFloorType() {
            return floorType;
        }

        public Object getGroupFlg() {
            return groupFlg;
        }

        public String getId() {
            return id;
        }

        public String getModeId() {
            return modeId;
        }

        public String getOpenStatu() {
            return openStatu;
        }

        public List<AttributesBeanXX> getAttributes() {
            return attributes;
        }

        public void setDeviceKey(String deviceKey) {
            this.deviceKey = deviceKey;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setFloorName(Object floorName) {
            this.floorName = floorName;
        }

        public void setFloorType(Object floorType) {
            this.floorType = floorType;
        }

        public void setGroupFlg(Object groupFlg) {
            this.groupFlg = groupFlg;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setModeId(String modeId) {
            this.modeId = modeId;
        }

        public void setOpenStatu(String openStatu) {
            this.openStatu = openStatu;
        }

        /**
         * Stores the list reference itself. A null argument leaves attributes null, and
         * getAttributes then returns null.
         */
        public void setAttributes(List<AttributesBeanXX> attributes) {
            this.attributes = attributes;
        }

        /**
         * Curtain attribute record with the same seven fields and types as AttributesBean, but a
         * distinct type, so instances aren't interchangeable.
         */
        public static class AttributesBeanXX {

            private Object attKey;
            private Object attValue;
            private Object deviceId;
            private String deviceType;
            private Object floor;
            private String id;
            private Object modeType;

            public Object getAttKey() {
                return attKey;
            }

            public Object getAttValue() {
                return attValue;
            }

            public Object getDeviceId() {
                return deviceId;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public Object getFloor() {
                return floor;
            }

            public String getId() {
                return id;
            }

            public Object getModeType() {
                return modeType;
            }

            public void setAttKey(Object attKey) {
                this.attKey = attKey;
            }

            public void setAttValue(Object attValue) {
                this.attValue = attValue;
            }

            public void setDeviceId(Object deviceId) {
                this.deviceId = deviceId;
            }

            public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            public void setFloor(Object floor) {
                this.floor = floor;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setModeType(Object modeType) {
                this.modeType = modeType;
            }
        }
    }

    /**
     * One lamp entry with the same fields and types as AirListBean, floorType included as a
     * String, but its attributes use AttributesBeanX.
     */
    public static class LampListBean {

        private String deviceKey;
        private String deviceName;
        private String deviceType;
        private Object floorName;
        private String floorType;
        private Object groupFlg;
        private String id;
        private String modeId;
        private String openStatu;
        /**
         * Typed to AttributesBeanX, the class nested below, so attribute lists taken from air or
         * curtain entries can't be assigned here directly.
         */
        private List<AttributesBeanX> attributes;

        public String getDeviceKey() {
            return deviceKey;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public Object getFloorName() {
            return floorName;
        }

        public String getFloorType() {
            return floorType;
        }

        public Object getGroupFlg() {
            return groupFlg;
        }

        public String getId() {
            return id;
        }

        public String getModeId() {
            return modeId;
        }

        public String getOpenStatu() {
            return openStatu;
        }

        public List<AttributesBeanX> getAttributes() {
            return attributes;
        }

        public void setDeviceKey(String deviceKey) {
            this.deviceKey = deviceKey;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setFloorName(Object floorName) {
            this.floorName = floorName;
        }

        public void setFloorType(String floorType) {
            this.floorType = floorType;
        }

        public void setGroupFlg(Object groupFlg) {
            this.groupFlg = groupFlg;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setModeId(String modeId) {
            this.modeId = modeId;
        }

        public void setOpenStatu(String openStatu) {
            this.openStatu = openStatu;
        }

        public void setAttributes(List<AttributesBeanX> attributes) {
            this.attributes = attributes;
        }

        /**
         * Lamp attribute record. Its fields and types match AttributesBean and AttributesBeanXX,
         * but it is kept as a separate nested type.
         */
        public static class AttributesBeanX {

            private Object attKey;
            private Object attValue;
            private Object deviceId;
            private String deviceType;
            private Object floor;
            private String id;
            private Object modeType;

            public Object getAttKey() {
                return attKey;
            }

            public Object getAttValue() {
                return attValue;
            }

            public Object getDeviceId() {
                return deviceId;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public Object getFloor() {
                return floor;
            }

            public String getId() {
                return id;
            }

            public Object getModeType() {
                return modeType;
            }

            public void setAttKey(Object attKey) {
                this.attKey = attKey;
            }

            public void setAttValue(Object attValue) {
                this.attValue = attValue;
            }

            public void setDeviceId(Object deviceId) {
                this.deviceId = deviceId;
            }

            public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            public void setFloor(Object floor) {
                this.floor = floor;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setModeType(Object modeType) {
                this.modeType = modeType;
            }
        }
    }
}
