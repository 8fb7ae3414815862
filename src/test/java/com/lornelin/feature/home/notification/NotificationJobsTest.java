package com.lornelin.feature.home.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.feature.home.HomeActivity;
import com.lornelin.feature.home.HomeJobsTest;
import com.lornelin.feature.home.news.detail.ArticleDetailActivity;
import com.lornelin.feature.home.offer.detail.OfferDetailActivity;
import com.lornelin.feature.shared.StateLayout;
import com.lornelin.rightnurse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;
import testsupport.AppFlow;
import testsupport.Views;

/** The notification centre: list, open what a notification is about, dismiss the unread ones. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    /**
     * Starts the screen from the intent and waits until the adapter holds exactly count rows,
     * because the list fills after the activity is created.
     */
    static NotificationsActivity open(Intent intent, int count) {
        NotificationsActivity screen = (NotificationsActivity) AppFlow.open(intent);
        RecyclerView list = screen.findViewById(R.id.recycler);
        AppFlow.waitUntil("the notifications", () -> list.getAdapter().getItemCount() == count);
        return screen;
    }

    static void tap(NotificationsActivity screen, String message) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        // Gives the list a fixed size and lays it out so RecyclerView creates its row views; the
        // text search below can only click rows that exist as child views.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        Views.clickText(list, message);
    }

    @Test
    public void notificationsListOpenTheirTargetsAndTheUnreadOneIsDismissed() {
        StandIns.backend().col("notifications").stream().filter(n -> n.get("id").getAsInt() == 1).findFirst().get().addProperty("status", 200);
        HomeActivity home = HomeJobsTest.home("nurse@example.org");
        HomeJobsTest.tabs(home);
        Views.clickText(HomeJobsTest.openSheet(home), "Notifications");
        Intent intent = HomeJobsTest.nextStarted(home);

        NotificationsActivity screen = open(intent, 3);
        tap(screen, "You have a new shift offer in Accident & Emergency");
        Intent offer = HomeJobsTest.nextStarted(screen);
        assertEquals(OfferDetailActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("o-open", offer.getStringExtra("offerId"));
        assertTrue(screen.isFinishing());
        AppFlow.waitUntil("the dismissal", () -> StandIns.backend().col("notifications").get(0).get("status").getAsInt() == 204);

        screen = open(intent, 2);
        assertNull("the dismissed one is gone", Views.findText(screen.findViewById(R.id.recycler), "You have a new shift offer in Accident & Emergency"));
        tap(screen, "New article: Welcome to North Health Trust");
        // Effectively final copy, because screen is reassigned and the lambda cannot capture it.
        NotificationsActivity articleScreen = screen;
        // peek leaves the started intent queued, so the class-name check that follows can still
        // read it.
        AppFlow.waitUntil("the article", () -> shadowOf(articleScreen).peekNextStartedActivity() != null);
        assertEquals(ArticleDetailActivity.class.getName(), HomeJobsTest.started(screen));
        assertEquals("read notifications stay", 0, StandIns.backend().col("notifications").get(1).get("status").getAsInt());

        screen = open(intent, 2);
        tap(screen, "Your account is verified");
        assertTrue("the profile notification just closes the list", screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void userWithoutNotificationsSeesTheEmptyState() {
        HomeActivity home = HomeJobsTest.home("basic@example.org");
        HomeJobsTest.tabs(home);
        Views.clickText(HomeJobsTest.openSheet(home), "Notifications");
        NotificationsActivity screen = (NotificationsActivity) AppFlow.follow(home);
        // The first StateLayout in the window is polled until EMPTY, because the list loads after
        // the screen opens.
        StateLayout state = Views.all(screen.getWindow().getDecorView(), StateLayout.class).get(0);
        AppFlow.waitUntil("the empty state", () -> state.getState() == StateLayout.State.EMPTY);
    }
}
