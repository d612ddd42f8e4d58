package cn.dalberex.qianhai.model;

/**
 * A chosen contact handed to the web page.
 */
public class ContactsBean {
    private String name;
    private String phone;

    public ContactsBean(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}
