package com.lornelin.feature.authentication.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.lornelin.feature.authentication.login.LoginJobsTest;
import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardActivity;
import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardViewModel;
import com.lornelin.feature.authentication.signup.contractor.SignUpPage;
import com.lornelin.feature.authentication.signup.contractor.list.country.CountrySignUpSelectorActivity;
import com.lornelin.feature.home.HomeActivity;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;
import com.lornelin.feature.shared.profile.update.input.PhoneInputLayout;
import com.lornelin.rightnurse.R;

import com.lornelin.component.notification.DeviceTokenService;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.StandIns;
import testsupport.AppFlow;
import testsupport.Views;

/** Sign up as a contractor through the wizard: trust, hospital, clinical role, personal page. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest {

    /**
     * Opens the wizard from the landing screen. Robolectric has no Google Play services, so Firebase's
     * instance-id lookup fails here; the device token comes as Firebase Messaging hands a new one to
     * the app's DeviceTokenService, which the wizard's token use case then reads. Signed out, the server
     * refuses the token and the service asks the computation scheduler for its retry wait; it is stopped
     * only then: stopped while its request connects, it leaves that closed connection in the app's
     * OkHttp pool, where the wizard's first request retries it for ever.
     */
    static ContractorSignUpWizardActivity wizard() {
        Activity landing = AppFlow.start(null);
        ServiceController<DeviceTokenService> push = Robolectric.buildService(DeviceTokenService.class).create();
        AtomicBoolean refused = new AtomicBoolean();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> {
            refused.set(true);
            return scheduler;
        });
        try {
            push.get().onNewToken("fcm-sign-up");
            AppFlow.waitUntil("the refused token", refused::get);
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        push.destroy();
        landing.findViewById(R.id.secondary_button).performClick();
        return (ContractorSignUpWizardActivity) AppFlow.follow(landing);
    }

    static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** Waits for {@code text} to show, then taps it. */
    static void pick(Activity screen, String text) {
        AppFlow.waitUntil(text, () -> Views.findText(root(screen), text) != null);
        Views.clickText(root(screen), text);
    }

    /** Waits until the wizard shows {@code page}. */
    static void onPage(Activity screen, SignUpPage page) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        List<SignUpPage> pages = new ViewModelProvider((FragmentActivity) screen).get(ContractorSignUpWizardViewModel.class).getPages();
        AppFlow.waitUntil("the " + page + " page", () -> pager.getCurrentItem() == pages.indexOf(page));
    }

    static void next(Activity screen) {
        View button = screen.findViewById(R.id.toolbar_button);
        assertTrue("the wizard's button is enabled", button.isEnabled());
        button.performClick();
        AppFlow.idle();
    }

    static void type(View page, int id, String text) {
        ((IconInputLayout) page.findViewById(id)).editText.setText(text);
    }

    static void fillPersonal(Activity screen, String email) {
        onPage(screen, SignUpPage.PERSONAL);
        View page = root(screen);
        type(page, R.id.first_name_input, "Petra");
        type(page, R.id.last_name_input, "Parker");
        type(page, R.id.email, email);
        type(page, R.id.password, "Secret1234!");
        PhoneInputLayout phone = Views.all(page, PhoneInputLayout.class).get(0);
        List<TextInputEditText> number = Views.all(phone, TextInputEditText.class);
        // A national number of the country whose code the field shows (the UK's, or the US default).
        number.get(number.size() - 1).setText(phone.getPhoneCountryNumber().contains("44") ? "7400123456" : "2015550123");
        AppFlow.idle();
    }

    /** Signs up through the US trust and its hospital with {@code roles} picked in turn; returns the stored user. */
    static JsonObject signUpInUs(String email, String... roles) {
        ContractorSignUpWizardActivity wizard = wizard();
        pick(wizard, "Lakeside Health");
        next(wizard);
        onPage(wizard, SignUpPage.HOSPITAL);
        pick(wizard, "Lakeside Medical Center");
        next(wizard);
        onPage(wizard, SignUpPage.CLINICAL_ROLE);
        for (String role : roles) pick(wizard, role);
        next(wizard);
        fillPersonal(wizard, email);
        next(wizard);
        AppFlow.waitUntil("home", () -> shadowOf(wizard).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(AppFlow.app().core().userPreferences().getUserAuthenticationToken());
        JsonObject user = StandIns.backend().col("users").stream()
                .filter(u -> email.equals(u.get("email").getAsString())).findFirst().orElse(null);
        assertNotNull(user);
        assertEquals("t-us", user.get("trust_id").getAsString());
        assertEquals("h-lakeside", user.getAsJsonArray("hospital_ids").get(0).getAsString());
        assertEquals("fcm-sign-up", user.get("device_token").getAsString());
        return user;
    }

    /** Trust, its hospital, the doctor role and the personal page register a doctor, who lands on Home. */
    @Test
    public void signUpAsDoctor() {
        assertEquals(2, signUpInUs("petra.parker@example.org", "Doctor").get("role_type").getAsInt());
    }

    /** When the first load of the trust page fails, "Try again" loads the countries as well as the trusts. */
    @Test
    public void retryAfterAFailedFirstLoadLoadsTheCountries() {
        com.sun.net.httpserver.HttpServer server = StandIns.backend().server;
        server.createContext("/countries", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        ContractorSignUpWizardActivity wizard;
        try {
            wizard = wizard();
            Views.waitForText(wizard, wizard.getString(R.string.try_again));
        } finally {
            server.removeContext("/countries");
        }
        Views.clickText(root(wizard), wizard.getString(R.string.try_again));
        Views.waitForText(wizard, "Lakeside Health");
        Views.waitForText(wizard, wizard.getString(R.string.sign_up_not_working_in_country, "United States"));
    }

    /** The resumed wizard once the main looper is idle (a recreated screen is a new instance). */
    static Activity resumedWizard() {
        AppFlow.idle();
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED))
            if (a instanceof ContractorSignUpWizardActivity) return a;
        throw new AssertionError("no wizard is resumed");
    }

    /**
     * A6a: the country chosen on the trust page lists its trusts; a trust without hospitals skips the
     * hospital page; a short password is refused on the page; an address that has an account is
     * refused with an offer to log in; with another address a basic user is registered in that country.
     */
    @Test
    public void countryTrustWithoutHospitalsAndBasicUser() {
        ContractorSignUpWizardActivity wizard = wizard();
        AppFlow.waitUntil("the trusts", () -> Views.findText(root(wizard), "Lakeside Health") != null);
        wizard.findViewById(R.id.change_country_button).performClick();
        Intent selectorIntent = shadowOf(wizard).peekNextStartedActivityForResult().intent;
        Activity selector = AppFlow.follow(wizard);
        assertTrue(selector instanceof CountrySignUpSelectorActivity);
        Views.clickText(root(selector), "United Kingdom");
        shadowOf(selector).clickMenuItem(R.id.done);
        assertTrue(selector.isFinishing());
        shadowOf(wizard).receiveResult(selectorIntent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        Activity screen = resumedWizard();

        pick(screen, "South Community Trust");
        assertTrue(Views.findText(root(screen), "North Health Trust") != null);
        next(screen);
        onPage(screen, SignUpPage.CLINICAL_ROLE);
        assertEquals(-1, new ViewModelProvider((FragmentActivity) screen).get(ContractorSignUpWizardViewModel.class).getPages().indexOf(SignUpPage.HOSPITAL));
        pick(screen, "Porter");
        next(screen);
        fillPersonal(screen, "nurse@example.org");
        int users = StandIns.backend().col("users").size();
        // A password under 10 characters is refused on the page, before any call.
        type(root(screen), R.id.password, "Short1!");
        AppFlow.idle();
        next(screen);
        Views.waitForText(screen, screen.getString(R.string.invalid_password));
        type(root(screen), R.id.password, "Secret1234!");
        AppFlow.idle();
        next(screen);
        AppFlow.waitUntil("the email-exists message", () -> screen.getString(R.string.sign_up_email_exists).equals(LoginJobsTest.snackbar(screen)));
        assertEquals(users, StandIns.backend().col("users").size());

        type(root(screen), R.id.email, "paul.porter@example.org");
        AppFlow.idle();
        next(screen);
        AppFlow.waitUntil("home", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JsonObject user = StandIns.backend().col("users").get(users);
        assertEquals("paul.porter@example.org", user.get("email").getAsString());
        assertEquals(3, user.get("role_type").getAsInt());
        assertEquals("GB", user.get("country_code").getAsString());
        assertEquals("t-south", user.get("trust_id").getAsString());
    }
}
