/*
 * Wraps a list of named toilet entries, each with a free count and a total count. Both the list
 * and the entries are exposed through getters only.
 */
package cn.dalberex.qianhai.model.res;

import java.util.List;

/**
 * Toilets of a group.
 */
public class ToiletRes {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private int freeNum;
        private int totalNum;

        public String getName() {
            return name;
        }

        public int getFreeNum() {
            return freeNum;
        }

        public int getTotalNum() {
            return totalNum;
        }
    }
}
