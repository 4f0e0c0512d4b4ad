/*
 * Drives sign-in, sign-out and the signed-in home against the test server, checking the
 * application's login state, toasts and the intents each screen starts. Robolectric does not
 * launch started activities, so each step reads the started intent and builds the next screen from
 * it by hand. waitFor lets background answers arrive before state is read, and settle runs pending
 * work where a check expects nothing to change.
 */
package com.obdelor.AnimeChannelStations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdelor.AnimeChannelStations.activity.ActivityHome;
import com.obdelor.AnimeChannelStations.activity.ActivitySettings;
import com.obdelor.AnimeChannelStations.activity.ActivitySign;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends AppTestBase {

    /**
     * Login state lives on this application object, so the signed-in tests write it before
     * building home to make home start signed in.
     */
    private final MyApplication app = MyApplication.getInstance();

    /** Types the two fields of the sign-in screen and taps its button. */
    private static void signIn(ActivitySign sign, String email, String password) {
        ((EditText) sign.findViewById(R.id.edt_email)).setText(email);
        ((EditText) sign.findViewById(R.id.edt_password)).setText(password);
        sign.findViewById(R.id.button_login).performClick();
    }

    @Test
    public void signedOutAvatarLeadsToSignInThenHome() throws Exception {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // Signed out, the avatar only shows the login-required toast and starts sign-in tagged
        // FROM=HOME.
        home.findViewById(R.id.image).performClick();
        assertEquals(string(R.string.login_require), lastToast());
        Intent intent = nextStarted();
        assertEquals(ActivitySign.class.getName(), intent.getComponent().getClassName());
        assertEquals("HOME", intent.getStringExtra("FROM"));

        ActivitySign sign = Robolectric.buildActivity(ActivitySign.class, intent).setup().get();
        signIn(sign, "rina@example.com", "rina123");
        // The sign-in answer arrives later, so poll until the login flag flips before reading the
        // stored user id.
        waitFor(app::getIsLogin);
        assertEquals("1", app.getUserId_2());
        assertEquals(ActivityHome.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(sign.isFinishing());
    }

    @Test
    public void signInTellsAnEmptyFieldAndAWrongPassword() throws Exception {
        ActivitySign sign = Robolectric.buildActivity(ActivitySign.class).setup().get();
        signIn(sign, "rina@example.com", "");
        assertEquals(string(R.string.fill_all), lastToast());
        // The empty password is caught before any request; settling still runs pending work so
        // that a login would show up in the checks below.
        settle();
        assertFalse(app.getIsLogin());
        assertFalse(sign.isFinishing());

        signIn(sign, "rina@example.com", "wrong");
        // This message is compared as literal text, unlike the empty-field toast read from a
        // resource.
        waitFor(() -> "Wrong email or password".equals(lastToast()));
        assertFalse(app.getIsLogin());
        assertFalse(sign.isFinishing());
    }

    @Test
    public void signedInHomeLoadsTheProfileAndTheAvatarOpensSettingsWithLogout() throws Exception {
        app.saveIsLogin(true);
        app.saveLogin("1", "Rina Putri");
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // The profile is fetched after start; one entry means user 1's answer was parsed, and its
        // image path gets the anime server URL as prefix.
        waitFor(() -> home.arrayOfProfile.size() == 1);
        assertEquals(server.animeUrl() + "userimages/rina.jpg", home.arrayOfProfile.get(0).getProfileImages());
        home.findViewById(R.id.image).performClick();
        Intent intent = nextStarted();
        assertEquals(ActivitySettings.class.getName(), intent.getComponent().getClassName());
        // Signed in, the avatar leads to settings and home finishes.
        assertTrue(home.isFinishing());

        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class, intent).setup().get();
        assertEquals("Rina Putri", ((TextView) settings.findViewById(R.id.text_name)).getText().toString());
        settings.findViewById(R.id.button_logout).performClick();
        assertFalse(app.getIsLogin());
        assertEquals(ActivityHome.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aProfileAnswerWithNoUserKeepsTheHomeScreen() throws Exception {
        app.saveIsLogin(true);
        // Id 99 is expected to get an answer with no user; home must still show, and settling
        // makes sure no late entry is added.
        app.saveLogin("99", "Nobody");
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        waitFor(() -> home.findViewById(R.id.lyt_home_screen).getVisibility() == View.VISIBLE);
        settle();
        assertTrue(home.arrayOfProfile.isEmpty());
    }
}
