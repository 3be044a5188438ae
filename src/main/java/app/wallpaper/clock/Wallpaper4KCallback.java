package app.wallpaper.clock;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes successful Retrofit responses to Wallpaper4KFragment as a broadcast.
 */
public final class Wallpaper4KCallback implements Callback<JsonObject> {
    public final Wallpaper4KFragment fragment;

    public Wallpaper4KCallback(Wallpaper4KFragment fragment) {
        this.fragment = fragment;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // The fragment cancels its call when it is destroyed; then it has no views left to update.
        if (call.isCanceled()) {
            return;
        }
        call.cancel();
        this.fragment.showPageLoading(false);
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.code() == 200) {
            // Hand the raw JSON to the fragment's receiver for parsing
            Intent intent = new Intent(this.fragment.dataAction);
            intent.putExtra("response", String.valueOf(response.body()));
            Context context = this.fragment.getContext();
            // Limits delivery to this app's own receivers.
            intent.setPackage(context.getPackageName());
            // Unlike Wallpaper4DCallback, this is a real broadcast, so the fragment's receiver
            // must be registered for it to arrive.
            context.sendBroadcast(intent);
        }
        this.fragment.showPageLoading(false);
    }
}
