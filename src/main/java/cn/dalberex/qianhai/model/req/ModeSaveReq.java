/*
 * Builds the payload for saving a mode: a top-level id, dfId, name and type, plus three device
 * lists for lamps, air units and curtains. Each device entry carries its key, name, type, floor
 * and system identifiers and a list of key/int attribute pairs. The three device classes repeat
 * the same fields, but each declares its own AttributeListBean, so attribute objects built for one
 * list cannot be added to another without copying. Lists are stored and returned by reference, so
 * a caller that changes a list after setting it also changes this request.
 */
package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

import java.util.List;

public class ModeSaveReq extends BaseReq {
    private String dfId;
    private String id;
    private String modeName;
    private String modeType;
    /**
     * Each list stays null until its setter runs. A null list and an empty list are distinct
     * values here, and nothing converts one into the other.
     */
    private List<LampListBean> lampList;
    private List<AirListBean> airList;
    private List<CurtainListBean> curtainList;

    public List<AirListBean> getAirList() {
        return airList;
    }

    public List<CurtainListBean> getCurtainList() {
        return curtainList;
    }

    public String getDfId() {
        return dfId;
    }

    public String getId() {
        return id;
    }

    public List<LampListBean> getLampList() {
        return lampList;
    }

    public String getModeName() {
        return modeName;
    }

    public String getModeType() {
        return modeType;
    }

    public void setAirList(List<AirListBean> airList) {
        this.airList = airList;
    }

    public void setCurtainList(List<CurtainListBean> curtainList) {
        this.curtainList = curtainList;
    }

    public void setDfId(String dfId) {
        this.dfId = dfId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLampList(List<LampListBean> lampList) {
        this.lampList = lampList;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    /**
     * Lamp entry. Two accessor pairs reach the same attributeList field,
     * getAttributeList/setAttributeList and getAttributes/setAttributes, so a value set through
     * either is what the other returns.
     */
    public static class LampListBean {
        private String deviceKey;
        /**
         * One name field backs both getName/setName and getDeviceName/setDeviceName, so a
         * JavaBeans view exposes name and deviceName as two properties holding one value.
         */
        private String name;
        private String deviceType;
        private String floorName;
        private String floorSysId;
        private String floorType;
        private String systemId;
        /**
         * Inside LampListBean, AttributeListBean resolves to LampListBean.AttributeListBean
         * because the nearest enclosing declaration wins. Outside code must qualify it as
         * ModeSaveReq.LampListBean.AttributeListBean.
         */
        private List<AttributeListBean> attributeList;

        public List<AttributeListBean> getAttributeList() {
            return attributeList;
        }

        public List<AttributeListBean> getAttributes() {
            return attributeList;
        }

        public String getDeviceKey() {
            return deviceKey;
        }

        public String getDeviceName() {
            return name;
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

        public String getName() {
            return name;
        }

        public String getSystemId() {
            return systemId;
        }

        public void setAttributeList(List<AttributeListBean> attributeList) {
            this.attributeList = attributeList;
        }

        /**
         * Writes the same field as setAttributeList, so whichever of the two setters runs last
         * wins.
         */
        public void setAttributes(List<AttributeListBean> attributes) {
            this.attributeList = attributes;
        }

        public void setDeviceKey(String deviceKey) {
            this.deviceKey = deviceKey;
        }

        public void setDeviceName(String name) {
            this.name = name;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setSystemId(String systemId) {
            this.systemId = systemId;
        }

        /**
         * Attribute pair with a String key and a primitive int value. A value that was never set
         * reads as 0, and fractional numbers or numbers beyond int range cannot be stored.
         */
        public static class AttributeListBean {
            private String key;
            private int value;

            public String getKey() {
                return key;
            }

            public int getValue() {
                return value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }

    /**
     * Curtain entry, field for field the same as LampListBean, including the doubled attribute and
     * name accessors, but with its own AttributeListBean type.
     */
    public static class CurtainListBean {
        private String deviceKey;
        private String name;
        private String deviceType;
        private String floorName;
        private String floorSysId;
        private String floorType;
        private String systemId;
        /**
         * Element type resolves to CurtainListBean.AttributeListBean, not the lamp class of the
         * same simple name.
         */
        private List<AttributeListBean> attributeList;

        public List<AttributeListBean> getAttributeList() {
            return attributeList;
        }

        public List<AttributeListBean> getAttributes() {
            return attributeList;
        }

        public String getDeviceKey() {
            return deviceKey;
        }

        public String getDeviceName() {
            return name;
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

        public String getName() {
            return name;
        }

        public String getSystemId() {
            return systemId;
        }

        public void setAttributeList(List<AttributeListBean> attributeList) {
            this.attributeList = attributeList;
        }

        public void setAttributes(List<AttributeListBean> attributes) {
            this.attributeList = attributes;
        }

        public void setDeviceKey(String deviceKey) {
            this.deviceKey = deviceKey;
        }

        public void setDeviceName(String name) {
            this.name = name;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setSystemId(String systemId) {
            this.systemId = systemId;
        }

        /**
         * Same key/int shape as the lamp attribute. Assigning one type to the other does not
         * compile, so converting needs a copy of key and value.
         */
        public static class AttributeListBean {
            private String key;
            private int value;

            public String getKey() {
                return key;
            }

            public int getValue() {
                return value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }

    /**
     * Air entry with the same fields, but its list is reachable only through
     * getAttributes/setAttributes and its name only through getDeviceName/setDeviceName.
     * Bean-style code therefore sees attributes and deviceName, where field-based serialization
     * sees attributeList and name.
     */
    public static class AirListBean {
        private String deviceKey;
        private String name;
        private String deviceType;
        private String floorName;
        private String floorSysId;
        private String floorType;
        private String systemId;
        /**
         * Named attributeList although its only accessors say Attributes; the element type is
         * AirListBean.AttributeListBean.
         */
        private List<AttributeListBean> attributeList;

        public List<AttributeListBean> getAttributes() {
            return attributeList;
        }

        public String getDeviceKey() {
            return deviceKey;
        }

        public String getDeviceName() {
            return name;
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

        public String getSystemId() {
            return systemId;
        }

        public void setAttributes(List<AttributeListBean> attributes) {
            this.attributeList = attributes;
        }

        public void setDeviceKey(String deviceKey) {
            this.deviceKey = deviceKey;
        }

        public void setDeviceName(String name) {
            this.name = name;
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

        public void setSystemId(String systemId) {
            this.systemId = systemId;
        }

        /**
         * Separate key/int attribute type for air entries, with the same shape as the other two.
         */
        public static class AttributeListBean {
            private String key;
            private int value;

            public String getKey() {
                return key;
            }

            public int getValue() {
                return value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }
}
