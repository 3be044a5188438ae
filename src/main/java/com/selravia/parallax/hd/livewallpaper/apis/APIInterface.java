/*
 * Declares a Retrofit service with three POST calls, each returning the raw JSON response as a
 * Gson JsonObject; the first two send their options map as URL query parameters.
 */
package com.selravia.parallax.hd.livewallpaper.apis;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface APIInterface {

    @POST("wallpapersV2.php")
    Call<JsonObject> getWallpapers(@QueryMap Map<String, String> options);
    @POST("get_categories.php")
    Call<JsonObject> getCategories(@QueryMap Map<String, String> options);

    /**
     * The package name goes in a form-encoded request body field rather than in the query string.
     */
    @FormUrlEncoded
    @POST("9696857412V2.php")
    Call<JsonObject> getSettings(@Field("packageName") String packageName);
}
