package com.lorvedex.ledboard.leddigital.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The ads-id API. Base URL: system property ads.api.url (default http://localhost:8089/); runs serve
 * stubs/ads_api.json (README.md).
 */
public interface ApiService {
    ApiService apiService = new Retrofit.Builder()
            .baseUrl(System.getProperty("ads.api.url", "http://localhost:8089/"))
            .addConverterFactory(GsonConverterFactory.create())
            // Answers on the UI thread, as Retrofit does on a device (also under a JVM host).
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .build()
            .create(ApiService.class);

    @GET("ads_api.json")
    Call<List<AdsModel>> callAdsSplash();
}
