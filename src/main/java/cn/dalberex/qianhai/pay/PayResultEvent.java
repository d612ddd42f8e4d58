package cn.dalberex.qianhai.pay;

/**
 * Result of a payment, sent to the web page as JSON. paymentType 1 is Alipay; payResult 1 paid,
 * 2 failed, 3 cancelled.
 */
public class PayResultEvent {
    /**
     * There are no getters. The field names are the JSON keys the page reads, so renaming a field
     * changes the payload.
     */
    private int paymentType;
    private int payResult;

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setPayResult(int payResult) {
        this.payResult = payResult;
    }
}
