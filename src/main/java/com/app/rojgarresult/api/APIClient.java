/*
 * Builds the app's single Retrofit client lazily and returns the same instance on every later
 * call.
 */
package com.app.rojgarresult.api;

import com.app.rojgarresult.adapter.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance, for Constants.BASE_URL_RETRO with Gson.
 */
public class APIClient {
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        // Built on the first call. synchronized ensures that concurrent first calls still create
        // only one instance.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL_RETRO)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
