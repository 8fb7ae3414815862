// Stand-in for Twilio Voice (com.twilio:voice-android, which needs the phone network and native
// libraries and has left the build): the calls this app makes, with no network. An incoming push is
// read into a CallInvite; an outgoing call connects locally and stays up until it is disconnected.
package com.twilio.voice;

import android.content.Context;

import java.util.Map;

public final class Voice {

    private Voice() {
    }

    /**
     * Reads a Twilio push: "twilio.voice.call" gives a pending invite, "twilio.voice.cancel" a
     * cancelled one; anything else is not a Twilio message and reports an error.
     */
    public static boolean handleMessage(Context context, Map<String, String> data, MessageListener listener) {
        String type = data.get("twi_message_type");
        if ("twilio.voice.call".equals(type)) {
            listener.onCallInvite(new CallInvite(data.get("twi_call_sid"), data.get("twi_from"), data.get("twi_to"), CallInvite.State.PENDING));
            return true;
        }
        if ("twilio.voice.cancel".equals(type)) {
            listener.onCallInvite(new CallInvite(data.get("twi_call_sid"), data.get("twi_from"), data.get("twi_to"), CallInvite.State.CANCELED));
            return true;
        }
        listener.onError(new MessageException(31600, "Not a Twilio Voice message: " + type));
        return false;
    }

    /**
     * Places a call with the access token and parameters; the stand-in call connects at once (on the
     * main thread) since there is no far end to wait for.
     */
    public static Call call(Context context, String accessToken, Map<String, String> params, Call.Listener listener) {
        Call call = new Call(listener);
        call.connect();
        return call;
    }
}
