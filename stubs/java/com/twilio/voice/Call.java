// Stand-in for Twilio Voice (see Voice.java): a call with no audio path. It reports connected on
// the main thread once placed or accepted, and disconnected when disconnect() is called.
package com.twilio.voice;

import android.os.Handler;
import android.os.Looper;

public class Call {

    public enum State { CONNECTING, CONNECTED, DISCONNECTED }

    public interface Listener {
        void onConnectFailure(Call call, CallException callException);

        void onConnected(Call call);

        void onDisconnected(Call call, CallException callException);
    }

    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private State state = State.CONNECTING;

    Call(Listener listener) {
        this.listener = listener;
    }

    void connect() {
        handler.post(() -> {
            if (state == State.CONNECTING) {
                state = State.CONNECTED;
                listener.onConnected(this);
            }
        });
    }

    public void disconnect() {
        if (state != State.DISCONNECTED) {
            state = State.DISCONNECTED;
            handler.post(() -> listener.onDisconnected(this, null));
        }
    }
}
