package cn.dalberex.qianhai.model.fms;

/**
 * Answer of the file server to an upload.
 */
public class FMSFileUploadNetResult {
    private boolean success;
    private String message;
    private String fileId;
    private String fileName;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }
}
