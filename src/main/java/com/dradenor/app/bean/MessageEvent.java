package com.dradenor.app.bean;

/**
 * Posted on EventBus; "login" tells the open screens that the user has logged in.
 */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
