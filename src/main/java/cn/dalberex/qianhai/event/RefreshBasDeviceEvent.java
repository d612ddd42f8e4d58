package cn.dalberex.qianhai.event;

/**
 * A whole-floor command was sent: type 2 air, 4 lamp; mode 0 off, 1 on.
 */
public class RefreshBasDeviceEvent {
    private int type;
    private int mode;

    /**
     * Values outside the listed type and mode codes are passed on unchecked.
     */
    public RefreshBasDeviceEvent(int type, int mode) {
        this.type = type;
        this.mode = mode;
    }

    public int getType() {
        return type;
    }

    public int getMode() {
        return mode;
    }
}
