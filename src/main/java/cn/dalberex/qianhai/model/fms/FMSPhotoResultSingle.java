package cn.dalberex.qianhai.model.fms;

/**
 * A photo or video taken for the web page.
 */
public class FMSPhotoResultSingle extends FMSBaseBean {
    private ResultBean result;

    public void setResult(ResultBean result) {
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
