package cn.dalberex.qianhai.model.res;

/**
 * Count of unread messages.
 */
public class UnReadMessageRes {
    /**
     * This stays 0 when the answer lacks the field.
     */
    private int unReadNum;

    public int getUnReadNum() {
        return unReadNum;
    }
}
