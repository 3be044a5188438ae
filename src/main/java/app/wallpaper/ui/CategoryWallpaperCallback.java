/*
 * Handles the category request's result. A 200 reply is rebroadcast as text under the screen's
 * response action, and the page loading indicator is hidden on every outcome, failure included.
 */
package app.wallpaper.ui;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.selravia.parallax.hd.livewallpaper.CategoryWallpaperActivity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryWallpaperCallback implements Callback<JsonObject> {
  public final CategoryWallpaperActivity activity;

  public CategoryWallpaperCallback(CategoryWallpaperActivity activity) {
    this.activity = activity;
  }

  @Override  // retrofit2.Callback
  public void onFailure(Call<JsonObject> call, Throwable t) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(t, "t");
    call.cancel();
    this.activity.showPageLoading(false);
  }

  @Override  // retrofit2.Callback
  public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(response, "response");
    // Only a 200 code broadcasts anything; any other code just hides the loading indicator.
    if(response.code() == 200) {
      // String.valueOf turns a missing body into the text "null" instead of throwing.
      String body = String.valueOf(response.body());
      Intent intent = new Intent(this.activity.responseAction);
      intent.putExtra("response", body);
      this.activity.sendBroadcast(intent);
    }
    this.activity.showPageLoading(false);
  }
}
