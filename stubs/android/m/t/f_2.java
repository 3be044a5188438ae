package m.t;

import android.app.Application;

// Stand-in for the obfuscated Application base class (multidex's MultiDexApplication); nothing to install here.
public class f_2 extends Application {
}
