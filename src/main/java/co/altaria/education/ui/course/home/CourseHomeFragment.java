/*
 * Builds the course home screen from two horizontal lists, recent and recommended courses, and a
 * two-column grid of course categories. Each list is driven by an adapter passed to the
 * three-argument constructor. onCreateView inflates the layout, finds the views, runs injection,
 * then attaches layout managers and adapters. This class never calls refill on the adapters, so
 * they show whatever data they were given elsewhere. The see-all button asks the hosting
 * CourseActivity, or failing that a parent CoursesFragment, to switch to view 1.
 */
package co.altaria.education.ui.course.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseFragment;
import co.altaria.education.ui.course.CoursesFragment;
import co.altaria.education.ui.course.category.CourseActivity;

import dagger.android.support.AndroidSupportInjection;

public class CourseHomeFragment extends BaseFragment {
    /**
     * Package-private view fields assigned by findViewById in onCreateView, not through binding
     * annotations.
     */
    RecyclerView courseHomeRecentCoursesRecyclerView;
    RecyclerView courseHomeRecommendedCoursesRecyclerView;
    RecyclerView courseHomeCourseCategoriesRecyclerView;
    Button courseHomeCourseCategoriesSeeAllButton;


    private HomeRecentCoursesAdapter homeRecentCoursesAdapter;
    private HomeRecommendedCoursesAdapter homeRecommendedCoursesAdapter;
    private HomeCourseCategoriesAdapter homeCourseCategoriesAdapter;

    /**
     * Leaves all three adapters null; the members injector only sets prefManager, so the lists get
     * no adapter unless the other constructor was used.
     */
    public CourseHomeFragment() {
    }

    public CourseHomeFragment(HomeRecentCoursesAdapter homeRecentCoursesAdapter, HomeRecommendedCoursesAdapter homeRecommendedCoursesAdapter, HomeCourseCategoriesAdapter homeCourseCategoriesAdapter) {
        this.homeRecentCoursesAdapter = homeRecentCoursesAdapter;
        this.homeRecommendedCoursesAdapter = homeRecommendedCoursesAdapter;
        this.homeCourseCategoriesAdapter = homeCourseCategoriesAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_course_home, container, false);
        courseHomeRecentCoursesRecyclerView = view.findViewById(R.id.recycler_view_recent_courses);
        courseHomeRecommendedCoursesRecyclerView = view.findViewById(R.id.recycler_view_recommended_courses);
        courseHomeCourseCategoriesRecyclerView = view.findViewById(R.id.recycler_view_course_categories);
        courseHomeCourseCategoriesSeeAllButton = view.findViewById(R.id.button_see_all);

        // Injection fills prefManager; it runs after the views are found and before the lists are
        // configured.
        AndroidSupportInjection.inject(this);
        ButterKnife.bind(this, container);

        courseHomeRecentCoursesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        courseHomeRecentCoursesRecyclerView.setAdapter(homeRecentCoursesAdapter);

        courseHomeRecommendedCoursesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        courseHomeRecommendedCoursesRecyclerView.setAdapter(homeRecommendedCoursesAdapter);

        // Two columns for the category grid; the category adapter keeps at most four items, so the
        // grid holds at most two rows.
        courseHomeCourseCategoriesRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        courseHomeCourseCategoriesRecyclerView.setAdapter(homeCourseCategoriesAdapter);


        // The host activity is checked first, then the parent fragment; if neither type matches,
        // the click does nothing. Both paths pass the same index 1.
        courseHomeCourseCategoriesSeeAllButton.setOnClickListener(listener -> {
            try {
                FragmentActivity activity = getActivity();
                if (activity instanceof CourseActivity) {
                    ((CourseActivity) activity).switchView(1);
                } else {
                    Fragment parentFragment = getParentFragment();
                    if (parentFragment instanceof CoursesFragment) {
                        ((CoursesFragment) parentFragment).switchView(1);
                    }
                }
            } catch (Exception e) {
                // Any exception raised while switching is printed and swallowed, so a failed
                // switch does not crash the screen.
                e.printStackTrace();
            }

        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
