/*
 * Holds one selectable person (user id, real name and phone) with a selection flag, and is
 * Serializable so lists of it can travel in intent extras between the selection and edit screens.
 * getTarget hands the real name to the IndexBean base.
 */
package cn.dalberex.qianhai.feature.member;

import java.io.Serializable;

import index.IndexBean;

public class MemberBean extends IndexBean implements Serializable {
    private String userId;
    private String trueName;
    private String phone;
    /**
     * Set and cleared by the selection screen; it is the flag from which the selected list is
     * rebuilt.
     */
    private boolean isSelect;

    public String getPhone() {
        return phone;
    }

    @Override
    public String getTarget() {
        return trueName;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public MemberBean() {
    }

    /**
     * Leaves isSelect false; callers mark a new member selected afterwards when its userId matches
     * an earlier choice.
     */
    public MemberBean(String userId, String trueName, String phone) {
        this.userId = userId;
        this.trueName = trueName;
        this.phone = phone;
    }
}
