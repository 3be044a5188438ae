// Stand-in for androidx FragmentPagerAdapter (m.n.a.r_2), the PagerAdapter that androidx.viewpager.widget.ViewPager takes.
package m.n.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Pages are fragments from getItem; with behavior 1 only the primary (current) page is resumed, the others stop at view created. */
public abstract class r_2 {
    private final j fragmentManager;
    private final int behavior;
    private Fragment primary;

    public r_2(j fm, int behavior) {
        this.fragmentManager = fm;
        this.behavior = behavior;
    }

    /** getCount() */
    public abstract int c();

    /** getPageTitle(position) */
    public CharSequence e(int position) {
        return null;
    }

    public abstract Fragment getItem(int position);

    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        fragmentManager.put(fragment, container, behavior == 1 && fragment != primary ? 2 : 3);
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
        if (primary != null && behavior == 1) {
            fragmentManager.setCap(primary, 2);
        }
        primary = (Fragment) object;
        fragmentManager.setCap(primary, 3);
    }

    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
