package cn.dalberex.qianhai.model.res;

import java.util.List;

/**
 * Enterprises whose name matches the search.
 */
public class EnterpriseListRes {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String enterpriseName;

        public String getEnterpriseName() {
            return enterpriseName;
        }
    }
}
