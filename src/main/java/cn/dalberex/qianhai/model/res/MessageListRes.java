/*
 * Holds a list of messages, each a DataListBean with text content, a content URL, an id, read,
 * shared and like flags, a type string and a type code, publish and push times, a title and a URL.
 * The flags and the type code are ints, and everything else is a string. Fields are read and
 * written directly, with no parsing.
 */
package cn.dalberex.qianhai.model.res;

import java.util.List;

/*
 * 功能：消息列表参数
 */

public class MessageListRes {

    /**
     * The field is named records, but its accessors expose it as dataList. A JavaBeans-style tool
     * sees dataList, while a tool that maps fields directly sees records.
     */
    private List<DataListBean> records;

    public List<DataListBean> getDataList() {
        return records;
    }

    public void setDataList(List<DataListBean> records) {
        this.records = records;
    }


    public static class DataListBean {
        /**
         * content : 测试啦
         * contentUrl : 测试啦
         * id : 4
         * isRead : 1
         * isShared : 1
         * isThumbUp : 0
         * msgType : 2
         * publishtime : 2018-07-25 10:55:50
         * pushTime : 2018-07-25 10:55:45
         * title : 测试
         * typeCode : 2
         */

        private String content;
        private String contentUrl;
        private String id;
        private int isRead;// 1:已读 0：未读
        private int isShared;// 1:可分享 0：不可分享
        private int isThumbUp;// 1:已赞 0：未赞
        /**
         * msgType is a String and typeCode is an int, even though the sample shows 2 for both.
         * They are separate fields, and reading one never converts or fills the other.
         */
        private String msgType;
        private String publishtime;
        /**
         * publishtime and pushTime are two separate timestamps kept as strings. Nothing here
         * parses them or orders them.
         */
        private String pushTime;
        private String title;
        private int typeCode;
        /**
         * This field is not in the sample and stays null unless set. It is independent of
         * contentUrl.
         */
        private String url;

        public String getContent() {
            return content;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getId() {
            return id;
        }

        public int getIsRead() {
            return isRead;
        }

        public int getIsShared() {
            return isShared;
        }

        public int getIsThumbUp() {
            return isThumbUp;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public String getPushTime() {
            return pushTime;
        }

        public String getTitle() {
            return title;
        }

        public int getTypeCode() {
            return typeCode;
        }

        public String getUrl() {
            return url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setIsShared(int isShared) {
            this.isShared = isShared;
        }

        public void setIsThumbUp(int isThumbUp) {
            this.isThumbUp = isThumbUp;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTypeCode(int typeCode) {
            this.typeCode = typeCode;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
