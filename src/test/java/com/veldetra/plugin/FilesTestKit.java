package com.veldetra.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.jalvovik.IDBI.PluginHarness;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** What the file and image plug-ins' tests share: the start, a media store, images, the next started screen. */
public final class FilesTestKit {

    /**
     * Starts the app on a phone whose shared folders (Pictures) lie under its external storage,
     * as on a device (Robolectric keeps them apart), with no file-provider roots cached from an
     * earlier test.
     */
    public static PluginHarness start() throws Exception {
        PluginHarness h = PluginHarness.start();
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        return h;
    }

    /** The device's media store: each inserted row is a file the resolver writes and reads. */
    public static class MediaStoreProvider extends ContentProvider {
        public final Map<Uri, File> files = new HashMap<>();

        public static MediaStoreProvider install() {
            return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        }

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            Uri row = ContentUris.withAppendedId(uri, files.size() + 1);
            File file = new File(getContext().getCacheDir(), "media" + files.size());
            files.put(row, file);
            ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
            resolver.registerOutputStreamSupplier(row, () -> open(() -> new FileOutputStream(file)));
            resolver.registerInputStreamSupplier(row, () -> open(() -> new FileInputStream(file)));
            return row;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            throw new FileNotFoundException(uri.toString());
        }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 1; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public String getType(Uri uri) { return "image/*"; }

        private static <T> T open(Callable<T> stream) {
            try {
                return stream.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A w x h red PNG as Base64. */
    public static String pngBase64(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Builds and sets going the screen the app started last, checking it is of the given class. */
    public static <T extends Activity> T startNext(PluginHarness h, Class<T> type) {
        Intent intent = shadowOf(h.activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        h.idle();
        return screen;
    }

    /** The first reply to callbackId, waiting for it. */
    public static PluginHarness.Reply reply(PluginHarness h, String callbackId) {
        h.waitFor(() -> !h.replies(callbackId).isEmpty());
        return h.replies(callbackId).get(0);
    }
}
