package app.callback;

import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory$ExecutorCallbackCall$1;

/**
 * Runnable that hands a stored failure to the callback, using the owner's enclosing call as the
 * call argument.
 */
public final class FailureNotifier implements Runnable {

    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 owner;

    public final Callback callback;

    public final Throwable failure;

    public FailureNotifier(
            DefaultCallAdapterFactory$ExecutorCallbackCall$1 owner,
            Callback callback,
            Throwable failure) {
        this.owner = owner;
        this.callback = callback;
        this.failure = failure;
    }

    @Override
    public final void run() {
        DefaultCallAdapterFactory$ExecutorCallbackCall$1 owner = this.owner;
        Callback callback = this.callback;
        Throwable failure = this.failure;
        // The failure is passed on unchanged and without checking whether the call was canceled.
        callback.onFailure(owner.this$0, failure);
    }

}
