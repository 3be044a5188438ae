package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.selravia.parallax.hd.livewallpaper.R;

import app.ads.InterstitialTask;
import app.ads.PendingAdCallback;
import app.state.AppState;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

/**
 * Spinner that only the timer closes. After the loadingDialogDelay preference (1000 ms by
 * default), it dismisses itself and hands off to InterstitialTask.
 */
public final class AdLoadingDialog extends Dialog {
    public final Timer timer;
    public OnLoadedListener listener;

    public interface OnLoadedListener {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_show_ads);
        Window window = this.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        // Pivots at 0.5 relative to self turn the image about its own centre. Ten repeats give 11
        // runs of 500 ms, 5.5 s in all, and fillAfter then holds it at -90 degrees.
        RotateAnimation animation = new RotateAnimation(0.0F, -90.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(500L);
        animation.setFillAfter(true);
        animation.setRepeatCount(10);
        this.findViewById(R.id.iv_loading).startAnimation(animation);
        // After the delay, close the dialog and try to show the interstitial on the UI thread
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AdLoadingDialog.this.dismiss();
                // The task runs once, so its timer thread ends with it.
                AdLoadingDialog.this.timer.cancel();
                // This runs on the Timer thread. The listener must be a PendingAdCallback and its
                // context an Activity, or these casts throw ClassCastException.
                PendingAdCallback callback = (PendingAdCallback) AdLoadingDialog.this.listener;
                ((Activity) callback.context).runOnUiThread(new InterstitialTask(callback.manager, callback.adKey, callback.listener));
            }
        }, AppState.getAppPreference().preferences.getLong("loadingDialogDelay", 1000L));
    }

    public AdLoadingDialog(Context context, OnLoadedListener listener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.listener = listener;
        this.timer = new Timer();
    }
}
