package cn.dalberex.qianhai.model.res;

/**
 * Content of the one-card door QR code.
 */
public class C3QrCodeRes {
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }
}
