package com.lornelin.feature.authentication.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.lornelin.feature.authentication.sso.organization.SsoOrganizationActivity;
import com.lornelin.feature.home.HomeActivity;
import com.lornelin.rightnurse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandIns;
import testsupport.AppFlow;
import testsupport.Views;

/**
 * Choose the SSO organisation, log in through its page, complete the profile. Robolectric's
 * WebView loads no pages: the test signs in on the stand-in's organisation page itself, as the user
 * would in the WebView, and hands the success page's URL and elements to the screen's WebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoJobsTest {

    /** From the landing screen to the organisation's login page, signed in there as {@code email}. */
    static SsoLoginActivity signInOnOrganizationPage(String email) throws IOException {
        Activity landing = AppFlow.start(null);
        landing.findViewById(R.id.tertiary_button).performClick();
        Activity organizations = AppFlow.follow(landing);
        assertTrue(organizations instanceof SsoOrganizationActivity);
        Views.clickText(organizations.getWindow().getDecorView(), "Example Health Trust");
        SsoLoginActivity login = (SsoLoginActivity) AppFlow.follow(organizations);
        WebView web = login.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        String page = StandIns.local(shadow.getLastLoadedUrl());

        // The user fills in the organisation's form; its answer redirects to the success page.
        HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        String form = "organization=example-health-trust&email=" + URLEncoder.encode(email, StandardCharsets.UTF_8) + "&password=Password1%21";
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, post.getResponseCode());
        String success = post.getHeaderField("Location");
        String html = new String(new URL(success).openStream().readAllBytes(), StandardCharsets.UTF_8);

        // The page finishes loading; the screen reads #token, then #auth_token, as JSON strings.
        shadow.getWebViewClient().onPageFinished(web, success);
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + element(html, "token") + "\"");
        String authToken = element(html, "auth_token");
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(authToken == null ? "null" : "\"" + authToken + "\"");
        return login;
    }

    static String element(String html, String id) {
        Matcher m = Pattern.compile("id=\"" + id + "\">([^<]*)<").matcher(html);
        return m.find() ? m.group(1) : null;
    }

    /** A user with a complete profile is signed in through the organisation and lands on Home. */
    @Test
    public void ssoLoginOpensHome() throws IOException {
        SsoLoginActivity login = signInOnOrganizationPage("nurse@example.org");
        AppFlow.waitUntil("home", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(AppFlow.app().core().userPreferences().getUserAuthenticationToken());
    }

    /** A new SSO user chooses a user type and a hospital; the backend then holds them. */
    @Test
    public void ssoCompleteProfile() throws IOException {
        SsoLoginActivity login = signInOnOrganizationPage("sso.new@example.org");
        assertTrue(login.isFinishing());
        Activity complete = AppFlow.follow(login);
        assertTrue(complete instanceof SsoCompleteProfileActivity);
        Views.clickText(complete.getWindow().getDecorView(), complete.getString(R.string.search_preference_user_type_clinical));
        AppFlow.waitUntil("the hospitals", () -> Views.findText(complete.getWindow().getDecorView(), "North General Hospital") != null);
        Views.clickText(complete.getWindow().getDecorView(), "North General Hospital");
        Toolbar toolbar = Views.all(complete.getWindow().getDecorView(), Toolbar.class).get(0);
        MenuItem done = toolbar.getMenu().findItem(R.id.done);
        assertTrue(done.isEnabled());
        toolbar.getMenu().performIdentifierAction(R.id.done, 0);
        AppFlow.waitUntil("home", () -> shadowOf(complete).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
        JsonObject user = StandIns.backend().find("users", "u-sso-new");
        assertEquals(1, user.get("role_type").getAsInt());
        assertEquals("h-north-general", user.getAsJsonArray("hospital_ids").get(0).getAsString());
    }
}
