/*
 * Holds one message's details: the title, content URL and publish time as strings, and the read
 * and like counts as ints, as in the sample in the class comment. Both counts default to 0 when
 * unset, so a missing count and a real zero look the same.
 */
package cn.dalberex.qianhai.model.res;

/*
 * 功能：消息详情
 */

public class MessageInfoRes {

    /**
     * contentUrl : 测试啦
     * publishtime : 2018-07-25
     * readNum : 1
     * thumbupNum : 0
     * title : 测试
     */

    private String contentUrl;
    private String publishtime;
    /**
     * No range check is applied, so a negative count would be stored as given.
     */
    private int readNum;
    private int thumbupNum;
    private String title;

    public String getContentUrl() {
        return contentUrl;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getThumbupNum() {
        return thumbupNum;
    }

    public String getTitle() {
        return title;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public void setThumbupNum(int thumbupNum) {
        this.thumbupNum = thumbupNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
