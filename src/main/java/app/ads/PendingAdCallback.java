/*
 * Carries the manager, context, ad key and listener that AdLoadingDialog's timer reads to post an
 * InterstitialTask. The context must be an Activity for that step.
 */
package app.ads;

import android.content.Context;

import app.dialogs.AdLoadingDialog;

public final class PendingAdCallback implements AdLoadingDialog.OnLoadedListener {
    public final AdManager manager;
    public final Context context;
    public final String adKey;
    public final AdManager.OnAdClosedListener listener;

    public PendingAdCallback(AdManager manager, Context context, String adKey, AdManager.OnAdClosedListener listener) {
        this.manager = manager;
        this.context = context;
        this.adKey = adKey;
        this.listener = listener;
    }
}
