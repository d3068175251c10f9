/*
 * Feeds the profile screen's pager with two report pages, the first titled by crops and the second
 * by pests.
 */
package co.altaria.education.ui.main.profile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.altaria.education.R;

public class ReportPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public ReportPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each position gets a new, identical ReportFragment; FragmentPagerAdapter calls this only
        // when its fragment manager has no page stored for that position.
        return ReportFragment.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gets the crops title, and any other position, which here can only be 1, gets
        // the pests title.
        return context.getString(position
                == 0 ? R.string.mde_reports_by_crops : R.string.mde_reports_by_pests);
    }

    @Override
    public int getCount() {
        return 2;
    }

}
