package cn.dalberex.qianhai.model.res;

/**
 * Enterprise certification of the user. status: 1/6 none, 2 under review, 3/4 failed, 5 certified.
 */
public class CertificateRes {
    private String id;
    private int status;
    private String enterpriseName;
    private String reason;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getReason() {
        return reason;
    }
}
