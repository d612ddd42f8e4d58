/*
 * Models a response made of a map address and a list of area groups, where each ListBean group
 * holds a list of AreaListBean areas, giving a two-level tree. Both levels override toString to
 * return just the name, so a list of either can be shown directly as text. Several fields that the
 * sample shows only as null are typed Object, so their real type is known only at run time.
 */
package cn.dalberex.qianhai.model.res;

import java.util.List;

public class AreaRes {

    /**
     * list : [{"areaList":[{"areaList":null,"areaType":"0","code":"2@1_217940027850560","floor":null,"id":1076,
     *                      "level":4,"lowTemp":0,"maxTemp":0,"moduleList":["1","0","1","1",
     *                      "0","1"],"name":"0701","orderby":null,"parentSysId":"195159815495936","systemId":"195161805496064"},{"areaList":null,"areaType":"0",
     *                      "code":"2@1_217940027850558","floor":null,"id":1075,
     *                      "level":4,"lowTemp":0,"maxTemp":0,"moduleList":["1","0","1","1",
     *                      "0","1"],"name":"0702","orderby":null,"parentSysId":"195159815495936","systemId":"195161605492608"}],
     *                      "code":"2@00_655461494562","floor":null,"id":653,"level":3,"name":"1层全部",
     *                      "orderby":null,"parentSysId":"1","systemId":"195159815495936"}]
     * mapUrl : /home/jk0727/svg/1.svg
     */

    private String mapUrl;
    /**
     * Null until setList is called, so callers iterating it need a null check.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Returns the stored string unchanged; nothing here joins it with any base address.
     */
    public String getMapUrl() {
        return mapUrl;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    /**
     * One group of areas: its own identity fields plus the AreaListBean entries under it.
     */
    public static class ListBean {
        /**
         * areaList : [{"areaList":null,"areaType":"0","code":"2@1_217940027850560","floor":null,
         * "id":1076,"level":4,
         * "lowTemp":0,"maxTemp":0,"moduleList":["1","0","1","1","0","1"],
         * "name":"0701","orderby":null,"parentSysId":"195159815495936","systemId":"195161805496064"},
         * {"areaList":null,"areaType":"0","code":"2@1_217940027850558","floor":null,"id":1075,
         * "level":4,"lowTemp":0,
         * "maxTemp":0,"moduleList":["1","0","1","1","0","1"],"name":"0702",
         * "orderby":null,"parentSysId":"195159815495936","systemId":"195161605492608"}]
         * code : 2@00_655461494562
         * floor : null
         * id : 653
         * level : 3
         * name : 1层全部
         * orderby : null
         * parentSysId : 1
         * systemId : 195159815495936
         */

        private String code;
        /**
         * Typed Object because the sample shows only null here, so any value stored must be
         * checked with instanceof before a cast; orderby below works the same way.
         */
        private Object floor;
        /**
         * id and level are primitive ints, so a value never set reads as 0 rather than null.
         */
        private int id;
        private int level;
        private String name;
        private Object orderby;
        /**
         * parentSysId and systemId are strings while id is an int; in the sample, each child
         * area's parentSysId equals this group's systemId, which links the two levels.
         */
        private String parentSysId;
        private String systemId;
        private List<AreaListBean> areaList;

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public String getCode() {
            return code;
        }

        public Object getFloor() {
            return floor;
        }

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public Object getOrderby() {
            return orderby;
        }

        public String getParentSysId() {
            return parentSysId;
        }

        public String getSystemId() {
            return systemId;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setFloor(Object floor) {
            this.floor = floor;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderby(Object orderby) {
            this.orderby = orderby;
        }

        public void setParentSysId(String parentSysId) {
            this.parentSysId = parentSysId;
        }

        public void setSystemId(String systemId) {
            this.systemId = systemId;
        }

        /**
         * Returns only the name, so printing this group yields its name; toString returns null
         * while name is unset.
         */
        @Override
        public String toString() {
            return name;
        }

        /**
         * One area of a group. Unlike ListBean it also carries areaType, imgUrl, lowTemp, maxTemp
         * and moduleList.
         */
        public static class AreaListBean {
            /**
             * areaList : null
             * areaType : 0
             * code : 2@1_217940027850560
             * floor : null
             * id : 1076
             * level : 4
             * lowTemp : 0
             * maxTemp : 0
             * moduleList : ["1","0","1","1","0","1"]
             * name : 0701
             * orderby : null
             * parentSysId : 195159815495936
             * systemId : 195161805496064
             */

            private Object areaList;
            private String areaType;
            private String code;
            private Object floor;
            private int id;
            /**
             * imgUrl is absent from the sample entry and is null until setImgUrl is called.
             */
            private String imgUrl;
            private int level;
            /**
             * lowTemp and maxTemp are primitive ints; the sample gives 0 for both, which is also
             * their value when never set, so a stored 0 cannot be told apart from an unset one.
             */
            private int lowTemp;
            private int maxTemp;
            private String name;
            private Object orderby;
            private String parentSysId;
            private String systemId;
            /**
             * Each element is a separate string rather than a number, as in the sample, so code
             * testing an entry must compare strings.
             */
            private List<String> moduleList;

            /**
             * Returns Object because the sample shows null for this nested list; no typed third
             * level of areas exists.
             */
            public Object getAreaList() {
                return areaList;
            }

            public String getAreaType() {
                return areaType;
            }

            public String getCode() {
                return code;
            }

            public Object getFloor() {
                return floor;
            }

            public int getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getLevel() {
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

            public Object getOrderby() {
                return orderby;
            }

            public String getParentSysId() {
                return parentSysId;
            }

            public String getSystemId() {
                return systemId;
            }

            public void setAreaList(Object areaList) {
                this.areaList = areaList;
            }

            public void setAreaType(String areaType) {
                this.areaType = areaType;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setFloor(Object floor) {
                this.floor = floor;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setLevel(int level) {
                this.level = level;
            }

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

            public void setOrderby(Object orderby) {
                this.orderby = orderby;
            }

            public void setParentSysId(String parentSysId) {
                this.parentSysId = parentSysId;
            }

            public void setSystemId(String systemId) {
                this.systemId = systemId;
            }

            /**
             * Returns only the area name, so an area printed or shown as text appears as its name;
             * it returns null while name is unset.
             */
            @Override
            public String toString() {
                return name;
            }
        }
    }
}
