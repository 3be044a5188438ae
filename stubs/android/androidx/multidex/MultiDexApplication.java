// Stand-in for androidx.multidex.MultiDexApplication, the application base class; nothing to install here.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
