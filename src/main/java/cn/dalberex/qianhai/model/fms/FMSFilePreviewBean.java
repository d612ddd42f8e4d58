package cn.dalberex.qianhai.model.fms;

/**
 * A file the web page asks to preview or upload; sortType "video" marks a video.
 */
public class FMSFilePreviewBean extends FMSBaseBean {
    private String fileName;
    private String fileType;
    private String sortType;
    private String path;
    private String token;

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getSortType() {
        return sortType;
    }

    public String getPath() {
        return path;
    }

    public String getToken() {
        return token;
    }
}
