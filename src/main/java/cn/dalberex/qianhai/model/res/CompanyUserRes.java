package cn.dalberex.qianhai.model.res;

import java.util.List;

/**
 * Users of the user's company.
 */
public class CompanyUserRes {
    private List<ResultListBean> resultList;

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public static class ResultListBean {
        private String userId;
        private String trueName;
        private String phone;

        public String getUserId() {
            return userId;
        }

        public String getTrueName() {
            return trueName;
        }

        public String getPhone() {
            return phone;
        }
    }
}
