/*
 * An immutable event built with either a number or a text; the other payload stays 0 or null, so a
 * text event reads as false through getMessageBool.
 */
package app.core.base.common.event;

/**
 * EventBus message: where it comes from (the key, e.g. "click_main_0") and what it carries, a
 * number or a text.
 */
public class ClickEvent {
    private final String where;
    private final int messageInt;
    private final String message;

    public ClickEvent(String where, Integer messageInt) {
        this.where = where;
        // A null number is stored as 0, so getMessageBool then returns false.
        this.messageInt = messageInt == null ? 0 : messageInt;
        this.message = null;
    }

    public ClickEvent(String where, String message) {
        this.where = where;
        this.messageInt = 0;
        this.message = message;
    }

    public String getWhere() {
        return where;
    }

    public int getMessageInt() {
        return messageInt;
    }

    /**
     * The number read as a flag: true when it is not 0. The home tab's "click_main_0" event carries
     * the count of cards not done yet, so its card badges show while there is one.
     */
    public Boolean getMessageBool() {
        return messageInt != 0;
    }
}
