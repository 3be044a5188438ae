/*
 * Handles the reply to a Quotes page request that QuotesWallpaperFragment.loadPage enqueues. A 200
 * reply's JSON body is broadcast as text on dataReceivedAction to this app only, and the
 * fragment's dataReceiver, registered for that action, parses it.
 */
package app.wallpaper.clock;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class QuotesWallpaperCallback implements Callback<JsonObject> {
    public final QuotesWallpaperFragment fragment;

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // The fragment cancels its call when it is destroyed; then it has no views left to update.
        if (call.isCanceled()) {
            return;
        }
        call.cancel();
        fragment.setPageLoading(false);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.code() == 200) {
            String resp = String.valueOf(response.body());

            Intent intent = new Intent(fragment.dataReceivedAction);
            intent.putExtra("response", resp);
            Context context = fragment.getContext();

            // Throws at once if the fragment has no context left, before the package name is read.
            Objects.requireNonNull(context);

            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }

        // Runs for every status code, so pageLoading is cleared and a later scroll or retry may
        // send another request.
        fragment.setPageLoading(false);
    }

    public QuotesWallpaperCallback(QuotesWallpaperFragment fragment) {

        this.fragment = fragment;
    }
}
