// Stand-in for androidx ActionBarDrawerToggle (m.b.c.c): the toolbar's navigation button opens and closes the start drawer.
package m.b.c;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import m.b.e.a.d;

public class c implements DrawerLayout.DrawerListener {
    /** Puts the indicator on the toolbar's navigation button. */
    public final ToolbarDelegate a;
    public final DrawerLayout b;
    /** The hamburger/arrow indicator. */
    public final d c;
    /** Whether the drawer indicator is shown. */
    public boolean e = true;
    /** Content descriptions for "open drawer" and "close drawer". */
    public final int f;
    public final int g;
    /** Set once the "navigation icon not visible" warning was logged. */
    public boolean h;

    public c(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        a = new ToolbarDelegate(toolbar);
        b = drawerLayout;
        c = new d(toolbar.getContext());
        f = openDrawerContentDescRes;
        g = closeDrawerContentDescRes;
        toolbar.setNavigationOnClickListener(v -> {
            if (b.m(Gravity.START)) {
                b.closeDrawer(Gravity.START);
            } else {
                b.openDrawer(Gravity.START);
            }
        });
    }

    /** setPosition: 0 shows the hamburger, 1 the arrow. */
    public void e(float position) {
        c.setProgress(position);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        e(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        e(1f);
        if (e) {
            a.toolbar.setNavigationContentDescription(g);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        e(0f);
        if (e) {
            a.toolbar.setNavigationContentDescription(f);
        }
    }

    public static class ToolbarDelegate {
        final Toolbar toolbar;

        ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** isNavigationVisible(): a toolbar always has its navigation button. */
        public boolean b() {
            return true;
        }

        /** setActionBarUpIndicator(drawable, contentDescRes) */
        public void a(Drawable upDrawable, int contentDescRes) {
            toolbar.setNavigationIcon(upDrawable);
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }
}
