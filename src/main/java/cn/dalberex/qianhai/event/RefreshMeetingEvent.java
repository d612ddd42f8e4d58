package cn.dalberex.qianhai.event;

/**
 * Asks the my-meeting list with this state to reload (0 all, 1 ended, 3 not started, 4 in
 * progress).
 */
public class RefreshMeetingEvent {
    private int state;

    /**
     * The state is stored as given; values outside the listed ones are not checked.
     */
    public RefreshMeetingEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
