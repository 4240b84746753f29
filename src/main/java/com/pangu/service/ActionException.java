package com.pangu.service;

/**
 * A failed request: the server's or the app's code and message.
 */
public class ActionException extends Exception {

    /** Code for a failure inside the framework or the network, where no server code exists. */
    public static final int CODE_FAILURE = -1;

    private int exCode;
    private String exMessage;

    public ActionException() {
    }

    public ActionException(int exCode, String exMessage) {
        this.exCode = exCode;
        this.exMessage = exMessage;
    }

    public int getExCode() {
        return exCode;
    }

    public void setExCode(int exCode) {
        this.exCode = exCode;
    }

    public String getExMessage() {
        return exMessage;
    }

    public void setExMessage(String exMessage) {
        this.exMessage = exMessage;
    }

    @Override
    public String getMessage() {
        return exCode + ": " + exMessage;
    }
}
