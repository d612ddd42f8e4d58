/*
 * Response holding the elevator data. It has a tree of buildings, each with area types, each with
 * a list of areas, plus one commonLift record, shaped like the JSON in the field comment. ListBean
 * and AreaListBean override toString to return the building name and the storey name, so a view
 * that renders items through toString shows those labels. Every nested list stays null until it is
 * set. Callers walking the tree must therefore check each level: list, then areaTypeList, then
 * areaList.
 */
package cn.dalberex.qianhai.model.res;

import java.util.List;

public class ElevatorInfoRes {

    /**
     * list : [{"areaTypeList":[{"areaList":[{"areaType":"string","buildingName":"string","buildingNo":"string",
     * "code":"string","createTime":"string","id":"string","storeyName":"string"}],
     * "areaType":"string","areaTypeName":"string"}],"buildingName":"string","buildingNo":"string"}]
     * commonLift : {"areaType":"string","buildingName":"string","buildingNo":"string","endFloor":"string",
     * "endName":"string",
     * "num":0,"startFloor":"string","startName":"string","userId":"string"}
     */
    private CommonLiftBean commonLift;
    /**
     * Top level of the tree, one entry per building.
     */
    private List<ListBean> list;

    /**
     * May be null when the response carries no commonLift.
     */
    public CommonLiftBean getCommonLift() {
        return commonLift;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setCommonLift(CommonLiftBean commonLift) {
        this.commonLift = commonLift;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One building: its number, its name and the area types under it.
     */
    public static class ListBean {
        /**
         * areaTypeList : [{"areaList":[{"areaType":"string","buildingName":"string","buildingNo":"string",
         * "code":"string","createTime":"string","id":"string","storeyName":"string"}],
         * "areaType":"string","areaTypeName":"string"}]
         * buildingName : string
         * buildingNo : string
         */

        private List<AreaTypeListBean> areaTypeList;
        private String buildingName;
        /**
         * Building number as a string, the same field CallElevatorReq takes.
         */
        private String buildingNo;

        public List<AreaTypeListBean> getAreaTypeList() {
            return areaTypeList;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public String getBuildingNo() {
            return buildingNo;
        }

        public void setAreaTypeList(List<AreaTypeListBean> areaTypeList) {
            this.areaTypeList = areaTypeList;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public void setBuildingNo(String buildingNo) {
            this.buildingNo = buildingNo;
        }

        /**
         * Returns the building name alone, so two buildings with the same name print the same, and
         * an unset name gives null.
         */
        @Override
        public String toString() {
            return buildingName;
        }

        /**
         * One area type inside a building: a code, a display name and the areas of that type.
         */
        public static class AreaTypeListBean {
            /**
             * areaList : [{"areaType":"string","buildingName":"string","buildingNo":"string","code":"string",
             * "createTime":"string","id":"string","storeyName":"string"}]
             * areaType : string
             * areaTypeName : string
             */

            private List<AreaListBean> areaList;
            private String areaType;
            /**
             * Display name that goes with areaType; the two are stored separately and not kept in
             * step by this class.
             */
            private String areaTypeName;

            public List<AreaListBean> getAreaList() {
                return areaList;
            }

            public String getAreaType() {
                return areaType;
            }

            public String getAreaTypeName() {
                return areaTypeName;
            }

            public void setAreaList(List<AreaListBean> areaList) {
                this.areaList = areaList;
            }

            public void setAreaType(String areaType) {
                this.areaType = areaType;
            }

            public void setAreaTypeName(String areaTypeName) {
                this.areaTypeName = areaTypeName;
            }

            /**
             * One area entry. It repeats its building's number and name and its areaType, so it
             * can be used without a reference back to its parents.
             */
            public static class AreaListBean {
                /**
                 * areaType : string
                 * buildingName : string
                 * buildingNo : string
                 * code : string
                 * createTime : string
                 * id : string
                 * storeyName : string
                 */

                private String areaType;
                private String buildingName;
                private String buildingNo;
                /**
                 * Kept as a plain string, and its meaning is not interpreted here.
                 */
                private String code;
                /**
                 * Held as the raw string from the response; no date parsing is done.
                 */
                private String createTime;
                private String id;
                private String storeyName;

                public String getAreaType() {
                    return areaType;
                }

                public String getBuildingName() {
                    return buildingName;
                }

                public String getBuildingNo() {
                    return buildingNo;
                }

                public String getCode() {
                    return code;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getId() {
                    return id;
                }

                public String getStoreyName() {
                    return storeyName;
                }

                public void setAreaType(String areaType) {
                    this.areaType = areaType;
                }

                public void setBuildingName(String buildingName) {
                    this.buildingName = buildingName;
                }

                public void setBuildingNo(String buildingNo) {
                    this.buildingNo = buildingNo;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setStoreyName(String storeyName) {
                    this.storeyName = storeyName;
                }

                /**
                 * Returns only storeyName, which is null if unset, so entries are labelled by
                 * storey name.
                 */
                @Override
                public String toString() {
                    return storeyName;
                }
            }
        }
    }

    /**
     * A single elevator-call record holding a building, an area type, start and end floors with
     * their names, and a user id.
     */
    public static class CommonLiftBean {
        /**
         * areaType : string
         * buildingName : string
         * buildingNo : string
         * endFloor : string
         * endName : string
         * num : 0
         * startFloor : string
         * startName : string
         * userId : string
         */

        private String areaType;
        private String buildingName;
        private String buildingNo;
        /**
         * Floors come as pairs, startFloor with startName and endFloor with endName, and each pair
         * is stored as given.
         */
        private String endFloor;
        private String endName;
        /**
         * The only numeric field; as an int it reads 0 when never set, so a zero can't be told
         * apart from an absent value.
         */
        private int num;
        private String startFloor;
        private String startName;
        /**
         * Stored as a string like the other identifiers; nothing here compares it with the session
         * user.
         */
        private String userId;

        public String getAreaType() {
            return areaType;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public String getBuildingNo() {
            return buildingNo;
        }

        public String getEndFloor() {
            return endFloor;
        }

        public String getEndName() {
            return endName;
        }

        public int getNum() {
            return num;
        }

        public String getStartFloor() {
            return startFloor;
        }

        public String getStartName() {
            return startName;
        }

        public String getUserId() {
            return userId;
        }

        public void setAreaType(String areaType) {
            this.areaType = areaType;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public void setBuildingNo(String buildingNo) {
            this.buildingNo = buildingNo;
        }

        public void setEndFloor(String endFloor) {
            this.endFloor = endFloor;
        }

        public void setEndName(String endName) {
            this.endName = endName;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setStartFloor(String startFloor) {
            this.startFloor = startFloor;
        }

        public void setStartName(String startName) {
            this.startName = startName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
