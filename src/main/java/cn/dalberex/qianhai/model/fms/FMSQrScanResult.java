/*
 * Carries a scanned QR result string together with a triggerParam string, both plain stored values
 * with no parsing or checks.
 */
package cn.dalberex.qianhai.model.fms;

public class FMSQrScanResult {
    private String result;
    private String triggerParam;

    public String getResult() {
        return result;
    }

    public String getTriggerParam() {
        return triggerParam;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTriggerParam(String triggerParam) {
        this.triggerParam = triggerParam;
    }
}
