// Stand-in for com.das.updatelib (the maker's update library, not public): the update answer ("Yes" = a new version).
package com.das.updatelib;

public class UpdateAppBean {
    private String update;
    private String new_version;
    private String update_def_dialog_title;
    private String update_log;
    private String apk_file_url;
    private boolean constraint;

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getNewVersion() {
        return new_version;
    }

    public void setNewVersion(String newVersion) {
        this.new_version = newVersion;
    }

    public String getUpdateDefDialogTitle() {
        return update_def_dialog_title;
    }

    public void setUpdateDefDialogTitle(String title) {
        this.update_def_dialog_title = title;
    }

    public String getUpdateLog() {
        return update_log;
    }

    public void setUpdateLog(String updateLog) {
        this.update_log = updateLog;
    }

    public String getApkFileUrl() {
        return apk_file_url;
    }

    public void setApkFileUrl(String apkFileUrl) {
        this.apk_file_url = apkFileUrl;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public void setConstraint(boolean constraint) {
        this.constraint = constraint;
    }
}
