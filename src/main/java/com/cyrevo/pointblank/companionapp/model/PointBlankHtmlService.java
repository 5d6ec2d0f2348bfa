/*
 * Builds a Retrofit client for the game's website and forwards both PointBlankHtmlModel calls to
 * its proxy, returning raw response bodies. The baseURL field initializer runs before the instance
 * initializer that reads it, so the two must keep their textual order.
 */
package com.cyrevo.pointblank.companionapp.model;

import retrofit2.Call;
import retrofit2.Retrofit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class PointBlankHtmlService implements PointBlankHtmlModel {

    private final String httpLog;
    /**
     * Taken from the pointblank.web.url system property when it is set, and read only once, at
     * construction.
     */
    private String baseURL = System.getProperty("pointblank.web.url", "https://www.service.example/");
    private PointBlankHtmlModel pointBlankHtmlModel;

    {
        this.httpLog = "POINT_BLANK_HTML";

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();

        // No converter factory is added, which works only because Retrofit's built-in converters
        // handle ResponseBody return types.
        this.pointBlankHtmlModel = new Retrofit.Builder()
                .baseUrl(this.baseURL)
                .client(client)
                // The presenters touch views in these callbacks; Retrofit posts to the main thread
                // by itself only where it detects Dalvik.
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build()
                .create(PointBlankHtmlModel.class);
    }

    @Override
    public Call<ResponseBody> getHtmlSourceNewsView(int idx) {
        return pointBlankHtmlModel.getHtmlSourceNewsView(idx);
    }

    @Override
    public Call<ResponseBody> getHtmlYoutubeVideoId() {
        return pointBlankHtmlModel.getHtmlYoutubeVideoId();
    }
}
