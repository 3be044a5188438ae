package com.selravia.parallax.hd.livewallpaper.apis;

import f.f.d.q_2;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface APIInterface {

    /**
     * Query options go into the URL even on POST; only getSettings sends a form-encoded body.
     */
    @POST("wallpapersV2.php")
    Call<q_2> getWallpapers(@QueryMap Map<String, String> options);
    @POST("get_categories.php")
    Call<q_2> getCategories(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("9696857412V2.php")
    Call<q_2> getSettings(@Field("packageName") String packagename);
}
