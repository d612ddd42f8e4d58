/*
 * Carries a list of FMSContactBean contacts and a type string, plus the triggerParam inherited
 * from FMSBaseBean. It holds values only and does no validation.
 */
package cn.dalberex.qianhai.model.fms;

import java.util.List;

public class FMSContactList extends FMSBaseBean {

    private List<FMSContactBean> contactBeans;

    private String type;

    public List<FMSContactBean> getContactBeans() {
        return contactBeans;
    }

    public String getType() {
        return type;
    }

    public void setContactBeans(List<FMSContactBean> contactBeans) {
        this.contactBeans = contactBeans;
    }

    public void setType(String type) {
        this.type = type;
    }
}
