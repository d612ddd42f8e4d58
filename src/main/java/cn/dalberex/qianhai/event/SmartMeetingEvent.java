package cn.dalberex.qianhai.event;

/**
 * Asks the meeting page to clear its search choices.
 */
public class SmartMeetingEvent {
}
