// Stand-in for the obfuscated Application base class (multidex's MultiDexApplication); nothing to install here.
package m.t;

import android.app.Application;

public class f_2 extends Application {
}
