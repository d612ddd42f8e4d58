/*
 * Stores one upload URL; the field is named href while its accessors say UploadUrl.
 */
package cn.dalberex.qianhai.model.fms;

public class FMSUploadUrlBean {
    private String href;

    public String getUploadUrl() {
        return href;
    }

    public void setUploadUrl(String href) {
        this.href = href;
    }
}
