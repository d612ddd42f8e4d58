package cn.dalberex.qianhai.model.res;

import java.util.List;

/**
 * Doors of a region.
 */
public class BasDoorListRes {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
