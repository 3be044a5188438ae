// Stand-in for androidx.fragment.app.FragmentPagerAdapter, the PagerAdapter that androidx.viewpager.widget.ViewPager takes.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

/** Pages are fragments from getItem; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the primary (current) page is resumed, the others stop at view created. */
public abstract class FragmentPagerAdapter {
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;

    private final FragmentManager fragmentManager;
    private final int behavior;
    private Fragment primary;

    public FragmentPagerAdapter(FragmentManager fm, int behavior) {
        this.fragmentManager = fm;
        this.behavior = behavior;
    }

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public abstract Fragment getItem(int position);

    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        fragmentManager.put(fragment, container, behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT && fragment != primary ? 2 : 3);
        return fragment;
    }

    /** Detaches the page: its view is destroyed, the fragment stays created. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.put((Fragment) object, container, 1);
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object == primary) {
            return;
        }
        if (primary != null && behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            fragmentManager.setCap(primary, 2);
        }
        primary = (Fragment) object;
        fragmentManager.setCap(primary, 3);
    }

    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
