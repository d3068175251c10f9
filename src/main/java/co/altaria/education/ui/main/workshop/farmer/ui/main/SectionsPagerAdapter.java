/*
 * Supplies the two pages of the farmer screen to a ViewPager2: createFragment builds the farmer
 * list for page 0 and the workshop attendance fragment for any other page, each with the caller's
 * argument bundle. The page count is whatever the caller passes, while titles come from a
 * two-entry table.
 */
package co.altaria.education.ui.main.workshop.farmer.ui.main;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import co.altaria.education.R;
import co.altaria.education.ui.main.workshop.workshopattendance.WorkshopAttendanceFragment;

/**
 * An adapter that returns a fragment
 * corresponding to one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentStateAdapter {

    /**
     * Indexed by position in getPageTitle, so only positions 0 and 1 have a title; any other
     * position throws ArrayIndexOutOfBoundsException.
     */
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    private final Context mContext;
    private final int totalTabs;
    private final Bundle arguments;

    public SectionsPagerAdapter(AppCompatActivity context, FragmentManager fm, Bundle arguments, int tabs) {
        // Uses the activity's lifecycle so pages are created and saved with the activity.
        super(fm, context.getLifecycle());
        mContext = context;
        this.totalTabs = tabs;
        this.arguments = arguments;
    }

    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;

        if (position == 0)
            fragment = new FarmerListFragment();
        else {
            fragment = WorkshopAttendanceFragment.newInstance();
        }

        // The same Bundle instance is set on every page created, so both pages read identical
        // workshop, survey, facilitator and response values.
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public int getItemCount() {
        // Comes from the constructor, not from TAB_TITLES, so the caller keeps the two in step.
        return totalTabs;
    }
}
