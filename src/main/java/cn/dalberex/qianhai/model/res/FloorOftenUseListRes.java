/*
 * Holds a list of often-used floor routes and an upLimit integer, and both types are Serializable.
 * Each ListBean stores camelCase fields but exposes snake_case accessors, so getStart_floor reads
 * fromFloor and getEnd_floor reads toFloor.
 */
package cn.dalberex.qianhai.model.res;

import java.io.Serializable;
import java.util.List;

public class FloorOftenUseListRes implements Serializable {

    /**
     * A primitive int that reads 0 until setUpLimit runs; nothing here compares it with the size
     * of list.
     */
    private int upLimit;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getUpLimit() {
        return upLimit;
    }

    public void setUpLimit(int upLimit) {
        this.upLimit = upLimit;
    }

    /**
     * Also Serializable because Java serialization of the outer object writes each list element
     * and throws NotSerializableException on any element that isn't.
     */
    public static class ListBean implements Serializable{
        private String id;
        private String startName;
        private String fromFloor;
        private String endName;
        private String toFloor;
        private String userId;
        private String area;
        private String createTime;
        private String titleName;
        private int num;
        private String updateTime;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        /**
         * The accessor name and the field name differ: start_floor maps to fromFloor, and
         * end_floor below likewise maps to toFloor.
         */
        public String getStart_floor() {
            return fromFloor;
        }

        public void setStart_floor(String start_floor) {
            this.fromFloor = start_floor;
        }

        public String getEnd_floor() {
            return toFloor;
        }

        public void setEnd_floor(String end_floor) {
            this.toFloor = end_floor;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * start_name maps to startName, and each remaining snake_case accessor follows the same
         * rule, with one camelCase field apiece.
         */
        public String getStart_name() {
            return startName;
        }

        public void setStart_name(String start_name) {
            this.startName = start_name;
        }

        public String getEnd_name() {
            return endName;
        }

        public void setEnd_name(String end_name) {
            this.endName = end_name;
        }

        public String getCreate_time() {
            return createTime;
        }

        public void setCreate_time(String create_time) {
            this.createTime = create_time;
        }

        public String getTitle_name() {
            return titleName;
        }

        public void setTitle_name(String title_name) {
            this.titleName = title_name;
        }

        public String getUser_id() {
            return userId;
        }

        public void setUser_id(String user_id) {
            this.userId = user_id;
        }
    }
}
