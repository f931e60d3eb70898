package com.dradenor.app.bean;

/**
 * Posted on EventBus; "login" tells the open screens that the user has logged in, "share" which
 * row's post to share (position).
 */
public class MessageEvent {
    private final String message;
    private int position;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
