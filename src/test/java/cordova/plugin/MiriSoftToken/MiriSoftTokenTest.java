/*
 * Runs the MiriSoftToken plug-in under Robolectric through PluginHarness, against a local
 * ActivationServer that accepts the code "AC-1001". start points ActivationTask at that server
 * through a system property and then starts the harness. stop clears the property and stops the
 * server, so each test gets a fresh server. The tests cover several paths: activation returns a
 * seed, generate_token uses that seed to produce a number, and the number appears on the
 * TokenDisplayActivity the plug-in starts. They also check that bad or reused codes are refused,
 * that NumberGenerator is deterministic and that encodePassword behaves as expected.
 */
package cordova.plugin.MiriSoftToken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalvovik.IDBI.PluginHarness;

import java.util.Calendar;

import miri.ActivationServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActivationTask;
import unnamed.NumberGenerator;
import unnamed.TokenDisplayActivity;

@RunWith(RobolectricTestRunner.class)
public class MiriSoftTokenTest {
    private ActivationServer server;
    private PluginHarness h;

    @Before
    public void start() throws Exception {
        // The server is created with the single code it accepts, and the refusal test shows that
        // code is accepted only once per server.
        server = new ActivationServer("AC-1001");
        System.setProperty(ActivationTask.URL_PROPERTY, server.url());
        h = PluginHarness.start();
    }

    @After
    public void stop() {
        // Clearing the property keeps this server's address, which dies in the next line, from
        // leaking into later tests.
        System.clearProperty(ActivationTask.URL_PROPERTY);
        server.stop();
    }

    /**
     * Sends miri_activation a one-element JSON array. The code is spliced in without escaping, so
     * it must not contain a double quote.
     */
    private PluginHarness.Reply activate(String code) {
        return h.exec("MiriSoftToken", "miri_activation", "[{\"activationCode\":\"" + code
            + "\",\"password\":\"pass1\",\"fieldOne\":\"1\",\"fieldTwo\":\"2\"}]");
    }

    /**
     * Always uses password "pass1", the same one the activation set. A token reply must have
     * status 1, and its message is a JSON string whose quotes are stripped.
     */
    private String token(String seed) {
        PluginHarness.Reply r = h.exec("MiriSoftToken", "generate_token", "[{\"password\":\"pass1\",\"seed\":\"" + seed + "\"}]");
        assertEquals(1, r.status);
        return r.message.replace("\"", "");
    }

    @Test
    public void activationGivesTheSeedOfTokensShownOnTheTokenScreen() {
        PluginHarness.Reply r = activate("AC-1001");
        // Passing the reply message as the assertion text shows the plug-in's reason if activation
        // does not give status 1.
        assertEquals(r.message, 1, r.status);
        // The message is a quoted JSON string, so removing the quotes leaves the bare seed that
        // the token call needs.
        String seed = r.message.replace("\"", "");

        String token = token(seed);

        // The number must be "02" followed by exactly six digits, eight characters in all.
        assertTrue(token, token.matches("02\\d{6}"));
        // generate_token starts the display screen from the harness activity. Building the screen
        // from that same intent gives it the extras the plug-in sent.
        Intent shown = shadowOf(h.activity).getNextStartedActivity();
        assertEquals(TokenDisplayActivity.class.getName(), shown.getComponent().getClassName());
        ActivityController<TokenDisplayActivity> screen = Robolectric.buildActivity(TokenDisplayActivity.class, shown).setup();
        assertEquals(token, screen.get().tokenView.getText().toString());
        // A newer number goes to the open screen.
        assertEquals(token(seed), screen.get().tokenView.getText().toString());
        screen.destroy();
    }

    @Test
    public void unknownOrUsedActivationCodeIsRefused() {
        PluginHarness.Reply unknown = activate("AC-9999");
        // An unknown code gets status 9 and the message as a JSON string, quotes included.
        assertEquals(9, unknown.status);
        assertEquals("\"Invalid activation code\"", unknown.message);
        // The first use of the accepted code succeeds, so the identical second call must fail as a
        // reused code.
        assertEquals(1, activate("AC-1001").status);
        assertEquals("\"Activation code already used\"", activate("AC-1001").message);
    }

    @Test
    public void sameSeedPasswordAndTimeGiveTheSameNumber() throws Exception {
        token("SEED"); // the plug-in sets the token type and the seed's key table
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(1700000000000L);
        Calendar later = Calendar.getInstance();
        // Exactly one STEP_MILLIS after "at", so the last assertion requires that a shift of one
        // step changes the number.
        later.setTimeInMillis(1700000000000L + NumberGenerator.STEP_MILLIS);
        // The three generators below differ from this one only in password, seed or time, and each
        // pair is compared against this result.
        String number = new NumberGenerator(null, "pass1", "SEED", true, at, false, null, 1, null).generate();

        assertEquals(number, new NumberGenerator(null, "pass1", "SEED", true, at, false, null, 1, null).generate());
        assertNotEquals(number, new NumberGenerator(null, "pass2", "SEED", true, at, false, null, 1, null).generate());
        assertNotEquals(number, new NumberGenerator(null, "pass1", "SEED", true, later, false, null, 1, null).generate());
    }

    @Test
    public void passwordWhoseHashEndsInAReservedPairIsPrefixed() {
        // The plug-in is built directly, outside the harness, to call encodePassword on its own.
        MiriSoftToken plugin = new MiriSoftToken();
        // A password whose hash needs no prefix comes back unchanged.
        assertEquals("pass1", plugin.encodePassword("pass1"));
        // SHA-256 of "pass88" ends in "A0"; that of "0-pass88" does not.
        assertEquals("0-pass88", plugin.encodePassword("pass88"));
    }
}
