/*
 * Holds one app-update record: version, client type, download address, whether the update is
 * forced, dialog title and text, plus record bookkeeping fields, all as plain properties.
 */
package cn.dalberex.qianhai.model.res;

public class AppUpdateRes {

    /*
     {
     "appVersion": "1.2",         ----- 版本号
     "clientType": "1",           -------客户端类型 1 安卓 2 ios
     "createTime": 1553512409000,
     "deleted": 0,
     "downloadUrl": ...,        --------------app下载地址
     "forcedUpdate": 1,         -------------是否强制更新 1 是 2 否
     "id": 11546,
     "isEnable": 1,
     "title": "升级提示",       -------------更新框的标题
     "updateDescription": "更新信息",--------------- 更新信息
     "updateTime": 1553512409000
     }
     */
    private String appVersion;
    private String clientType;
    /**
     * Both timestamps are kept as strings although the sample shows them as numbers, so date
     * arithmetic needs parsing first.
     */
    private String createTime;
    private String deleted;
    private String downloadUrl;
    /**
     * The only boxed numeric field; it is null when never set, so a check such as forcedUpdate ==
     * 1 throws NullPointerException on unboxing unless null is handled first.
     */
    private Integer forcedUpdate;
    private String id;
    /**
     * isEnable and deleted are numbers in the sample but strings here, so they must be compared as
     * text such as "1".
     */
    private String isEnable;
    private String title;
    private String updateDescription;
    private String updateTime;

    public String getAppVersion() {
        return appVersion;
    }

    public String getClientType() {
        return clientType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeleted() {
        return deleted;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Returns the boxed value unchanged, including null.
     */
    public Integer getForcedUpdate() {
        return forcedUpdate;
    }

    public String getId() {
        return id;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForcedUpdate(Integer forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
