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
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;

import com.jalvovik.IDBI.PluginHarness;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/** What the file and image plug-ins' tests share: a media store, images, and the next started screen. */
public final class FilesTestKit {

    /** The device's media store: each inserted row is a file the resolver can write and read. */
    public static class MediaStoreProvider extends ContentProvider {
        public final Map<Uri, File> files = new HashMap<>();

        public static MediaStoreProvider install() {
            return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        }

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            Uri row = ContentUris.withAppendedId(uri, files.size() + 1);
            files.put(row, new File(getContext().getCacheDir(), "media" + files.size()));
            return row;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            if (!files.containsKey(uri)) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(files.get(uri), ParcelFileDescriptor.parseMode(mode));
        }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 1; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public String getType(Uri uri) { return "image/*"; }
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
