/*
 * Serves a ViewPager its pages straight from a caller-owned fragment list, position for position.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a ViewPager, each a fragment of the list.
 */
public class fragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> list;

    public fragmentAdapter(FragmentManager fm, List<Fragment> list) {
        // With this behaviour only the page on screen is resumed; the other pages stay at the
        // started state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
