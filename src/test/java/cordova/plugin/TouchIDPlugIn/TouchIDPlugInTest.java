/*
 * Tests the TouchIDPlugIn actions isTouchIDAvaialable, isTouchID and closeDialog, with
 * Robolectric's ShadowFingerprintManager acting as the sensor. start registers SoftwareKeyStore
 * under the name "AndroidKeyStore" so key lookups under that name resolve on the JVM, resets the
 * plug-in's static securityComponents and starts a fresh harness. isTouchID calls that wait for a
 * finger go straight to the plugin manager with a callback id such as "t1". h.idle runs the queued
 * work, and h.replies collects what each id received. SoftwareKeyStore's Generator and Store share
 * one static map of keys by alias.
 */
package cordova.plugin.TouchIDPlugIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;

import com.jalvovik.IDBI.PluginHarness;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.spec.SecretKeySpec;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
public class TouchIDPlugInTest {
    private PluginHarness h;
    private ShadowFingerprintManager sensor;

    @Before
    public void start() {
        // Security.addProvider returns -1 and changes nothing when a provider with this name is
        // already installed. The first instance therefore stays registered for the whole run, and
        // keys persist anyway through the static map.
        Security.addProvider(new SoftwareKeyStore());
        // The plug-in keeps its components (and dialog) for the process; each test has a new activity.
        TouchIDPlugIn.securityComponents = null;
        h = PluginHarness.start();
        // The shadow behind the activity's FingerprintManager. Detected hardware is the baseline
        // for every test, and only the availability test turns it off.
        sensor = Shadow.extract(h.activity.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
    }

    @Test
    public void availabilityFollowsTheSensor() {
        // Availability answers the JSON string "y" while the shadow reports hardware.
        assertEquals("\"y\"", h.exec("TouchIDPlugIn", "isTouchIDAvaialable", "[]").message);
        sensor.setIsHardwareDetected(false);
        PluginHarness.Reply r = h.exec("TouchIDPlugIn", "isTouchIDAvaialable", "[]");
        assertEquals(9, r.status);
        assertEquals("\"n\"", r.message);
    }

    @Test
    public void matchingFingerAnswersYesAndClosesTheDialog() {
        sensor.setDefaultFingerprints(1);
        // Calling the plugin manager with an explicit callback id, instead of h.exec, lets the
        // test act while the request is still waiting and read its reply later with h.replies.
        h.appView().getPluginManager().exec("TouchIDPlugIn", "isTouchID", "t1", "[]");
        h.idle();
        // dialog is a static field of the plug-in, and isAdded shows the fragment was shown after
        // idling.
        assertTrue(TouchIDPlugIn.dialog.isAdded());

        sensor.authenticationSucceeds();
        h.idle();

        List<PluginHarness.Reply> replies = h.replies("t1");
        // Exactly one reply for t1, so a success is answered once.
        assertEquals(1, replies.size());
        assertEquals(1, replies.get(0).status);
        assertEquals("\"y\"", replies.get(0).message);
        // Because closeDialog finds no dialog, a successful match must already have closed it.
        assertEquals("\"Dialog not found\"", h.exec("TouchIDPlugIn", "closeDialog", "[]").message);
    }

    @Test
    public void unrecognisedFingerThenAnErrorEachAnswerNo() {
        sensor.setDefaultFingerprints(1);
        h.appView().getPluginManager().exec("TouchIDPlugIn", "isTouchID", "t1", "[]");
        h.idle();
        // A non-matching finger is reported through the shadow. After idling, t1 has its answer,
        // which the loop below checks.
        sensor.authenticationFails();
        h.idle();
        // The dialog stays open with the reason until the page closes it.
        assertEquals("\"Closed\"", h.exec("TouchIDPlugIn", "closeDialog", "[]").message);
        // A second request under a new id, t2, to test the error path separately from the
        // mismatch.
        h.appView().getPluginManager().exec("TouchIDPlugIn", "isTouchID", "t2", "[]");
        h.idle();
        // The lockout error is delivered by calling the shown dialog's authenticator directly.
        TouchIDPlugIn.dialog.authenticator.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "Too many attempts");
        h.idle();

        // Each id must have exactly one reply with status 9 and "n", so neither failure answered
        // twice and neither was left waiting.
        for (String id : new String[]{"t1", "t2"}) {
            List<PluginHarness.Reply> replies = h.replies(id);
            assertEquals(1, replies.size());
            assertEquals(9, replies.get(0).status);
            assertEquals("\"n\"", replies.get(0).message);
        }
    }

    @Test
    public void closeDialogClosesTheShownDialog() {
        sensor.setDefaultFingerprints(1);
        h.appView().getPluginManager().exec("TouchIDPlugIn", "isTouchID", "t1", "[]");
        h.idle();

        PluginHarness.Reply r = h.exec("TouchIDPlugIn", "closeDialog", "[]");

        // closeDialog answers at once with status 1 and "Closed".
        assertEquals(1, r.status);
        assertEquals("\"Closed\"", r.message);
        // The dialog is only gone from the fragment manager after the harness runs the queued
        // work.
        h.idle();
        assertFalse(TouchIDPlugIn.dialog.isAdded());
    }

    @Test
    public void noEnrolledFingerprintAnswersNoWithAMessage() {
        // With no enrolled fingerprints, isTouchID answers synchronously, so plain h.exec is
        // enough here.
        sensor.setHasEnrolledFingerprints(false);
        PluginHarness.Reply r = h.exec("TouchIDPlugIn", "isTouchID", "[]");
        assertEquals(9, r.status);
        assertEquals("\"n\"", r.message);
        // The toast text must be the app's fingerprint_not_registered string, resolved through the
        // activity so it matches the test's locale.
        assertEquals(h.activity.getString(com.jalvovik.IDBI.R.string.fingerprint_not_registered),
            ShadowToast.getTextOfLatestToast());
    }

    /** The Android Key Store's part for a phone without one: AES keys kept in memory. */
    public static class SoftwareKeyStore extends Provider {
        /**
         * Keys by keystore alias, shared by Generator and Store and kept for the whole process.
         * Generating again under an alias replaces the earlier key.
         */
        static final Map<String, Key> KEYS = new HashMap<>();

        public SoftwareKeyStore() {
            // Registering under the name "AndroidKeyStore" makes KeyStore and AES KeyGenerator
            // lookups with that provider name resolve to Store and Generator.
            super("AndroidKeyStore", "1", "software key store");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static class Generator extends KeyGeneratorSpi {
            /**
             * Set only by the parameter-spec init. After either of the other inits it stays null,
             * and the key is then stored under a null alias, which HashMap allows.
             */
            String alias;
            protected void engineInit(SecureRandom random) { }
            protected void engineInit(int keysize, SecureRandom random) { }
            protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
                // Any spec that is not a KeyGenParameterSpec throws ClassCastException here.
                alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
            }
            protected SecretKey engineGenerateKey() {
                // Always produces a 32-byte AES key from fresh random bytes, whatever key size was
                // requested.
                byte[] bytes = new byte[32];
                new SecureRandom().nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                KEYS.put(alias, key);
                return key;
            }
        }

        public static class Store extends KeyStoreSpi {
            /**
             * Only key lookup is backed by the map. The other operations store nothing and answer
             * null, false or 0, so engineContainsAlias is false even for an alias whose key
             * exists.
             */
            public Key engineGetKey(String a, char[] p) { return KEYS.get(a); }
            /**
             * The stream and password are ignored, so load(null) succeeds and leaves the shared
             * keys in place.
             */
            public void engineLoad(InputStream in, char[] p) { }
            public void engineStore(OutputStream out, char[] p) { }
            public Certificate[] engineGetCertificateChain(String a) { return null; }
            public Certificate engineGetCertificate(String a) { return null; }
            public Date engineGetCreationDate(String a) { return null; }
            public void engineSetKeyEntry(String a, Key k, char[] p, Certificate[] c) { }
            public void engineSetKeyEntry(String a, byte[] k, Certificate[] c) { }
            public void engineSetCertificateEntry(String a, Certificate c) { }
            public void engineDeleteEntry(String a) { }
            public Enumeration<String> engineAliases() { return null; }
            public boolean engineContainsAlias(String a) { return false; }
            public int engineSize() { return 0; }
            public boolean engineIsKeyEntry(String a) { return false; }
            public boolean engineIsCertificateEntry(String a) { return false; }
            public String engineGetCertificateAlias(Certificate c) { return null; }
        }
    }
}
