/*
 * Holds the pages of a tabbed FragmentPagerAdapter as two parallel lists, fragments and titles,
 * which addFragment keeps the same length. The pager reads its count, pages and titles by
 * position. createTabView builds a custom tab label from the same title list.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED; the other pages
 * stop at STARTED.
 */
package app.ui.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selravia.parallax.hd.livewallpaper.R;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count comes from fragments alone, so titles must grow in step through addFragment,
        // or getPageTitle fails past its end.
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    /**
     * Pages must be added before the pager first asks for the count. The order of calls sets the
     * tab order.
     */
    public final void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    public final View createTabView(int position) {
        // Each call inflates a new view, and a position outside the title list throws.
        View view = LayoutInflater.from(this.context).inflate(R.layout.custom_tab, null);
        ((TextView) view.findViewById(R.id.tabTextView)).setText(this.titles.get(position));
        return view;
    }
}
