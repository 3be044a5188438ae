// Stand-in for androidx.appcompat.app.AppCompatActivity: the base of every activity, with its delegate and a menu inflater
// that reads app:showAsAction.
package androidx.appcompat.app;

import android.content.res.XmlResourceParser;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import org.xmlpull.v1.XmlPullParser;

public class AppCompatActivity extends FragmentActivity {
    /** A menu inflater that also applies app:showAsAction, which the framework inflater does not read. */
    @Override
    public MenuInflater getMenuInflater() {
        // A new inflater is made on each call, where AppCompat keeps one.
        return new MenuInflater(this) {
            @Override
            public void inflate(int menuRes, Menu menu) {
                super.inflate(menuRes, menu);
                try (XmlResourceParser parser = getResources().getXml(menuRes)) {
                    for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                        for (int k = 0; event == XmlPullParser.START_TAG && k < parser.getAttributeCount(); k++) {
                            MenuItem item = menu.findItem(parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0));
                            if (item != null && "showAsAction".equals(parser.getAttributeName(k))) {
                                String value = parser.getAttributeValue(k);
                                // The collapseActionView flag in app:showAsAction is dropped here,
                                // while the AppCompat inflater sets
                                // SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW for it.
                                item.setShowAsAction((value.contains("ifRoom") ? MenuItem.SHOW_AS_ACTION_IF_ROOM : 0)
                                        | (value.contains("always") ? MenuItem.SHOW_AS_ACTION_ALWAYS : 0)
                                        | (value.contains("withText") ? MenuItem.SHOW_AS_ACTION_WITH_TEXT : 0));
                            }
                        }
                    }
                } catch (Exception ex) {
                    throw new InflateException("Error inflating menu " + menuRes, ex);
                }
            }
        };
    }

    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this);
        }
        return delegate;
    }
}
