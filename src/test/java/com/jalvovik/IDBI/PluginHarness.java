package com.jalvovik.IDBI;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;
import android.webkit.WebView;

import com.google.android.gms.security.ProviderInstaller;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.NativeToJsMessageQueue;
import org.apache.cordova.PluginResult;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the hybrid app (MFPApplication, IDBICordovaActivity through create/start/resume) on a
 * phone presented through Robolectric's shadows, and runs plug-in actions the way the web layer's
 * bridge does: through the activity's Cordova PluginManager, with replies read from the bridge's
 * native-to-JS queue. Its shadows are registered in robolectric.properties.
 */
public class PluginHarness {

    public static final long TIMEOUT_MS = 10000;

    /** One plug-in reply: PluginResult.Status ordinal, message as the bridge encodes it (JSON). */
    public static class Reply {
        public final int status;
        public final String message;
        public final String callbackId;
        public final boolean keepCallback;

        Reply(PluginResult result, String callbackId) {
            this.status = result.getStatus();
            this.message = result.getMessage();
            this.callbackId = callbackId;
            this.keepCallback = result.getKeepCallback();
        }

        public String toString() {
            return callbackId + " status=" + status + " " + message;
        }
    }

    public final ActivityController<IDBICordovaActivity> controller;
    public final IDBICordovaActivity activity;
    private final Map<String, List<Reply>> replies = new LinkedHashMap<>();
    private int nextCallbackId = 1;

    private PluginHarness(ActivityController<IDBICordovaActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /**
     * A real, unrooted phone: the runtime's http.agent, radio firmware, a release-keys build, an
     * ANDROID_ID, developer options off (the passbook's start presents this phone too).
     */
    public static void presentPhone() {
        presentPhone(RuntimeEnvironment.getApplication());
    }

    /** The same, for an application that is being created. */
    public static void presentPhone(Application app) {
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Pixel 6 Build/AP4A.250105.002)");
        ShadowBuild.setRadioVersion("g5300q-230927-231102-B-10987034");
        ShadowBuild.setTags("release-keys");
        ShadowBuild.setFingerprint("google/oriole/oriole:15/AP4A.250105.002/12701944:user/release-keys");
        for (String key : new String[]{Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, Settings.Global.ADB_ENABLED}) {
            Settings.Global.putInt(app.getContentResolver(), key, 0);
            Settings.Secure.putInt(app.getContentResolver(), key, 0);
        }
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e7b21d846");
    }

    /** That phone with Play services and the Play Store, the app signed, and the root-detection service bound. */
    public static void presentRealPhone() {
        presentPhone();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        PlayStore.updates = new FakeAppUpdateManager(app);
        // An installed app is signed.
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        Signature certificate = new Signature("30820122300d06092a864886f70d01010105000382010f00");
        shadowOf(signingInfo).setSignatures(new Signature[]{certificate});
        PackageInfo self = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        self.signingInfo = signingInfo;
        self.signatures = new Signature[]{certificate};
        // Robolectric runs no service on bindService: create the real root-detection service and
        // hand its binder to the binding, as the system would.
        RemoteService service = Robolectric.setupService(RemoteService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteService.class),
                service.onBind(new Intent(app, RemoteService.class)));
    }

    /** Presents a real phone and starts the app; returns once the main page is loaded (or the activity finished). */
    public static PluginHarness start() {
        presentRealPhone();
        return launch();
    }

    /**
     * Starts IDBICordovaActivity on the device as the test has presented it (Robolectric created
     * MFPApplication as com.ibm.TestMFPApplication, on the presented phone).
     */
    public static PluginHarness launch() {
        RecordingWebView.URLS.clear();
        ActivityController<IDBICordovaActivity> controller = Robolectric.buildActivity(IDBICordovaActivity.class).setup();
        final PluginHarness h = new PluginHarness(controller);
        h.waitFor(() -> h.activity.isFinishing() || h.mainPageUrl() != null);
        if (h.mainPageUrl() != null) {
            h.finishPageLoad(h.mainPageUrl());
        }
        return h;
    }

    /** The page the start loaded (not a javascript: URL), or null. */
    public String mainPageUrl() {
        for (String url : loadedUrls()) {
            if (!url.startsWith("javascript:") && !url.equals("about:blank")) {
                return url;
            }
        }
        return null;
    }

    /** What a WebView does once a page has loaded, and what the page's cordova.js does then: enable the bridge. */
    private void finishPageLoad(String url) {
        WebView webView = (WebView) appView().getView();
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        idle();
        queue().setBridgeMode(0);
    }

    /** Runs feature.action with argsJson (a JSON array) and returns its first reply, or null if none came. */
    public Reply exec(String feature, String action, String argsJson) {
        List<Reply> all = execAll(feature, action, argsJson, 1);
        return all.isEmpty() ? null : all.get(0);
    }

    /** Runs feature.action and waits for count replies of its callback (fewer if the time runs out). */
    public List<Reply> execAll(String feature, String action, String argsJson, int count) {
        final String callbackId = feature + nextCallbackId++;
        appView().getPluginManager().exec(feature, action, callbackId, argsJson);
        waitFor(() -> replies(callbackId).size() >= count);
        return replies(callbackId);
    }

    /** Every reply received so far for the callback. */
    public List<Reply> replies(String callbackId) {
        drain();
        List<Reply> list = replies.get(callbackId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** URLs the web view was asked to load, javascript: URLs included, in order. */
    public List<String> loadedUrls() {
        synchronized (RecordingWebView.URLS) {
            return new ArrayList<>(RecordingWebView.URLS);
        }
    }

    /** Runs what is due on the main thread. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until done holds, giving background threads time, at most TIMEOUT_MS. */
    public boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The activity's Cordova web view (CordovaActivity.appView). */
    public CordovaWebView appView() {
        try {
            Field f = CordovaActivity.class.getDeclaredField("appView");
            f.setAccessible(true);
            return (CordovaWebView) f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private NativeToJsMessageQueue queue() {
        try {
            Field f = CordovaWebViewImpl.class.getDeclaredField("nativeToJsMessageQueue");
            f.setAccessible(true);
            return (NativeToJsMessageQueue) f.get(appView());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes the plug-in results waiting in the bridge's queue, as the page's bridge would. */
    private void drain() {
        NativeToJsMessageQueue queue = queue();
        try {
            Field f = NativeToJsMessageQueue.class.getDeclaredField("queue");
            f.setAccessible(true);
            List<Object> taken;
            synchronized (queue) {
                LinkedList<?> messages = (LinkedList<?>) f.get(queue);
                taken = new ArrayList<>(messages);
                messages.clear();
            }
            for (Object message : taken) {
                Field result = message.getClass().getDeclaredField("pluginResult");
                Field id = message.getClass().getDeclaredField("jsPayloadOrCallbackId");
                result.setAccessible(true);
                id.setAccessible(true);
                if (result.get(message) != null) {
                    String callbackId = (String) id.get(message);
                    replies.computeIfAbsent(callbackId, k -> new ArrayList<>())
                            .add(new Reply((PluginResult) result.get(message), callbackId));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Records every URL a WebView is asked to load (Robolectric's own shadow keeps only the last). */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        static final List<String> URLS = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected void loadUrl(String url) {
            URLS.add(url);
            super.loadUrl(url);
        }
    }

    /**
     * Stands in for Google Play services' security-provider update, which can't run outside a real
     * device: it answers like the service, installed when Play services is on the phone, failed
     * (SERVICE_MISSING) when not, on the main thread.
     */
    @Implements(ProviderInstaller.class)
    public static class PlayServicesProviderInstaller {
        @Implementation
        public static void installIfNeededAsync(final Context context, final ProviderInstaller.ProviderInstallListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
                    listener.onProviderInstalled();
                } catch (Exception e) {
                    listener.onProviderInstallFailed(1, null);
                }
            });
        }
    }

    /**
     * Stands in for the Play Store app's update service, which this phone lacks: Play's own
     * FakeAppUpdateManager, answering "no update available" until a test sets an update on it.
     */
    @Implements(AppUpdateManagerFactory.class)
    public static class PlayStore {
        public static FakeAppUpdateManager updates;

        @Implementation
        public static AppUpdateManager create(Context context) {
            return updates;
        }
    }

    /** The phone's WebView provider for service workers, which Robolectric lacks; it keeps the client it is given. */
    @Implements(ServiceWorkerController.class)
    public static class WebViewServiceWorkers {
        static ServiceWorkerClient client;

        @Implementation
        protected static ServiceWorkerController getInstance() {
            return new ServiceWorkerController() {
                public ServiceWorkerWebSettings getServiceWorkerWebSettings() {
                    return null;
                }

                public void setServiceWorkerClient(ServiceWorkerClient serviceWorkerClient) {
                    client = serviceWorkerClient;
                }
            };
        }
    }
}
