/*
 * Handles the reply to a live wallpaper list request made for a LiveWallpaperFragment. A 200
 * reply's JSON body is sent as text under the "response" extra, in a broadcast on the fragment's
 * responseAction that only this app's package receives. Every reply, and every failure of a call
 * that was not canceled, ends with setPageLoading(false).
 */
package app.wallpaper.clock;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LiveWallpaperListCallback implements Callback<JsonObject> {

    public final LiveWallpaperFragment fragment;

    public LiveWallpaperListCallback(LiveWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
        // The fragment cancels its call when it is destroyed; then it has no views left to update.
        if (call.isCanceled()) {
            return;
        }
        call.cancel();
        fragment.setPageLoading(false);
    }

    @Override
    public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
        // Non-200 replies broadcast nothing; the loader is still hidden below.
        if (response.code() == 200) {
            String responsedata = String.valueOf(response.body());
            Context context = fragment.getContext();
            Intent intent = new Intent(fragment.responseAction);
            intent.setPackage(context.getPackageName());
            intent.putExtra("response", responsedata);
            context.sendBroadcast(intent);
        }
        fragment.setPageLoading(false);
    }
}
