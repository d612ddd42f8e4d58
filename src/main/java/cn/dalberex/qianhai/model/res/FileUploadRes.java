/*
 * Holds three String results of a file upload (an attach id, an image URL and youKey). Each is
 * null until its setter runs and is returned unchanged by its getter.
 */
package cn.dalberex.qianhai.model.res;

public class FileUploadRes{

    private String attachId;
    private String imgUrl;
    private String youKey;

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getYouKey() {
        return youKey;
    }

    public void setYouKey(String youKey) {
        this.youKey = youKey;
    }
}
