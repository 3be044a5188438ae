// Stand-in for AppCompatDelegate (the type of m.b.c.k.r(), unnamed in the app); y(toolbar) is setSupportActionBar.
package m.b.c;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class l {
    private final Activity activity;

    public l(Activity activity) {
        this.activity = activity;
    }

    /** Makes the toolbar the activity's action bar: it shows the title and the options menu, whose taps reach onOptionsItemSelected. */
    public void y(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }
}
