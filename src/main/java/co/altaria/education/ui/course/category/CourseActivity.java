/*
 * Hosts the course section as a three-page ViewPager2 (home, categories, my courses) with tabs,
 * and hands each page's fragment list adapters that are built here. The activity owns those
 * adapters. Each adapter's click callback builds an Intent with extras and opens the next screen:
 * a category's course list, a course's lesson list, a quiz, or the award screen. Data flows the
 * other way through CourseContract.View: onCreate attaches this activity to the presenter and
 * fires four loads, and each show method refills the matching adapters so the fragments' lists
 * update. An optional EXTRA_VIEW_ID extra picks the starting page.
 */
package co.altaria.education.ui.course.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.course.CourseCategoryViewModel;
import co.altaria.education.ui.course.categorycourses.CategoryCoursesActivity;
import co.altaria.education.ui.course.categorycourses.CourseViewModel;
import co.altaria.education.ui.course.home.CourseHomeFragment;
import co.altaria.education.ui.course.home.HomeCourseCategoriesAdapter;
import co.altaria.education.ui.course.home.HomeRecentCoursesAdapter;
import co.altaria.education.ui.course.home.HomeRecommendedCoursesAdapter;
import co.altaria.education.ui.course.lessonlist.CourseLessonsActivity;
import co.altaria.education.ui.course.lessonquiz.CourseAwardActivity;
import co.altaria.education.ui.course.lessonquiz.LessonQuizActivity;
import co.altaria.education.ui.course.mycourses.CourseMyCoursesFragment;
import co.altaria.education.ui.course.mycourses.OngoingCoursesAdapter;
import co.altaria.education.util.HelperUtil;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

public class CourseActivity extends BaseActivity implements CourseContract.View, View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate, like the two views below, and null until then.
     */
    @BindView(R.id.view_pager_course)
    ViewPager2 viewPager;

    @BindView(R.id.tab_layout_course)
    TabLayout tabLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Must be injected before the ongoing-courses adapter is constructed, because that adapter
     * receives this instance.
     */
    @Inject
    PrefManager prefManager;

    @Inject
    CoursePresenter presenter;

    /**
     * These adapters are created once in onCreate and shared with the tab fragments. The show
     * methods refill them in place, which is how presenter results reach the fragments' lists.
     */
    private HomeRecentCoursesAdapter homeRecentCoursesAdapter;
    private HomeRecommendedCoursesAdapter homeRecommendedCoursesAdapter;
    private HomeCourseCategoriesAdapter homeCourseCategoriesAdapter;
    private CourseCategoryAdapter courseCategoryAdapter;
    private OngoingCoursesAdapter ongoingCoursesAdapter;
    /**
     * Kept so that showOngoingCourses can switch this fragment's view state.
     */
    private CourseMyCoursesFragment courseMyCoursesFragment;

    /**
     * Holds the pages in the order they are added, and that order is the page index used by the
     * tab titles and by switchView.
     */
    private CourseTabViewAdapter tabViewAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any use of prefManager or presenter below, since both are null
        // until here.
        AndroidInjection.inject(this);

        setContentView(R.layout.activity_course);
        // Binding needs the inflated layout, so it must follow setContentView.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, hence the check before configuring it.
        ActionBar mActionBar = getSupportActionBar();

        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setTitle(R.string.module);
        }

        // A category tap opens the course list for that category, passing its id and title.
        courseCategoryAdapter = new CourseCategoryAdapter(this,
                model -> {
                    Intent intent = new Intent(CourseActivity.this, CategoryCoursesActivity.class);
                    intent.putExtra("EXTRA_CATEGORY_ID", model.getId());
                    intent.putExtra("EXTRA_CATEGORY_NAME", model.getTitle());
                    startActivity(intent);
                });

        // Opens the lesson list with the course's details. EXTRA_SURVEY_ID carries the string that
        // HelperUtil.getQuizzesAsString builds from the course quiz.
        homeRecentCoursesAdapter = new HomeRecentCoursesAdapter(this, model -> {
            Intent intent = new Intent(CourseActivity.this, CourseLessonsActivity.class);
            intent.putExtra("EXTRA_COURSE_ID", model.getId());
            intent.putExtra("EXTRA_COURSE_NAME", model.getTitle());
            intent.putExtra("EXTRA_COURSE_GIST", model.getIntroduction());
            intent.putExtra("EXTRA_COURSE_DURATION", model.getCourseDuration());
            intent.putExtra("EXTRA_CATEGORY_ID", model.getParentCategoryId());
            intent.putExtra("EXTRA_SURVEY_ID", HelperUtil.getQuizzesAsString(model.getQuiz()));
            startActivity(intent);
        });

        homeRecommendedCoursesAdapter = new HomeRecommendedCoursesAdapter(this, model -> {
            Intent intent = new Intent(CourseActivity.this, CourseLessonsActivity.class);
            intent.putExtra("EXTRA_COURSE_ID", model.getId());
            intent.putExtra("EXTRA_COURSE_NAME", model.getTitle());
            intent.putExtra("EXTRA_COURSE_GIST", model.getIntroduction());
            // This extra is the only difference from the recent-course intent: it marks the course
            // as recommended.
            intent.putExtra("EXTRA_COURSE_RECOMMENDED", true);
            intent.putExtra("EXTRA_COURSE_DURATION", model.getCourseDuration());
            intent.putExtra("EXTRA_CATEGORY_ID", model.getParentCategoryId());
            intent.putExtra("EXTRA_SURVEY_ID", HelperUtil.getQuizzesAsString(model.getQuiz()));
            startActivity(intent);
        });

        // Same target and extras as the categories page, so a category opens the same way from
        // either page.
        homeCourseCategoriesAdapter = new HomeCourseCategoriesAdapter(this, model -> {
            Intent intent = new Intent(CourseActivity.this, CategoryCoursesActivity.class);
            intent.putExtra("EXTRA_CATEGORY_ID", model.getId());
            intent.putExtra("EXTRA_CATEGORY_NAME", model.getTitle());
            startActivity(intent);
        });

        // Ongoing courses can reopen the lesson list, start the quiz, or open the award screen.
        // The lesson-list intent here sends no EXTRA_SURVEY_ID.
        ongoingCoursesAdapter = new OngoingCoursesAdapter(this, prefManager, new OngoingCoursesAdapter.Callback() {
            @Override
            public void onOngoingCourseClicked(CourseViewModel courseViewModel) {
                Intent intent = new Intent(CourseActivity.this, CourseLessonsActivity.class);
                intent.putExtra("EXTRA_COURSE_ID", courseViewModel.getId());
                intent.putExtra("EXTRA_COURSE_NAME", courseViewModel.getTitle());
                intent.putExtra("EXTRA_COURSE_GIST", courseViewModel.getIntroduction());
                intent.putExtra("EXTRA_COURSE_DURATION", courseViewModel.getCourseDuration());
                intent.putExtra("EXTRA_CATEGORY_ID", courseViewModel.getParentCategoryId());
                startActivity(intent);
            }

            @Override
            public void onStartQuizClicked(CourseViewModel courseViewModel) {
                Intent intent = new Intent(CourseActivity.this, LessonQuizActivity.class);
                intent.putExtra("EXTRA_COURSE_ID", courseViewModel.getId());
                intent.putExtra("EXTRA_SURVEY_ID", HelperUtil.getQuizzesAsString(courseViewModel.getQuiz()));
                intent.putExtra("EXTRA_COURSE_NAME", courseViewModel.getTitle());
                startActivity(intent);
            }

            @Override
            public void onViewCertificateClicked(CourseViewModel courseViewModel, int correctAnswers,
                                                 int TotalQuestions) {
                // The answer counts come from the adapter and are forwarded unchanged under
                // lower-case keys.
                Intent intent = new Intent(CourseActivity.this, CourseAwardActivity.class);
                intent.putExtra("correct_answer_count", correctAnswers);
                intent.putExtra("total_question_count", TotalQuestions);
                intent.putExtra("EXTRA_COURSE_NAME", courseViewModel.getTitle());
                intent.putExtra("EXTRA_SURVEY_ID", HelperUtil.getQuizzesAsString(courseViewModel.getQuiz()));
                startActivity(intent);
            }
        });

        // Pages are added in this order, giving indices 0 home, 1 categories, 2 my courses.
        tabViewAdapter = new CourseTabViewAdapter(this);
        tabViewAdapter.addFragment(new CourseHomeFragment(homeRecentCoursesAdapter, homeRecommendedCoursesAdapter,
                homeCourseCategoriesAdapter), getString(R.string.home));
        tabViewAdapter.addFragment(new CourseCategoryFragment(courseCategoryAdapter, false), getString(R.string.mde_course_categories));
        courseMyCoursesFragment = new CourseMyCoursesFragment(false);
        tabViewAdapter.addFragment(courseMyCoursesFragment, getString(R.string.mde_my_modules));

        viewPager.setAdapter(tabViewAdapter);
        // Swiping is off, so pages change only through tab taps or switchView.
        viewPager.setUserInputEnabled(false);

        // The mediator links tab taps to pager pages. The titles shown on the tabs come from this
        // index switch, and every index from 2 up gets the my-courses title.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            if (position == 0) {
                tab.setText(R.string.home);
            } else if (position == 1) {
                tab.setText(R.string.mde_categories);
            } else {
                tab.setText(R.string.mde_my_courses);
            }
        }).attach();


        // attachView comes first so the presenter holds this view before any load reports back.
        // The four loads are independent, and each answers through one show method.
        presenter.attachView(this);
        presenter.loadCategories();
        presenter.loadRecentCourses();
        presenter.loadRecommendedCourses();
        presenter.loadOngoingCourses();

        // Extras are read only when the launching intent carries them. getInt returns 0 when
        // EXTRA_VIEW_ID is absent, which keeps the home page; for example, a value of 2 opens my
        // courses.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            int view = extra.getInt("EXTRA_VIEW_ID");
            switchView(view);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the toolbar's up arrow is handled, and it acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return false;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showNoNetworkAvailableError() {
    }

    @Override
    public void onClick(View view) {
    }


    @Override
    public void showCourseCategories(List<CourseCategoryViewModel> courseCategories) {
        // One list feeds both the categories page and the category section of the home page.
        courseCategoryAdapter.refill(courseCategories);
        homeCourseCategoriesAdapter.refill(courseCategories);
    }

    @Override
    public void showRecentCourses(List<CourseViewModel> recentCourses) {
        homeRecentCoursesAdapter.refill(recentCourses);
    }

    @Override
    public void showRecommendedCourses(List<CourseViewModel> recommendedCourses) {
        homeRecommendedCoursesAdapter.refill(recommendedCourses);
    }

    /**
     * view is a page index in the order the pages were added: 0 home, 1 categories, 2 my courses.
     */
    public void switchView(int view) {
        viewPager.setCurrentItem(view);
    }

    @Override
    public void showOngoingCourses(List<CourseViewModel> ongoingCourses) {
        // size() is called directly, so the list must be non-null. setViewState gets false for a
        // non-empty list, which is then refilled into the adapter. For an empty list it gets true,
        // and the adapter keeps its previous items.
        if (ongoingCourses.size() > 0) {
            courseMyCoursesFragment.setViewState(false);
            ongoingCoursesAdapter.refill(ongoingCourses);
        } else {
            courseMyCoursesFragment.setViewState(true);
        }
    }
}
