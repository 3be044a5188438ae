/*
 * Receives the result of the categories request that HomeFragment.fetchCategories enqueues, and
 * hands a successful body back to that fragment as an in-app broadcast on its categoryDataAction.
 * The fragment's categoryDataReceiver turns that broadcast into lists. A failed call is only
 * cancelled.
 */
package app.wallpaper.clock;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoriesCallback implements Callback<JsonObject> {
    public final HomeFragment fragment;

    public CategoriesCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        call.cancel();
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.code() == 200) {
            // String.valueOf turns a null body into the text "null". Other status codes send
            // nothing.
            String json = String.valueOf(response.body());

            Intent intent = new Intent(fragment.categoryDataAction);
            intent.putExtra("response", json);

            Context context = fragment.getContext();
            // A fragment that has been left is detached and has no context; its answer is dropped.
            if (context == null) {
                return;
            }
            // Limiting the intent to this app's package keeps it away from other apps; the
            // receiver is also registered as not exported.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
