package cn.dalberex.qianhai.model.fms;

import java.util.List;

/**
 * Pictures chosen for the web page.
 */
public class FMSPhotoResult extends FMSBaseBean {
    private List<ResultBean> result;

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String name;
        private String path;
        private long size;

        public void setName(String name) {
            this.name = name;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }
}
