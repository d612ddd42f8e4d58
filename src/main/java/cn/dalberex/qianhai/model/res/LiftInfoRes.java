/*
 * Holds a lift-status reply: a dispatch string, a target-floor string, a list of recommended
 * entries as strings, and a list of ListBean items that each carry a name, a status and a floor.
 * The class comment shows a sample of this shape. Every field is set and read directly, with no
 * parsing, so status and floor values stay as text.
 */
package cn.dalberex.qianhai.model.res;

import java.util.List;

/**
 * des:电梯状态
 *
 */
public class LiftInfoRes {

    /**
     * Dispatch : ...
     * TO_FLOOR : 105
     * Recommend : ["1","2"]
     * list : [{"name":"电梯1","status":"1","floor":"F3"}]
     */

    private String Dispatch;
    /**
     * Kept as a String, so a value such as the sample's 105 is never parsed into a number here.
     */
    private String TO_FLOOR;
    private List<String> Recommend;
    private List<ListBean> list;

    public String getDispatch() {
        return Dispatch;
    }

    public void setDispatch(String Dispatch) {
        this.Dispatch = Dispatch;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<String> getRecommend() {
        return Recommend;
    }

    public String getTO_FLOOR() {
        return TO_FLOOR;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setRecommend(List<String> Recommend) {
        this.Recommend = Recommend;
    }

    public void setTO_FLOOR(String TO_FLOOR) {
        this.TO_FLOOR = TO_FLOOR;
    }

    public static class ListBean {
        /**
         * name : 电梯1
         * status : 1
         * floor : F3
         */

        private String name;
        private String status;
        private String floor;

        public String getFloor() {
            return floor;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
