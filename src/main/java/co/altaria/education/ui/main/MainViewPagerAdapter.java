/*
 * Serves the main screen's pages from a list the caller hands in. The page count and order follow
 * that list.
 */
package co.altaria.education.ui.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of the main screen, one fragment a page in the order given.
 */
public class MainViewPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public MainViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        // The list is stored as given, not copied, so later changes the caller makes to it change
        // what the pager sees.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself instead of creating a new fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
