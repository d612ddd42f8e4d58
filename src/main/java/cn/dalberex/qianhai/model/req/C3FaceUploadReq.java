package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

/**
 * Uploads a face photo as Base64 text.
 */
public class C3FaceUploadReq extends BaseReq {
    private String base64;

    public C3FaceUploadReq(String base64) {
        this.base64 = base64;
    }
}
