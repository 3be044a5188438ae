// Stand-in for androidx.appcompat.app.AppCompatDelegate: setSupportActionBar puts the toolbar in the action bar's place.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatDelegate {
    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /** Makes the toolbar the activity's action bar: it shows the title and the options menu, whose taps reach onOptionsItemSelected. */
    public void setSupportActionBar(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }
}
