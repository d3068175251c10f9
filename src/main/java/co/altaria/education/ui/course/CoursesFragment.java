/*
 * Hosts a two-page pager for course categories and the user's modules, and builds list adapters
 * whose item clicks lead to category or course-lesson screens. Presenters are injected and
 * attached in onCreateView, which then requests categories, recent courses and recommended
 * courses; results come back through the show callbacks and refill the adapters. A click on a
 * recent or recommended course stores a ready Intent in the shared intent field and asks the
 * lessons presenter to load lessons. showCourseLessons then starts that stored Intent. Selecting a
 * page reloads that page's data.
 */
package co.altaria.education.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseFragment;
import co.altaria.education.ui.course.category.CourseCategoryAdapter;
import co.altaria.education.ui.course.category.CourseCategoryFragment;
import co.altaria.education.ui.course.category.CourseContract;
import co.altaria.education.ui.course.category.CoursePresenter;
import co.altaria.education.ui.course.category.CourseTabViewAdapter;
import co.altaria.education.ui.course.categorycourses.CategoryCoursesActivity;
import co.altaria.education.ui.course.categorycourses.CourseViewModel;
import co.altaria.education.ui.course.home.HomeCourseCategoriesAdapter;
import co.altaria.education.ui.course.home.HomeRecentCoursesAdapter;
import co.altaria.education.ui.course.home.HomeRecommendedCoursesAdapter;
import co.altaria.education.ui.course.lessonlist.CourseLessonsActivity;
import co.altaria.education.ui.course.lessonlist.CourseLessonsContract;
import co.altaria.education.ui.course.lessonlist.CourseLessonsPresenter;
import co.altaria.education.ui.course.lessonlist.LessonViewModel;
import co.altaria.education.ui.course.mycourses.CourseMyCoursesFragment;
import co.altaria.education.util.HelperUtil;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.yariksoffice.lingver.Lingver;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CoursesFragment extends BaseFragment implements CourseContract.View, View.OnClickListener, CourseLessonsContract.View {

    private Lingver lingver;
    private CourseCategoryAdapter courseCategoryAdapter;
    private HomeRecentCoursesAdapter homeRecentCoursesAdapter;
    private HomeRecommendedCoursesAdapter homeRecommendedCoursesAdapter;
    private HomeCourseCategoriesAdapter homeCourseCategoriesAdapter;
    @BindView(R.id.view_pager_course)
    ViewPager2 viewPager;
    @BindView(R.id.tab_layout_course)
    TabLayout tabLayout;
    private CourseTabViewAdapter tabViewAdapter;
    private CourseMyCoursesFragment courseMyCoursesFragment;
    /**
     * Shared between the course click handlers and showCourseLessons: a click builds the Intent
     * here and the later lessons callback starts it. A second click before the callback arrives
     * replaces the Intent that gets launched.
     */
    Intent intent;

    /**
     * Supplies categories and the recent, recommended and ongoing course lists through this
     * fragment's view callbacks.
     */
    @Inject
    CoursePresenter presenter;
    @Inject
    CourseLessonsPresenter courseLessonsPresenter;

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title is set again on every resume, as well as in onAttach.
        showToolbar(getString(R.string.module));
    }

    public CoursesFragment() {
    }


    public static CoursesFragment newInstance() {
        return new CoursesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passed as false to both page fragments.
        Boolean isEmbedded = false;
        View rootView = inflater.inflate(R.layout.fragment_courses, container, false);
        // Injection must come before the presenters are used below. The bind must come before
        // viewPager and tabLayout are touched.
        AndroidSupportInjection.inject(this);
        ButterKnife.bind(this, rootView);

        lingver = Lingver.getInstance();

        // Attached before any course click can call loadCourseLessons, whose result arrives in
        // showCourseLessons.
        courseLessonsPresenter.attachView(this);

        // A category click opens the category's course list directly, passing the category's id
        // and title.
        courseCategoryAdapter = new CourseCategoryAdapter(requireActivity(), model -> {
            intent = new Intent(requireActivity(), CategoryCoursesActivity.class);
            intent.putExtra("EXTRA_CATEGORY_ID", model.getId());
            intent.putExtra("EXTRA_CATEGORY_NAME", model.getTitle());

            startActivity(intent);
        });

        // A recent-course click does not start anything itself. It fills the shared Intent, with
        // the quiz list flattened to a string by HelperUtil as EXTRA_SURVEY_ID, and waits for the
        // lessons load to finish.
        homeRecentCoursesAdapter = new HomeRecentCoursesAdapter(requireActivity(), model -> {
            intent = new Intent(requireActivity(), CourseLessonsActivity.class);
            intent.putExtra("EXTRA_COURSE_ID", model.getId());
            intent.putExtra("EXTRA_COURSE_NAME", model.getTitle());
            intent.putExtra("EXTRA_COURSE_GIST", model.getIntroduction());
            intent.putExtra("EXTRA_COURSE_DURATION", model.getCourseDuration());
            intent.putExtra("EXTRA_CATEGORY_ID", model.getParentCategoryId());
            intent.putExtra("EXTRA_SURVEY_ID", HelperUtil.getQuizzesAsString(model.getQuiz()));

            this.courseLessonsPresenter.loadCourseLessons(model.getId(), model.getParentCategoryId());
        });

        // Same as the recent-course handler, except that it also flags the course as recommended.
        homeRecommendedCoursesAdapter = new HomeRecommendedCoursesAdapter(requireActivity(), model -> {
            intent = new Intent(requireActivity(), CourseLessonsActivity.class);
            intent.putExtra("EXTRA_COURSE_ID", model.getId());
            intent.putExtra("EXTRA_COURSE_NAME", model.getTitle());
            intent.putExtra("EXTRA_COURSE_GIST", model.getIntroduction());
            intent.putExtra("EXTRA_COURSE_RECOMMENDED", true);
            intent.putExtra("EXTRA_COURSE_DURATION", model.getCourseDuration());
            intent.putExtra("EXTRA_CATEGORY_ID", model.getParentCategoryId());
            intent.putExtra("EXTRA_SURVEY_ID", HelperUtil.getQuizzesAsString(model.getQuiz()));

            this.courseLessonsPresenter.loadCourseLessons(model.getId(), model.getParentCategoryId());
        });

        homeCourseCategoriesAdapter = new HomeCourseCategoriesAdapter(requireActivity(), model -> {
            // This handler builds its Intent in a local variable, so it leaves the shared intent
            // field untouched.
            Intent intent = new Intent(requireActivity(), CategoryCoursesActivity.class);
            intent.putExtra("EXTRA_CATEGORY_ID", model.getId());
            intent.putExtra("EXTRA_CATEGORY_NAME", model.getTitle());
            startActivity(intent);
        });

        // Page order matters: index 0 is the categories page and index 1 is my modules. The page
        // callback and the tab labels rely on these indexes.
        tabViewAdapter = new CourseTabViewAdapter(this);
        tabViewAdapter.addFragment(new CourseCategoryFragment(courseCategoryAdapter, isEmbedded), getString(R.string.mde_course_categories));
        courseMyCoursesFragment = new CourseMyCoursesFragment(isEmbedded);
        tabViewAdapter.addFragment(courseMyCoursesFragment, getString(R.string.mde_my_modules));
        viewPager.setAdapter(tabViewAdapter);
        // Swiping is disabled, so pages change only through tab taps or switchView.
        viewPager.setUserInputEnabled(false);
        // The mediator labels position 0 with module_agrilien, replacing the categories title
        // passed to addFragment. Every other position gets mde_my_modules.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            if (position == 0){
                tab.setText(R.string.module_agrilien);
            }else {
                tab.setText(R.string.mde_my_modules);
            }
        }).attach();

        // Attached before the three loads so their results can be delivered to this view.
        presenter.attachView(this);
        presenter.loadCategories();
        presenter.loadRecentCourses();
        presenter.loadRecommendedCourses();

        // An optional EXTRA_VIEW_ID argument selects the start page. If arguments exist but lack
        // the key, getInt returns 0 and the categories page is shown.
        Bundle args = getArguments();
        if (args != null) {
            switchView(args.getInt("EXTRA_VIEW_ID"));
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On each page selection, position 0 reloads categories and position 1 loads ongoing
        // courses. Any other position is ignored.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                timber.log.Timber.e("position changed => %s", position);
                switch (position) {
                    case 0:
                        // load categories when the categories tab is selected
                        presenter.loadCategories();
                        break;
                    case 1:
                        // load ongoing courses
                        presenter.loadOngoingCourses();
                        break;
                    default:
                        // do nothing
                }
            }
        });
    }

    /**
     * Hides the first tab's header and moves to page 1. Any exception, such as no tab at index 0,
     * is caught and only printed.
     */
    private void tempHideHomeTab() {
        try {
            tabLayout.getTabAt(0).view.setVisibility(View.GONE);
            switchView(1);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showCourseCategories(List<CourseCategoryViewModel> categories) {
        this.courseCategoryAdapter.refill(categories);
        this.homeCourseCategoriesAdapter.refill(categories);

    }

    @Override
    public void showRecentCourses(List<CourseViewModel> courses) {
        this.homeRecentCoursesAdapter.refill(courses);
    }

    @Override
    public void showOngoingCourses(List<CourseViewModel> courses) {

    }

    @Override
    public void showRecommendedCourses(List<CourseViewModel> courses) {
        this.homeRecommendedCoursesAdapter.refill(courses);
    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * The position indexes the pages added in onCreateView: 0 for categories and 1 for my modules.
     */
    public void switchView(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        showToolbar(getString(R.string.module));
    }

    @Override
    public void showCourseLessons(List<LessonViewModel> lessons, int courseLength, int percentageSuccess, int lastCompletedLessonId) {
        startActivity(intent);
    }
}
