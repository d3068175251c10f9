/*
 * Keeps the weather pager's pages in a list and hands them out by position. Pages have to be added
 * before the pager asks for them, and the page count is simply the list size.
 */
package co.altaria.education.ui.cropinformation.weather;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the weather screen (forecast, crop calendar), in the order they are added.
 */
public class WeatherTabViewAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public WeatherTabViewAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself, so position 0 is whichever fragment was added first.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
