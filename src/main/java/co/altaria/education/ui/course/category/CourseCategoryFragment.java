package co.altaria.education.ui.course.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseFragment;

import dagger.android.support.AndroidSupportInjection;

/**
 * The course categories page: a grid of the categories the given adapter holds. showTitle decides
 * whether the title row is shown (the page stands alone rather than under a tab).
 */
public class CourseCategoryFragment extends BaseFragment {

    private CourseCategoryAdapter courseCategoryAdapter;
    private boolean showTitle = false;

    /**
     * The framework needs this no-argument constructor to re-create the fragment. On that path the
     * adapter stays null and the grid is empty.
     */
    public CourseCategoryFragment() {
    }

    public CourseCategoryFragment(CourseCategoryAdapter courseCategoryAdapter, boolean showTitle) {
        this.courseCategoryAdapter = courseCategoryAdapter;
        this.showTitle = showTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_category, container, false);
        AndroidSupportInjection.inject(this);

        TextView titleTextView = view.findViewById(R.id.text_view_course_categories_title);
        titleTextView.setVisibility(showTitle ? View.VISIBLE : View.GONE);

        RecyclerView courseCategoriesRecyclerView = view.findViewById(R.id.recycler_view_course_categories);
        courseCategoriesRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        courseCategoriesRecyclerView.setAdapter(courseCategoryAdapter);
        return view;
    }
}
