package com.lornelin.component.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.lornelin.feature.home.HomeActivity;
import com.lornelin.feature.home.HomePage;
import com.lornelin.feature.home.news.detail.ArticleDetailActivity;
import com.lornelin.feature.home.offer.detail.OfferDetailActivity;
import com.lornelin.feature.home.shift.detail.ShiftDetailActivity;
import com.lornelin.feature.home.voice.VoiceCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.StandIns;
import testsupport.AppFlow;

/** Push notifications and what their taps open, incoming VoIP calls, and the device token. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /** FCM delivers a message to the service the manifest names for MESSAGING_EVENT, created as Android creates it. */
    static void deliver(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        Robolectric.buildService(NotificationMessagingService.class).create().get().onMessageReceived(message.build());
        AppFlow.idle();
    }

    static NotificationManager notifications() {
        return (NotificationManager) AppFlow.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static Notification shown(int id) {
        Notification[] found = new Notification[1];
        AppFlow.waitUntil("notification " + id, () -> (found[0] = shadowOf(notifications()).getNotification(id)) != null);
        return found[0];
    }

    /** The activities a tap on this notification opens, bottom of the back stack first. */
    static Intent[] tap(PendingIntent intent) {
        return shadowOf(intent).getSavedIntents();
    }

    static String text(Notification notification, String key) {
        CharSequence value = notification.extras.getCharSequence(key);
        return value == null ? null : value.toString();
    }

    static List<String> shortcutIds() {
        List<String> ids = new ArrayList<>();
        for (ShortcutInfoCompat shortcut : ShortcutManagerCompat.getDynamicShortcuts(AppFlow.app())) ids.add(shortcut.getId());
        return ids;
    }

    @Test
    public void offerPushShowsItsNotificationAndTheTapOpensTheOfferOverHome() {
        AppFlow.start("nurse@example.org");
        deliver("notification_type", "5", "title", "New offer", "message", "You have a new shift offer", "offerId", "o-open");

        Notification notification = shown("o-open".hashCode());
        assertEquals("You have a new shift offer", text(notification, Notification.EXTRA_TEXT));
        Intent[] stack = tap(notification.contentIntent);
        assertEquals(2, stack.length);
        assertEquals(HomeActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(OfferDetailActivity.class.getName(), stack[1].getComponent().getClassName());
        Activity offer = AppFlow.open(stack[1]);
        assertEquals("o-open", offer.getIntent().getStringExtra("offerId"));
        assertFalse(offer.isFinishing());
    }

    @Test
    public void nursePushTypesOpenTheirScreens() {
        AppFlow.start("nurse@example.org");

        // An article push carries its own title and opens the article.
        deliver("notification_type", "100", "title", "Sepsis", "message", "A new article", "post_id", "p-sepsis");
        Notification article = shown("p-sepsis".hashCode());
        assertEquals("Sepsis", text(article, Notification.EXTRA_TITLE));
        Intent[] stack = tap(article.contentIntent);
        Intent open = stack[stack.length - 1];
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("p-sepsis", open.getStringExtra("articleId"));

        // A timesheet reminder opens the Offers page on the "to approve" tab (handed over in the preferences).
        deliver("notification_type", "13", "message", "Timesheets wait for you", "shiftId", "s-done");
        Intent home = tap(shown("s-done".hashCode()).contentIntent)[0];
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(HomePage.ContractorPage.ContractorOfferPage.INSTANCE.getPageId(), home.getIntExtra("currentPage", -1));
        assertEquals(HomeActivity.OfferListTab.TO_APPROVE.getValue(), AppFlow.app().core().userPreferences().getLastSelectedOfferTab());

        // Account verified: the shortcuts are refreshed for a verified user, and the tap opens Home on the directory.
        ShortcutManagerCompat.removeAllDynamicShortcuts(AppFlow.app());
        deliver("notification_type", "11", "message", "Your account is verified");
        home = tap(shown("".hashCode()).contentIntent)[0];
        assertEquals(HomePage.ContractorPage.ContractorDirectoryPage.INSTANCE.getPageId(), home.getIntExtra("currentPage", -1));
        assertTrue(shortcutIds().toString(), shortcutIds().contains("CONTRACTOR_MESSAGES"));

        // A push without a type is a marketing message: its text is mp_message and it opens Home.
        notifications().cancelAll();
        deliver("mp_message", "Try the new calendar");
        Notification generic = shown("".hashCode());
        assertEquals("Try the new calendar", text(generic, Notification.EXTRA_TEXT));
        assertEquals(HomeActivity.class.getName(), tap(generic.contentIntent)[0].getComponent().getClassName());
    }

    @Test
    public void bankAdminOfferPushOpensTheOfferOrTheShift() {
        AppFlow.start("admin@example.org");
        deliver("notification_type", "1", "message", "Nora accepted", "offerId", "o-open", "shiftId", "s-open", "offerDetail", "1");
        Intent[] stack = tap(shown("s-open".hashCode()).contentIntent);
        assertEquals(OfferDetailActivity.class.getName(), stack[stack.length - 1].getComponent().getClassName());
        assertEquals("o-open", stack[stack.length - 1].getStringExtra("offerId"));

        deliver("notification_type", "6", "message", "Nora declined", "offerId", "o-open", "shiftId", "s-filled");
        stack = tap(shown("s-filled".hashCode()).contentIntent);
        Intent shift = stack[stack.length - 1];
        assertEquals(ShiftDetailActivity.class.getName(), shift.getComponent().getClassName());
        Activity screen = AppFlow.open(shift);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void pushesAreIgnoredWhileNoUserIsSignedIn() {
        AppFlow.start(null);
        deliver("notification_type", "5", "message", "You have a new shift offer", "offerId", "o-open");
        deliver("twi_message_type", "twilio.voice.call", "twi_bridge_token", "b", "twi_from", "client:u_doctor");
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void incomingCallRingsAndItsActionsAnswerDismissAndCallBack() throws Exception {
        AppFlow.start("nurse@example.org");
        Context app = AppFlow.app();
        String[] call = {"twi_message_type", "twilio.voice.call", "twi_bridge_token", "bridge", "twi_call_sid", "CA1",
                "twi_from", "client:u_doctor", "twi_to", "client:u_nurse"};

        // A call push shows the caller (found by the id after "client:", '_' read as '-') full screen.
        deliver(call);
        Notification ringing = shown(1101);
        assertEquals("Derek Doyle", text(ringing, Notification.EXTRA_TITLE));
        assertTrue((ringing.flags & Notification.FLAG_NO_CLEAR) != 0);
        assertEquals(VoiceCallActivity.class.getName(), shadowOf(ringing.fullScreenIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(2, ringing.actions.length);

        // Busy: another caller's push while this one rings is declined and left as a missed call.
        deliver("twi_message_type", "twilio.voice.call", "twi_bridge_token", "bridge", "twi_call_sid", "CA2", "twi_from", "client:u_basic");
        Notification busy = shown("u-basic".hashCode() + 1102);
        assertEquals("Bea Baker", text(busy, Notification.EXTRA_TEXT));
        assertEquals("Derek Doyle", text(shown(1101), Notification.EXTRA_TITLE));
        // Calling back while a call rings only says so; the missed call stays.
        busy.actions[0].actionIntent.send();
        AppFlow.idle();
        assertEquals(app.getString(com.lornelin.rightnurse.R.string.already_in_conversation), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppFlow.app()).getNextStartedActivity());
        assertNotNull(shadowOf(notifications()).getNotification("u-basic".hashCode() + 1102));

        // Answer: the call screen opens answering the invite, and the ringing notification goes.
        ringing.actions[1].actionIntent.send();
        AppFlow.idle();
        Intent answer = shadowOf(AppFlow.app()).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(answer.getBooleanExtra("makeCall", false));
        assertNotNull(answer.getParcelableExtra("voipCallInviteKey"));
        assertNull(shadowOf(notifications()).getNotification(1101));

        // The caller hangs up before the call screen is up: a missed call whose action calls back.
        deliver("twi_message_type", "twilio.voice.cancel", "twi_call_sid", "CA1", "twi_from", "client:u_doctor");
        int missedId = "u-doctor".hashCode() + 1102;
        Notification missed = shown(missedId);
        assertEquals("Derek Doyle", text(missed, Notification.EXTRA_TEXT));
        missed.actions[0].actionIntent.send();
        AppFlow.idle();
        Intent callBack = shadowOf(AppFlow.app()).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), callBack.getComponent().getClassName());
        assertNull(callBack.getParcelableExtra("voipCallInviteKey"));
        assertNull(shadowOf(notifications()).getNotification(missedId));

        // A tap on the ringing notification opens the call screen without answering.
        deliver(call);
        ringing = shown(1101);
        ringing.contentIntent.send();
        AppFlow.idle();
        Intent open = shadowOf(AppFlow.app()).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), open.getComponent().getClassName());
        assertFalse(open.getBooleanExtra("makeCall", true));
        assertNull(shadowOf(notifications()).getNotification(1101));

        // Dismiss (after the caller's cancel ends that ring): the ringing notification goes and no screen opens.
        deliver("twi_message_type", "twilio.voice.cancel", "twi_call_sid", "CA1", "twi_from", "client:u_doctor");
        shown(missedId);
        deliver(call);
        shown(1101).actions[0].actionIntent.send();
        AppFlow.idle();
        assertNull(shadowOf(AppFlow.app()).getNextStartedActivity());
        assertNull(shadowOf(notifications()).getNotification(1101));
    }

    @Test
    public void newDeviceTokenReachesTheServerRetryingWhileItFails() {
        // The retry waits run on a clock the test moves; each wait of the retry policy is counted.
        TestScheduler clock = new TestScheduler();
        List<Long> waits = new java.util.concurrent.CopyOnWriteArrayList<>();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new Scheduler() {
            @Override
            public Worker createWorker() {
                return clock.createWorker();
            }

            @Override
            public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
                waits.add(unit.toSeconds(delay));
                return clock.scheduleDirect(run, delay, unit);
            }
        });
        try {
            AppFlow.start(null);
            DeviceTokenService service = Robolectric.buildService(DeviceTokenService.class).create().get();
            // Signed out, the server refuses the token (401) and a retry waits 3 s; signed in by then, the retry succeeds.
            service.onNewToken("fcm-token-1");
            AppFlow.waitUntil("the refused attempt", () -> waits.contains(3L));
            assertFalse(StandIns.backend().find("users", "u-nurse").has("device_token"));
            StandIns.signIn(AppFlow.app(), "nurse@example.org");
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
            AppFlow.waitUntil("the token on the server", () -> StandIns.backend().find("users", "u-nurse").has("device_token")
                    && "fcm-token-1".equals(StandIns.backend().find("users", "u-nurse").get("device_token").getAsString()));
            assertEquals(List.of(3L), waits);
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
