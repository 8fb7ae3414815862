package com.lornelin.feature.home.voice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.Checkable;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.firebase.messaging.RemoteMessage;
import com.lornelin.component.notification.NotificationMessagingService;
import com.lornelin.feature.home.directory.DirectoryFragment;
import com.lornelin.rightnurse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import standin.StandIns;
import testsupport.AppFlow;
import testsupport.Views;

/** Voice calls: place one from the directory, answer or decline an incoming one, hang up. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallJobsTest {

    /** Signs in, opens the Directory tab and taps "Call" on the first person it lists; returns the call screen. */
    static Activity callFromDirectory(String email) {
        return fromDirectory(email, "Call");
    }

    /** Signs in, opens the Directory tab and taps {@code text} on the first person it lists; returns the screen it opens. */
    static Activity fromDirectory(String email, String text) {
        Activity home = AppFlow.start(email);
        AHBottomNavigation nav = home.findViewById(R.id.home_bottom_nav);
        AppFlow.waitUntil("tabs", () -> nav.getItemsCount() > 0);
        for (int i = 0; i < nav.getItemsCount(); i++)
            if (nav.getItem(i).getTitle(home).equals(home.getString(R.string.home_directory))) nav.setCurrentItem(i);
        AppFlow.waitUntil("directory", () -> ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentById(R.id.home_fragment_container) instanceof DirectoryFragment);
        RecyclerView list = home.findViewById(R.id.recycler);
        AppFlow.waitUntil("results", () -> Views.findText(list, text) != null);
        Views.clickText(list, text);
        return AppFlow.follow(home);
    }

    /** A Twilio call push from u-doctor, delivered as FCM does; returns the call screen its full-screen intent opens. */
    static Activity ringFromDoctor(String type) throws Exception {
        RemoteMessage push = new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("twi_message_type", type)
                .addData("twi_bridge_token", "bridge").addData("twi_call_sid", "CA1").addData("twi_from", "client:u_doctor").build();
        Robolectric.buildService(NotificationMessagingService.class).create().get().onMessageReceived(push);
        if (type.endsWith("cancel")) {
            AppFlow.idle();
            return null;
        }
        NotificationManager manager = (NotificationManager) AppFlow.app().getSystemService(Context.NOTIFICATION_SERVICE);
        AppFlow.waitUntil("the ringing notification", () -> shadowOf(manager).getNotification(1101) != null);
        Notification ringing = shadowOf(manager).getNotification(1101);
        return AppFlow.open(shadowOf(ringing.fullScreenIntent).getSavedIntent());
    }

    static View view(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /** Ends the call with the hang-up button; the screen closes a second later. */
    static void hangUp(Activity screen) {
        assertTrue(view(screen, R.id.voice_call_hangup).isShown());
        view(screen, R.id.voice_call_hangup).performClick();
        AppFlow.idle();
        assertFalse(view(screen, R.id.voice_call_hangup).isShown());
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(screen.isFinishing());
    }

    /** A call placed from another user's profile; on the connected network no "could not be connected" banner shows. */
    @Test
    public void placesACallFromAProfileAndHangsUp() {
        Activity profile = fromDirectory("nurse@example.org", "Ian Newcomer");
        View page = profile.findViewById(android.R.id.content);
        Views.waitUntil(page, "the profile", () -> Views.findText(page, "Message") != null);
        Views.clickText(page, "Call");
        Activity call = AppFlow.follow(profile);
        assertTrue(call instanceof VoiceCallActivity);
        View root = call.getWindow().getDecorView();
        AppFlow.waitUntil("the call", () -> view(call, R.id.voice_call_hangup).isShown());
        assertNotNull(Views.findText(root, "Ian Newcomer"));
        assertNotNull("the status follows the call", Views.findText(root, call.getString(R.string.voice_call_calling)));
        assertFalse(view(call, R.id.voice_call_answer).isShown());
        assertFalse(view(call, R.id.voice_call_network_unavailable).isShown());
        // The speaker button's state is where the sound goes: the earpiece at first, the speaker once tapped
        // (the layout shows the button only once the call is disconnected, so it is clicked directly).
        AudioManager audio = (AudioManager) AppFlow.app().getSystemService(Context.AUDIO_SERVICE);
        assertEquals(((Checkable) view(call, R.id.voice_call_speaker)).isChecked(), audio.isSpeakerphoneOn());
        view(call, R.id.voice_call_speaker).performClick();
        assertTrue(((Checkable) view(call, R.id.voice_call_speaker)).isChecked() && audio.isSpeakerphoneOn());
        hangUp(call);
    }

    @Test
    public void callToTheTrustSupportUserIsRefused() {
        StandIns.backend().find("users", "u-nurse").addProperty("trust_support_user", "u-incomplete");
        Activity call = callFromDirectory("nurse@example.org");
        AppFlow.waitUntil("the refusal", () -> Views.findText(call.getWindow().getDecorView(), call.getString(R.string.voice_disabled_for_support)) != null);
        assertFalse(view(call, R.id.voice_call_hangup).isShown());
    }

    @Test
    public void incomingCallIsAnsweredDeclinedOrMissed() throws Exception {
        AppFlow.start("nurse@example.org");

        // Ringing: the caller and the answer button show; answering connects the call, then it is hung up.
        Activity call = ringFromDoctor("twilio.voice.call");
        assertNotNull(Views.findText(call.getWindow().getDecorView(), "Derek Doyle"));
        assertTrue(view(call, R.id.voice_call_answer).isShown());
        view(call, R.id.voice_call_answer).performClick();
        AppFlow.idle();
        assertFalse(view(call, R.id.voice_call_answer).isShown());
        hangUp(call);

        // Declined while ringing: the hang-up button rejects the invite.
        call = ringFromDoctor("twilio.voice.call");
        hangUp(call);

        // The caller gives up while it rings: the screen closes and a missed call is left.
        Activity ringing = ringFromDoctor("twilio.voice.call");
        ringFromDoctor("twilio.voice.cancel");
        NotificationManager manager = (NotificationManager) AppFlow.app().getSystemService(Context.NOTIFICATION_SERVICE);
        AppFlow.waitUntil("the missed call", () -> shadowOf(manager).getNotification("u-doctor".hashCode() + 1102) != null);
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(ringing.isFinishing());
    }
}
