package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Stand-in for the client of the vendor device-information SDK behind RSAPlugin (not to be had
 * from any registry). It gathers the device's details from Android's own APIs and hands them back
 * as JSON on the main thread: build, display, locale, time zone, Android ID, the network operator
 * and, when location permission is held, the freshest last-known fix no older than
 * Max-location-age-key minutes and no coarser than Max-accuracy-key metres; a timestamp when
 * Add-timestamp-key is 1. The other configuration keys are kept but change nothing here.
 */
public class DeviceInfoClient {

    private static DeviceInfoClient instance;

    private final Context context;
    private Properties configuration = new Properties();

    private DeviceInfoClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceInfoClient getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoClient(context);
        }
        return instance;
    }

    public void reset() {
        configuration = new Properties();
    }

    public void setConfiguration(Properties properties) {
        configuration = properties == null ? new Properties() : properties;
    }

    public void requestDeviceInfo(final DeviceInfoCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        try {
            final DeviceInfo info = new DeviceInfo(collect().toString());
            main.post(() -> callback.onSuccess(info));
        } catch (final Exception e) {
            main.post(() -> callback.onFailure(e));
        }
    }

    private JSONObject collect() throws Exception {
        JSONObject json = new JSONObject();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        json.put("HardwareID", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        json.put("DeviceModel", Build.MODEL);
        json.put("DeviceName", Build.DEVICE);
        json.put("Manufacturer", Build.MANUFACTURER);
        json.put("DeviceSystemName", "Android");
        json.put("DeviceSystemVersion", Build.VERSION.RELEASE);
        json.put("SDKLevel", Build.VERSION.SDK_INT);
        json.put("ScreenSize", metrics.widthPixels + "x" + metrics.heightPixels);
        json.put("Languages", Locale.getDefault().toLanguageTag());
        json.put("TimeZone", TimeZone.getDefault().getID());
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            json.put("PhoneCarrierName", telephony.getNetworkOperatorName());
            json.put("NetworkOperator", telephony.getNetworkOperator());
        }
        if ("1".equals(configuration.getProperty("Add-timestamp-key"))) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            json.put("TIMESTAMP", format.format(new Date()));
        }
        Location location = lastLocation();
        if (location != null) {
            JSONObject fix = new JSONObject();
            fix.put("Latitude", location.getLatitude());
            fix.put("Longitude", location.getLongitude());
            fix.put("HorizontalAccuracy", location.getAccuracy());
            fix.put("Timestamp", location.getTime());
            json.put("GeoLocationInfo", new JSONArray().put(fix));
        }
        return json;
    }

    @SuppressLint("MissingPermission")
    private Location lastLocation() {
        if (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        long maxAgeMs = Long.parseLong(configuration.getProperty("Max-location-age-key", "2")) * 60_000L;
        float maxAccuracy = Float.parseFloat(configuration.getProperty("Max-accuracy-key", "50"));
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && System.currentTimeMillis() - l.getTime() <= maxAgeMs && l.getAccuracy() <= maxAccuracy
                    && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        return best;
    }
}
