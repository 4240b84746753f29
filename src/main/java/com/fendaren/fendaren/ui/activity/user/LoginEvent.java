package com.fendaren.fendaren.ui.activity.user;

/**
 * EventBus event: a message and a type code. Type 1 is a finished login; the other codes are
 * posted by the screens that handle them.
 */
public class LoginEvent {
    private final String message;
    private final int type;

    public LoginEvent(String message, int type) {
        this.message = message;
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
