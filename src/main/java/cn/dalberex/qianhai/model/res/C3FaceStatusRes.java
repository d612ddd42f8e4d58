package cn.dalberex.qianhai.model.res;

/**
 * Whether a face photo was collected: exists "1" yes.
 */
public class C3FaceStatusRes {
    private String exists;

    public String getExists() {
        return exists;
    }
}
