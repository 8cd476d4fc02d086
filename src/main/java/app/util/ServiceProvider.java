package app.util;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the server address, http://203.0.113.10/ unless the system property pinup.server names
 * another, and the one Retrofit built on it.
 */
public final class ServiceProvider {
    public static Retrofit retrofit;

    public static String baseUrl() {
        return System.getProperty("pinup.server", "http://203.0.113.10/");
    }

    /**
     * Replies are handed to the main thread, as Retrofit does on a device.
     */
    public static synchronized <T> T get(Class<T> service) {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl())) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit.create(service);
    }
}
