package cn.dalberex.qianhai.event;

/**
 * Starts or stops the scrolling notices on the home page.
 */
public class IndexMessageAnimEvent {
    private boolean start;

    /**
     * true starts the scrolling notices, false stops them.
     */
    public IndexMessageAnimEvent(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
