/*
 * Carries the outcome of a file upload: a numeric code, a message, the returned file id and name,
 * and a triggerParam string. It implements Serializable without a serialVersionUID, so the runtime
 * derives one from the class shape, and adding or removing fields breaks reading previously
 * serialized instances.
 */
package cn.dalberex.qianhai.model.fms;

import java.io.Serializable;

public class FMSFileUploadResult implements Serializable {
    private int code;
    private String fileId;
    private String message;
    private String name;
    private String triggerParam;

    public int getCode() {
        return code;
    }

    public String getFileId() {
        return fileId;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getTriggerParam() {
        return triggerParam;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTriggerParam(String triggerParam) {
        this.triggerParam = triggerParam;
    }
}
