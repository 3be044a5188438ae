/*
 * Handles the reply to a wallpaper page request made for a ClockFragment. A 200 reply's JSON body
 * is sent as text under the "response" extra, in a broadcast on the fragment's wallpaperDataAction
 * that only this app's package receives. After any reply, and after a failure of a call that was
 * not canceled, the fragment's loader is hidden.
 */
package app.wallpaper.clock;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClockPageCallback implements Callback<JsonObject> {
    public final ClockFragment fragment;

    @Override // retrofit2.Callback
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // The fragment cancels its call when it is destroyed; then it has no views left to update.
        if (call.isCanceled()) {
            return;
        }
        call.cancel();
        this.fragment.showLoading(false);
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Any other status sends no broadcast, so the list stays as it was.
        if (response.code() == 200) {
            String json = String.valueOf(response.body());
            Intent intent = new Intent(this.fragment.wallpaperDataAction);
            intent.putExtra("response", json);
            Context context = this.fragment.getContext();
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
        this.fragment.showLoading(false);
    }

    public ClockPageCallback(ClockFragment fragment) {
        this.fragment = fragment;
    }
}
