// Stand-in for Twilio Voice (see Voice.java): an incoming call read from a push. It travels in
// intents, so it is Parcelable; accepting it gives a connected Call.
package com.twilio.voice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Context arguments are ignored throughout this stub, where Twilio's SDK needs them for audio.
 */
public class CallInvite implements Parcelable {

    public enum State { PENDING, ACCEPTED, REJECTED, CANCELED }

    private final String callSid;
    private final String from;
    private final String to;
    private State state;

    CallInvite(String callSid, String from, String to, State state) {
        this.callSid = callSid;
        this.from = from;
        this.to = to;
        this.state = state;
    }

    public String getFrom() {
        return from;
    }

    public State getState() {
        return state;
    }

    /**
     * The returned call connects on the main thread with no server, where Twilio's SDK connects
     * through its service.
     */
    public Call accept(Context context, Call.Listener listener) {
        state = State.ACCEPTED;
        Call call = new Call(listener);
        call.connect();
        return call;
    }

    /**
     * Only the state changes, where Twilio's SDK also signals the rejection.
     */
    public void reject(Context context) {
        state = State.REJECTED;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callSid);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(state.name());
    }

    public static final Creator<CallInvite> CREATOR = new Creator<CallInvite>() {
        @Override
        public CallInvite createFromParcel(Parcel in) {
            return new CallInvite(in.readString(), in.readString(), in.readString(), State.valueOf(in.readString()));
        }

        @Override
        public CallInvite[] newArray(int size) {
            return new CallInvite[size];
        }
    };
}
