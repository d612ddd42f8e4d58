package cn.dalberex.qianhai.model.res;

import java.util.List;

/**
 * Party sizes to choose from.
 */
public class MeetingPersonNumRes {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * toString gives personNum, the text the picker shows.
     */
    public static class DataBean {
        private String personNum;
        private String type;

        public String getPersonNum() {
            return personNum;
        }

        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return personNum;
        }
    }
}
