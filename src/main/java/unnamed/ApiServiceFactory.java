package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the PSP client. The server address is the system property cysazo.psp.url (the code
 * names no host); answers are handed on the main thread, as on a device.
 */
public class ApiServiceFactory {
    public final Gson gson = new Gson();

    public static String baseUrl() {
        return System.getProperty("cysazo.psp.url", "http://localhost/");
    }

    public MandateApi createApi() {
        return createApiWithTimeouts(30, 30, 30);
    }

    public MandateApi createApiWithTimeouts(int connectSeconds, int readSeconds, int writeSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(connectSeconds, TimeUnit.SECONDS)
                .readTimeout(readSeconds, TimeUnit.SECONDS)
                .writeTimeout(writeSeconds, TimeUnit.SECONDS)
                .build();
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(MandateApi.class);
    }

    /** The request token header: the request time, yyyyMMddHHmmss. */
    public String getHeaderToken() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
