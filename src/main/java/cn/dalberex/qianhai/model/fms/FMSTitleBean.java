/*
 * Describes a title bar configuration: a center title with trailing-icon text, a right-side text,
 * flags switching the center and right actions on, handler-type strings, and untyped parameter
 * objects for the center action, right touch and history-back. The bean only stores these values
 * and does not interpret handler types or parameters.
 */
package cn.dalberex.qianhai.model.fms;

public class FMSTitleBean {

    /**
     * Read through isCenterActionOn; it is false by default, so the center action stays off unless
     * it is explicitly set.
     */
    private boolean centerActionOn;
    /**
     * Typed as Object, so whatever structure is stored comes back uncast. If Gson fills it, a JSON
     * object here becomes a map and a JSON number becomes a Double, so readers must check the
     * runtime type before casting; the same holds for historyBackParams and rightTouchParams.
     */
    private Object centerActionParams;
    private String centerTitle;
    private String centerTitleAfterIcon;
    private String centerTouchHandlerType;
    private String handlerType;
    /**
     * An int rather than a boolean, so it can hold values beyond on/off; it defaults to 0.
     */
    private int historyBack;
    private Object historyBackParams;
    private boolean rightActionOn;
    private String rightText;
    private Object rightTouchParams;

    public Object getCenterActionParams() {
        return centerActionParams;
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public String getCenterTitleAfterIcon() {
        return centerTitleAfterIcon;
    }

    public String getCenterTouchHandlerType() {
        return centerTouchHandlerType;
    }

    public String getHandlerType() {
        return handlerType;
    }

    public int getHistoryBack() {
        return historyBack;
    }

    public Object getHistoryBackParams() {
        return historyBackParams;
    }

    public String getRightText() {
        return rightText;
    }

    public Object getRightTouchParams() {
        return rightTouchParams;
    }

    public boolean isCenterActionOn() {
        return centerActionOn;
    }

    public boolean isRightActionOn() {
        return rightActionOn;
    }

    public void setCenterActionOn(boolean centerActionOn) {
        this.centerActionOn = centerActionOn;
    }

    public void setCenterActionParams(Object centerActionParams) {
        this.centerActionParams = centerActionParams;
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
    }

    public void setCenterTitleAfterIcon(String centerTitleAfterIcon) {
        this.centerTitleAfterIcon = centerTitleAfterIcon;
    }

    public void setCenterTouchHandlerType(String centerTouchHandlerType) {
        this.centerTouchHandlerType = centerTouchHandlerType;
    }

    public void setHandlerType(String handlerType) {
        this.handlerType = handlerType;
    }

    public void setHistoryBack(int historyBack) {
        this.historyBack = historyBack;
    }

    public void setHistoryBackParams(Object historyBackParams) {
        this.historyBackParams = historyBackParams;
    }

    public void setRightActionOn(boolean rightActionOn) {
        this.rightActionOn = rightActionOn;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setRightTouchParams(Object rightTouchParams) {
        this.rightTouchParams = rightTouchParams;
    }
}
