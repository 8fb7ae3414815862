package com.lornelin.feature.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lornelin.di.component.AppComponent;
import com.lornelin.feature.authentication.login.LoginActivity;
import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardActivity;
import com.lornelin.feature.authentication.sso.organization.SsoOrganizationActivity;
import com.lornelin.feature.home.HomeActivity;
import com.lornelin.feature.shared.support.SupportActivity;
import com.lornelin.rightnurse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import standin.StandIns;
import testsupport.AppFlow;

@RunWith(RobolectricTestRunner.class)
public class LandingJobsTest {

    /** Taps the view and names the screen it starts. */
    static String next(Activity screen, int viewId) {
        screen.findViewById(viewId).performClick();
        // getNextStartedActivity removes the intent it returns, so each call reads only the
        // activity started by its own click; if the click started nothing, getComponent is called
        // on null and the test fails.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** Signed out, the launcher opens the landing screen; its buttons lead to login, sign-up, SSO and support. */
    @Test
    public void landingOffersThreeWaysInAndSupport() {
        Activity landing = AppFlow.start(null);
        assertTrue(landing instanceof LandingActivity);
        // All four clicks happen on the same landing screen, which stays in place because the
        // started intents are only recorded, not opened.
        assertEquals(LoginActivity.class.getName(), next(landing, R.id.primary_button));
        assertEquals(ContractorSignUpWizardActivity.class.getName(), next(landing, R.id.secondary_button));
        assertEquals(SsoOrganizationActivity.class.getName(), next(landing, R.id.tertiary_button));
        assertEquals(SupportActivity.class.getName(), next(landing, R.id.text_view));
    }

    /** The stored session is no longer valid on the server; the first call answered with code 13 leads back here and ends it. */
    @Test
    public void invalidTokenReturnsToLanding() throws Exception {
        String token = StandIns.signIn(AppFlow.app(), "nurse@example.org").getToken();
        HttpURLConnection logout = (HttpURLConnection) new URL(StandIns.apiUrl() + "logout").openConnection();
        logout.setRequestMethod("POST");
        logout.setRequestProperty("Authorization", "Token token=" + token);
        logout.setRequestProperty("Accept", "application/vnd.right_nurse; version=1");
        // Integer division rounds the status down to its hundred, so any 2xx passes: 204 / 100 *
        // 100 = 200.
        assertEquals(200, logout.getResponseCode() / 100 * 100);

        // No email is given, so no one is signed in here and the token stored above is still used;
        // that is why Home opens first.
        Activity home = AppFlow.start(null);
        assertTrue(home instanceof HomeActivity);
        // The component is captured before the rejection so that assertNotSame below can tell that
        // a new graph replaced it.
        AppComponent graph = AppFlow.app().core();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        AppFlow.waitUntil("the landing screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        Activity landing = AppFlow.open(next);
        assertNotSame("the graph is rebuilt", graph, AppFlow.app().core());
        String message = landing.getString(R.string.invalid_authentication_token_message);
        AppFlow.waitUntil("the invalid-token message", () -> {
            // The view stays null until a snackbar is shown, so the wait keeps polling until then.
            TextView text = landing.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
            return text != null && message.contentEquals(text.getText());
        });
        assertTrue("the next launch opens Landing", AppFlow.start(null) instanceof LandingActivity);
    }
}
