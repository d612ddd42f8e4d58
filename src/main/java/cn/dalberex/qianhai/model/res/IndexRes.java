/*
 * Carries home-screen data as a tree of mutable holders. The outer object keeps a tower string, an
 * int PM2.5 reading with its air-quality text, and a list of ResultBean groups. Each group holds
 * origin and target building and floor codes, a menu name and type, and its own list of ListBean
 * entries that describe a venue or a device. Every accessor reads or writes its field directly,
 * with no checks and no copies, and unset fields keep Java's defaults of null, 0 and false. Some
 * accessors are named differently from the field they touch, and some pairs of accessors share one
 * field; each case is noted where it occurs.
 */
package cn.dalberex.qianhai.model.res;

import java.util.List;

/**
 * des:首页数据
 */
public class IndexRes {
    /*****************塔楼********************/
    private String tower;
    /*****************PM2.5********************/
    private int pmValue;
    //空气质量
    private String airQuality;
    /*****************快捷开关********************/
    private List<ResultBean> list;

    /**
     * The text is stored apart from pmValue and is never derived from it, so the two can disagree
     * if only one of them is set.
     */
    public String getAirQuality() {
        return airQuality;
    }

    /**
     * Because this is an int, a reading that was never set comes back as 0 and cannot be told
     * apart from a real reading of 0.
     */
    public int getPmValue() {
        return pmValue;
    }

    /**
     * Exposes the list field under the name result, so callers and any JavaBeans-style mapper see
     * this collection as result rather than list. The stored reference itself is returned, so
     * changes made through it show up in this object.
     */
    public List<ResultBean> getResult() {
        return list;
    }

    public String getTower() {
        return tower;
    }

    public void setAirQuality(String airQuality) {
        this.airQuality = airQuality;
    }

    public void setPmValue(int pmValue) {
        this.pmValue = pmValue;
    }

    /**
     * Stores the given reference as it is, without a copy. Passing null clears the groups, and
     * later getResult calls then return null.
     */
    public void setResult(List<ResultBean> list) {
        this.list = list;
    }

    public void setTower(String tower) {
        this.tower = tower;
    }

    /**
     * One group of home-screen entries. It pairs an origin building and floor (fromCode,
     * fromFloor) with a target building and floor (toCode, toFloor), and holds the ListBean
     * entries shown under this group's menu name.
     */
    public static class ResultBean {

        /**
         * A plain string with no format check. ListBean has its own area field, and the two are
         * not kept in step.
         */
        private String area;
        private String fromCode;        // 所在楼栋编号
        private String fromFloor;       // 所在楼层数
        private List<ListBean> list;    // 场馆列表集合
        /**
         * This one field is reached under two names: getMenuTypeId and setMenuTypeId use it, and
         * so do getServerCode and setServerCode.
         */
        private String menuTypeId;      // 服务场馆二级类别编号
        private String name;            // 场馆Menu名称， 如：会议中心、产业服务中心、通用门禁
        private String toCode;          // 目标楼栋编号
        private String toFloor;         // 目标楼层数

        public String getArea() {
            return area;
        }

        public String getFromCode() {
            return fromCode;
        }

        public String getFromFloor() {
            return fromFloor;
        }

        /**
         * Returns the stored list reference, which is null until setList is called. Nothing here
         * sorts the entries by their sort or isTop values.
         */
        public List<ListBean> getList() {
            return list;
        }

        public String getMenuTypeId() {
            return menuTypeId;
        }

        public String getName() {
            return name;
        }

        /**
         * Alias of getMenuTypeId that returns the same menuTypeId field, so a value written
         * through either setter comes back from both getters.
         */
        public String getServerCode() {
            return menuTypeId;
        }

        public String getToCode() {
            return toCode;
        }

        public String getToFloor() {
            return toFloor;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setFromCode(String fromCode) {
            this.fromCode = fromCode;
        }

        public void setFromFloor(String fromFloor) {
            this.fromFloor = fromFloor;
        }

        /**
         * The reference is kept without a copy, so the group and the caller share one list from
         * then on.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setMenuTypeId(String menuTypeId) {
            this.menuTypeId = menuTypeId;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Writes the same field as setMenuTypeId, so whichever of the two runs last wins. For
         * example, setMenuTypeId("a") followed by setServerCode("b") leaves both getters returning
         * "b".
         */
        public void setServerCode(String serverCode) {
            this.menuTypeId = serverCode;
        }

        public void setToCode(String toCode) {
            this.toCode = toCode;
        }

        public void setToFloor(String toFloor) {
            this.toFloor = toFloor;
        }

        /******************场馆设备**********************/
        // ==== 访客grid场馆列表 ====
        public static class ListBean {

            private String appCode;
            private String area;
            private String createTime;
            private String defaultApplication;
            /**
             * Stored as an int, so an entry that never had this value set reads as 0.
             */
            private int deleted;
            private String deviceKey;
            private String deviceName;
            private String deviceType;      // 设备类型，见字典“设备类型”
            private String doorKey;
            private String doorName;
            /**
             * This int and the boolean isEnable are two separate fields. setEnable(int) and
             * getEnable work on this one, while setEnable(boolean) and isEnable() work on the
             * boolean, so setting one never changes the other.
             */
            private int enable;
            private String form;
            private String fromCode;        // 所在楼栋编号
            private String fromFloor;       // 所在楼层数
            private String fromToNotice;
            private String functionName;
            private String icon;            // 场馆logo
            private String id;
            /**
             * Reached under two names: getImgUrl/setImgUrl and getImg_url/setImg_url all use this
             * one field.
             */
            private String imgUrl;
            /**
             * Boolean twin of the int enable field, kept separate from it. It stays false until
             * setEnable(boolean) is called.
             */
            private boolean isEnable;
            /**
             * Stored as an int with no range check, so an unset value reads as 0.
             */
            private int isTop;
            private String itemCode;
            private String itemName;
            private int manageType;         // 管理类型
            private String menuId;          // 场馆二级类别编号
            private String modeName;        // 模块名称场馆名：如 ：直播场馆、会议中心、产业服务中心、通用门禁
            private String modeType;
            private String modeUrl;         // 跳转的连接
            private String name;            // <=> title name 名称
            private String publishTime;
            private String publishType;
            private String smallRoutineId;
            private String smallRoutinePath;
            /**
             * Stored as an int with no range check. Nothing in this class orders entries by it; an
             * unset value reads as 0.
             */
            private int sort;
            private String systemId;
            private String title;
            private String titleName;       // 标题
            private String toCode;
            private String toFloor;         // 目的楼层数，即目标场馆所在楼层数
            private String typeCode;
            private String typeId;
            private String typeName;
            private String updateTime;
            private String url;


            public String getAppCode() {
                return appCode;
            }

            public String getArea() {
                return area;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDefaultApplication() {
                return defaultApplication;
            }

            /**
             * Returns the int as stored. No value is treated as special here, so callers decide
             * what counts as deleted.
             */
            public int getDeleted() {
                return deleted;
            }

            public String getDeviceKey() {
                return deviceKey;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public String getDoorKey() {
                return doorKey;
            }

            public String getDoorName() {
                return doorName;
            }

            /**
             * Returns the int field, not the boolean isEnable. An entry filled only through
             * setEnable(boolean) still returns 0 here.
             */
            public int getEnable() {
                return enable;
            }

            public String getForm() {
                return form;
            }

            public String getFromCode() {
                return fromCode;
            }

            public String getFromFloor() {
                return fromFloor;
            }

            public String getFromToNotice() {
                return fromToNotice;
            }

            public String getFunctionName() {
                return functionName;
            }

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            /**
             * Second getter for imgUrl, so getImgUrl and getImg_url always return the same value.
             */
            public String getImg_url() {
                return imgUrl;
            }

            public int getIsTop() {
                return isTop;
            }

            public String getItemCode() {
                return itemCode;
            }

            public String getItemName() {
                return itemName;
            }

            public int getManageType() {
                return manageType;
            }

            public String getMenuId() {
                return menuId;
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

            public String getName() {
                return name;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getPublishType() {
                return publishType;
            }

            public String getSmallRoutineId() {
                return smallRoutineId;
            }

            public String getSmallRoutinePath() {
                return smallRoutinePath;
            }

            /**
             * Returns the stored int unchanged, or 0 if setSort was never called.
             */
            public int getSort() {
                return sort;
            }

            public String getSystemId() {
                return systemId;
            }

            public String getTitle() {
                return title;
            }

            public String getTitleName() {
                return titleName;
            }

            public String getToCode() {
                return toCode;
            }

            public String getToFloor() {
                return toFloor;
            }

            public String getTypeCode() {
                return typeCode;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUrl() {
                return url;
            }

            /**
             * Returns only the boolean field, which setEnable(int) leaves alone. For example,
             * after setEnable(1) with no setEnable(true), this still returns false.
             */
            public boolean isEnable() {
                return isEnable;
            }

            public void setAppCode(String appCode) {
                this.appCode = appCode;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDefaultApplication(String defaultApplication) {
                this.defaultApplication = defaultApplication;
            }

            public void setDeleted(int deleted) {
                this.deleted = deleted;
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

            public void setDoorKey(String doorKey) {
                this.doorKey = doorKey;
            }

            public void setDoorName(String doorName) {
                this.doorName = doorName;
            }

            /**
             * This overload takes a boolean and writes isEnable, while the int overload writes
             * enable. The compiler picks the overload from the argument's static type, so
             * setEnable(true) and setEnable(1) update different fields.
             */
            public void setEnable(boolean enable) {
                isEnable = enable;
            }

            public void setForm(String form) {
                this.form = form;
            }

            public void setFromCode(String fromCode) {
                this.fromCode = fromCode;
            }

            public void setFromFloor(String fromFloor) {
                this.fromFloor = fromFloor;
            }

            public void setFromToNotice(String fromToNotice) {
                this.fromToNotice = fromToNotice;
            }

            public void setFunctionName(String functionName) {
                this.functionName = functionName;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            /**
             * Writes the same imgUrl field as setImgUrl, so the later of the two calls decides the
             * value.
             */
            public void setImg_url(String img_url) {
                this.imgUrl = img_url;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }

            public void setItemCode(String itemCode) {
                this.itemCode = itemCode;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public void setManageType(int manageType) {
                this.manageType = manageType;
            }

            public void setMenuId(String menuId) {
                this.menuId = menuId;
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

            public void setName(String name) {
                this.name = name;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public void setPublishType(String publishType) {
                this.publishType = publishType;
            }

            public void setSmallRoutineId(String smallRoutineId) {
                this.smallRoutineId = smallRoutineId;
            }

            public void setSmallRoutinePath(String smallRoutinePath) {
                this.smallRoutinePath = smallRoutinePath;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setSystemId(String systemId) {
                this.systemId = systemId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTitleName(String titleName) {
                this.titleName = titleName;
            }

            public void setToCode(String toCode) {
                this.toCode = toCode;
            }

            public void setToFloor(String toFloor) {
                this.toFloor = toFloor;
            }

            public void setTypeCode(String typeCode) {
                this.typeCode = typeCode;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Writes the int field that getEnable reads; it does not touch isEnable.
             */
            public void setEnable(int enable) {
                this.enable = enable;
            }
        }

    }


}
