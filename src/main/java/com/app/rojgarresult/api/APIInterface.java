/*
 * Retrofit service with one form-encoded POST to app/Api.php that sends only an action field and
 * parses the reply as AdMobData.
 */
package com.app.rojgarresult.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {
    @FormUrlEncoded
    @POST("app/Api.php")
    Call<AdMobData> getAdMobValues(@Field("action") String action);
}
