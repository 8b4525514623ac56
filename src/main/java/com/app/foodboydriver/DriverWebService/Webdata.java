package com.app.foodboydriver.DriverWebService;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.foodboydriver.DotsProgressBar.DDProgressBarDialog;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the backend and of the distance service; their callbacks run on the
 * main thread. The server's address is the setting "api.base.url" (a system property), by default
 * this machine on port 8080.
 */
public class Webdata {

    public static final String BASE_URL_SETTING = "api.base.url";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static String getBaseUrl() {
        return System.getProperty(BASE_URL_SETTING, "http://localhost:8080/");
    }

    public static Retrofit getRetrofit() {
        return build(CLIENT);
    }

    /**
     * A client that sends the driver's token in the Authorization header of every call.
     */
    public static Retrofit getRetrofit(String token) {
        return build(CLIENT.newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "" + token).build()))
                .build());
    }

    /**
     * The distance matrix service, served under maps/api/ of the same address.
     */
    public static Retrofit getDistanceMatrixRetrofit() {
        return getRetrofit();
    }

    public static DDProgressBarDialog getProgressBarDialog(Context context) {
        return new DDProgressBarDialog(context);
    }

    private static Retrofit build(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
