package cn.dalberex.qianhai.model;

import java.io.Serializable;

/**
 * A picture to preview; extras is handed back to the web page when it is deleted.
 */
public class MediaPreviewBean implements Serializable {
    private String fileName;
    private String filePath;
    private String extras;

    public String getFilePath() {
        return filePath;
    }

    public String getExtras() {
        return extras;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }
}
