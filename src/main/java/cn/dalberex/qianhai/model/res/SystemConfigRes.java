package cn.dalberex.qianhai.model.res;

/**
 * Login settings; fogetPasswordEmail is the service mail shown on the reset page.
 */
public class SystemConfigRes {
    private String fogetPasswordEmail;

    public String getFogetPasswordEmail() {
        return fogetPasswordEmail;
    }
}
