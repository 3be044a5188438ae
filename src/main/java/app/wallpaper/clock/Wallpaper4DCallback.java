package app.wallpaper.clock;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands successful Retrofit responses for 4D wallpapers to the fragment, and clears its page
 * spinner after every outcome but the fragment's own cancel.
 */
public final class Wallpaper4DCallback implements Callback<JsonObject> {
    public final Wallpaper4DFragment fragment;

    public Wallpaper4DCallback(Wallpaper4DFragment wallpaper4DFragment) {
        this.fragment = wallpaper4DFragment;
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
            Intent intent = new Intent(this.fragment.broadcastAction);
            intent.putExtra("response", String.valueOf(response.body()));
            Context context = this.fragment.getContext();
            intent.setPackage(context.getPackageName());
            // Calls the receiver directly instead of broadcasting, so delivery does not depend on
            // registration. Non-200 responses only clear the spinner below.
            this.fragment.responseReceiver.onReceive(context, intent);
        }
        this.fragment.showPageLoading(false);
    }
}
