// Stand-in for androidx LocalBroadcastManager: the app only unregisters from it and nothing registers with it,
// so unregistering a receiver finds nothing to remove.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;

public class LocalBroadcastManager {
    private static final LocalBroadcastManager instance = new LocalBroadcastManager();

    public static LocalBroadcastManager getInstance(Context context) {
        return instance;
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
    }
}
