/*
 * Models a response that lists floors, where each floor is a ListDTO that may hold its own list of
 * AreaListDTO areas, giving a two-level tree of floors and areas. Both levels expose the same
 * field names through getters and setters, but several fields have different types at each level,
 * so code reading a value must know which level it holds. Each level also has an isSelect flag
 * that is not in the sample response and changes only through setSelect.
 */
package cn.dalberex.qianhai.model.res;

import java.util.List;

public class AllFloorRes {


    /**
     * id : 194468440727553
     * level : 1
     * name : 第一层
     * systemId : 71927c7a8b3b4888ae2e1dc2de8fc5af
     * lowTemp : 0
     * parentSysId : 1
     * code : a0001
     * maxTemp : 0
     * imgType : 0
     * top : 0
     * floor : null
     * moduleList : 1,1,0,1,1,0,1
     * orderby : 1
     * left : 0
     * areaType : 0
     * areaList :
     * isSelect : false
     */

    private List<ListDTO> list;

    /**
     * Returns null until setList stores a list, so callers that iterate it need a null check.
     */
    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One floor entry. Numeric-looking values such as lowTemp, maxTemp, top, left and orderby are
     * kept as strings here, so arithmetic or comparison on them needs parsing first.
     */
    public static class ListDTO {
        private String id;
        /**
         * Boxed Integer, unlike the primitive fields, so it is null when never set; unboxing it
         * into an int then throws NullPointerException.
         */
        private Integer level;
        private String name;
        private String systemId;
        private String lowTemp;
        private String parentSysId;
        private String code;
        private String maxTemp;
        private String imgType;
        private String imgUrl;
        private String top;
        private String floor;
        /**
         * Held as one string; in the sample above it is a comma-separated run of digits, while
         * AreaListDTO holds the same key as List<String>, so the floor value must be split before
         * the two can be compared.
         */
        private String moduleList;
        private String orderby;
        private String left;
        private String areaType;
        /**
         * Child areas of this floor, each an AreaListDTO; the field is null until setAreaList
         * stores a list.
         */
        private List<AreaListDTO> areaList;
        /**
         * detailList and detailType are not in the sample response; both stay null until their
         * setters are called.
         */
        private String detailList;
        private String detailType;
        /**
         * Selection flag absent from the sample response; it starts false and changes only through
         * setSelect.
         */
        private boolean isSelect;

        public List<AreaListDTO> getAreaList() {
            return areaList;
        }

        public String getAreaType() {
            return areaType;
        }

        public String getCode() {
            return code;
        }

        public String getDetailList() {
            return detailList;
        }

        public String getDetailType() {
            return detailType;
        }

        public String getFloor() {
            return floor;
        }

        public String getId() {
            return id;
        }

        public String getImgType() {
            return imgType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLeft() {
            return left;
        }

        public Integer getLevel() {
            return level;
        }

        public String getLowTemp() {
            return lowTemp;
        }

        public String getMaxTemp() {
            return maxTemp;
        }

        public String getModuleList() {
            return moduleList;
        }

        public String getName() {
            return name;
        }

        public String getOrderby() {
            return orderby;
        }

        public String getParentSysId() {
            return parentSysId;
        }

        public String getSystemId() {
            return systemId;
        }

        public String getTop() {
            return top;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setAreaList(List<AreaListDTO> areaList) {
            this.areaList = areaList;
        }

        public void setAreaType(String areaType) {
            this.areaType = areaType;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDetailList(String detailList) {
            this.detailList = detailList;
        }

        public void setDetailType(String detailType) {
            this.detailType = detailType;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgType(String imgType) {
            this.imgType = imgType;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public void setLowTemp(String lowTemp) {
            this.lowTemp = lowTemp;
        }

        public void setMaxTemp(String maxTemp) {
            this.maxTemp = maxTemp;
        }

        public void setModuleList(String moduleList) {
            this.moduleList = moduleList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderby(String orderby) {
            this.orderby = orderby;
        }

        public void setParentSysId(String parentSysId) {
            this.parentSysId = parentSysId;
        }

        public void setSelect(boolean selected) {
            isSelect = selected;
        }

        public void setSystemId(String systemId) {
            this.systemId = systemId;
        }

        public void setTop(String top) {
            this.top = top;
        }

        /**
         * One area inside a floor. It repeats the floor's field names, but lowTemp and maxTemp are
         * primitive ints here, moduleList is a list of strings, and areaList is a single string,
         * so values cannot be copied between the two levels without conversion.
         */
        public static class AreaListDTO {
            private String id;
            private Integer level;
            private String name;
            private String systemId;
            /**
             * Primitive int: a value never set reads as 0, which cannot be told apart from a real
             * 0; the floor level keeps the same key as a nullable string instead.
             */
            private int lowTemp;
            private String parentSysId;
            private String code;
            private int maxTemp;
            private String imgType;
            private String imgUrl;
            private String top;
            private String floor;
            /**
             * A list rather than the comma-joined string used by ListDTO; null until setModuleList
             * is called.
             */
            private List<String> moduleList;
            private String orderby;
            private String left;
            private String areaType;
            /**
             * Plain string at this level, so no third level of areas is modelled below an area.
             */
            private String areaList;
            private String detailList;
            private String detailType;
            /**
             * Selection flag kept apart from the parent floor's flag; selecting a floor does not
             * change its areas' flags.
             */
            private boolean isSelect;

            public String getAreaList() {
                return areaList;
            }

            public String getAreaType() {
                return areaType;
            }

            public String getCode() {
                return code;
            }

            public String getDetailList() {
                return detailList;
            }

            public String getDetailType() {
                return detailType;
            }

            public String getFloor() {
                return floor;
            }

            public String getId() {
                return id;
            }

            public String getImgType() {
                return imgType;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getLeft() {
                return left;
            }

            /**
             * Returns the boxed value, which is null when level was never set.
             */
            public Integer getLevel() {
                return level;
            }

            public int getLowTemp() {
                return lowTemp;
            }

            public int getMaxTemp() {
                return maxTemp;
            }

            public List<String> getModuleList() {
                return moduleList;
            }

            public String getName() {
                return name;
            }

            public String getOrderby() {
                return orderby;
            }

            public String getParentSysId() {
                return parentSysId;
            }

            public String getSystemId() {
                return systemId;
            }

            public String getTop() {
                return top;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setAreaList(String areaList) {
                this.areaList = areaList;
            }

            public void setAreaType(String areaType) {
                this.areaType = areaType;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setDetailList(String detailList) {
                this.detailList = detailList;
            }

            public void setDetailType(String detailType) {
                this.detailType = detailType;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgType(String imgType) {
                this.imgType = imgType;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setLeft(String left) {
                this.left = left;
            }

            public void setLevel(Integer level) {
                this.level = level;
            }

            /**
             * Takes an int, so a string value like the one the floor-level setLowTemp accepts must
             * be parsed before calling.
             */
            public void setLowTemp(int lowTemp) {
                this.lowTemp = lowTemp;
            }

            public void setMaxTemp(int maxTemp) {
                this.maxTemp = maxTemp;
            }

            public void setModuleList(List<String> moduleList) {
                this.moduleList = moduleList;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrderby(String orderby) {
                this.orderby = orderby;
            }

            public void setParentSysId(String parentSysId) {
                this.parentSysId = parentSysId;
            }

            /**
             * Only way to change the area's selection flag; nothing in this class derives it from
             * other fields.
             */
            public void setSelect(boolean selected) {
                isSelect = selected;
            }

            public void setSystemId(String systemId) {
                this.systemId = systemId;
            }

            public void setTop(String top) {
                this.top = top;
            }
        }
    }
}
