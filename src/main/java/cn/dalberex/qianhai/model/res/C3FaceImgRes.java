package cn.dalberex.qianhai.model.res;

/**
 * The employee's face photo (Base64 in data). num: 0 none uploaded, 1 may be changed, 2 view only.
 */
public class C3FaceImgRes {
    private String data;
    private int num;
    private String tips;

    public String getData() {
        return data;
    }

    public int getNum() {
        return num;
    }

    public String getTips() {
        return tips;
    }
}
