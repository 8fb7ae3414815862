// Stand-in for Twilio Voice (see Voice.java): the listener of Voice.handleMessage.
package com.twilio.voice;

public interface MessageListener {
    void onCallInvite(CallInvite callInvite);

    void onError(MessageException exception);
}
