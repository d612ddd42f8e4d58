package cn.dalberex.qianhai.model.fms;

/**
 * A message between the web page and the app: a type and its value.
 */
public class Web2NativeBean {
    private String type;
    private Object value;

    public String getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
