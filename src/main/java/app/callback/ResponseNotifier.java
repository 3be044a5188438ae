package app.callback;

import java.io.IOException;

import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.DefaultCallAdapterFactory$ExecutorCallbackCall$1;
import retrofit2.Response;

/**
 * Runnable that delivers a stored Retrofit response to the callback, unless the delegate call has
 * been canceled.
 */
public final class ResponseNotifier implements Runnable {

    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 owner;

    public final Callback callback;

    public final Response response;

    public ResponseNotifier(
            DefaultCallAdapterFactory$ExecutorCallbackCall$1 owner,
            Callback callback,
            Response response) {
        this.owner = owner;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        DefaultCallAdapterFactory$ExecutorCallbackCall$1 owner = this.owner;
        Callback callback = this.callback;
        Response response = this.response;
        {
            DefaultCallAdapterFactory.ExecutorCallbackCall executorCallbackCall =
                owner.this$0;
            // Cancellation is checked when run executes, not when the notifier is built, so a call
            // canceled in the meantime still gets a failure and never the response.
            boolean isCanceled = executorCallbackCall.delegate.isCanceled();
            DefaultCallAdapterFactory.ExecutorCallbackCall executorCallbackCall2 =
                owner.this$0;

            if (isCanceled) {
                // A canceled call reports a failure instead of the response
                callback.onFailure(executorCallbackCall2, new IOException("Canceled"));
            } else {
                callback.onResponse(executorCallbackCall2, response);
            }
        }
    }

}
