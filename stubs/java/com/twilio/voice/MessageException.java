// Stand-in for Twilio Voice (see Voice.java): the error of a push that is not a call invite.
package com.twilio.voice;

public class MessageException extends Exception {
    private final int errorCode;

    public MessageException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
