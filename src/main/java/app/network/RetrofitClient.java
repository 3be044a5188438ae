package app.network;

import java.util.concurrent.TimeUnit;

import app.state.AppState;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the most recently built Retrofit instance. Each call to createRetrofit replaces
 * it.
 */
public final class RetrofitClient {
    public static Retrofit retrofit;

    public static final ServiceFactory Companion = new ServiceFactory(null);

    public final static class ServiceFactory {
        public ServiceFactory(DefaultConstructorMarker marker) {
        }

        /**
         * Bit 0 of defaultsMask set means baseUrl was left out: the base URL is then the system
         * property wallpaper.api.url, by default the fixed one. With bit 0 clear the given baseUrl
         * is used.
         */
        public static Retrofit createRetrofit(ServiceFactory serviceFactory, String baseUrl, int defaultsMask) {
            String url;
            if ((defaultsMask & 1) != 0) {
                // reading these initialises AppState
                AppState appState = AppState.INSTANCE;
                boolean isReady = AppState.isReady;
                url = System.getProperty("wallpaper.api.url", "https://api.wallpapers.example/managerStudio/Api/");
            } else {
                url = baseUrl;
            }
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The builder turns these three values into milliseconds: 60000, 30000 and 15000.
            builder.connectTimeout(1L, TimeUnit.MINUTES);
            builder.readTimeout(30L, TimeUnit.SECONDS);
            builder.writeTimeout(15L, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();
            Retrofit created = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
            // The instance is stored before it is returned, so the static field and the caller
            // hold the same object.
            RetrofitClient.retrofit = created;
            return created;
        }
    }
}
