/*
 * Shows the courses of one category passed in through the launching Intent, with an empty-state
 * panel and a button back to the category list. onCreate injects dependencies, binds views and
 * wires the adapter's click callback to open the lesson screen. It then attaches itself to the
 * presenter and only after that asks it to load; the presenter replies through
 * showCategoryCourses. The view is detached again in onDestroy.
 */
package co.altaria.education.ui.course.categorycourses;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.course.category.CourseActivity;
import co.altaria.education.ui.course.lessonlist.CourseLessonsActivity;
import co.altaria.education.util.HelperUtil;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CategoryCoursesActivity extends BaseActivity implements CategoryCoursesContract.View, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_view_course_list_title)
    TextView categoryNameTextView;
    @BindView(R.id.recycler_view_category_courses)
    RecyclerView categoryCoursesRecyclerView;
    @BindView(R.id.relative_layout_category_list)
    RelativeLayout categoryCoursesRelativeLayout;
    @BindView(R.id.linear_layout_empty_courses)
    LinearLayout emptyCoursesLinearLayout;
    @BindView(R.id.button_go_to_categories_list)
    Button goToCategoriesButton;
    /**
     * Set by AndroidInjection.inject in onCreate; it must be in place before attachView and
     * loadCategoryCourses run.
     */
    @Inject
    CategoryCoursesPresenter presenter;
    private CategoryCoursesAdapter categoryCoursesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any use of presenter. setContentView must come before
        // ButterKnife.bind, because the binding looks the views up in the inflated layout.
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_category_courses);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_filter));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.topics);
        }
        // A tapped course opens the lesson list. It carries the id, title, introduction, duration
        // and parent category, plus the quizzes flattened to one string by HelperUtil under
        // EXTRA_SURVEY_ID.
        categoryCoursesAdapter = new CategoryCoursesAdapter(this, course -> {
            Intent intent = new Intent(this, CourseLessonsActivity.class);
            Timber.e("getTitle " + course.getTitle());
            intent.putExtra("EXTRA_COURSE_ID", course.getId());
            intent.putExtra("EXTRA_COURSE_NAME", course.getTitle());
            intent.putExtra("EXTRA_COURSE_GIST", course.getIntroduction());
            intent.putExtra("EXTRA_COURSE_DURATION", course.getCourseDuration());
            intent.putExtra("EXTRA_CATEGORY_ID", course.getParentCategoryId());
            intent.putExtra("EXTRA_SURVEY_ID", HelperUtil.getQuizzesAsString(course.getQuiz()));
            startActivity(intent);
        });
        categoryCoursesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        categoryCoursesRecyclerView.setAdapter(categoryCoursesAdapter);
        goToCategoriesButton.setOnClickListener(this);
        // Attaching before the load gives the presenter's results a view to reach.
        presenter.attachView(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, and the check below treats that as no
            // category.
            int categoryId = bundle.getInt("EXTRA_CATEGORY_ID");
            String categoryName = bundle.getString("EXTRA_CATEGORY_NAME");
            // The empty list switches to the empty-state panel until the presenter delivers
            // courses. With no extras at all, neither panel is toggled here.
            showCategoryCourses(new ArrayList<>());
            categoryNameTextView.setText(categoryName);
            // An id of 0 or below skips the load, so the empty-state panel stays on screen.
            if (categoryId > 0) {
                presenter.loadCategoryCourses(categoryId);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button; any other item returns false and is
        // left unconsumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }


    @Override
    public void onClick(View view) {
        // Only the go-to-categories button uses this listener; it opens CourseActivity with
        // EXTRA_VIEW_ID set to 1.
        if (view == goToCategoriesButton) {
            Intent intent = new Intent(this, CourseActivity.class);
            intent.putExtra("EXTRA_VIEW_ID", 1);
            startActivity(intent);
        }
    }


    @Override
    public void showCategoryCourses(List<CourseViewModel> courses) {
        // A non-empty list replaces the adapter contents and shows the list. An empty list only
        // swaps the panels and leaves the adapter's previous items in place, hidden.
        if (courses.size() > 0) {
            categoryCoursesAdapter.refill(courses);
            categoryCoursesRelativeLayout.setVisibility(View.VISIBLE);
            emptyCoursesLinearLayout.setVisibility(View.GONE);
        } else {
            categoryCoursesRelativeLayout.setVisibility(View.GONE);
            emptyCoursesLinearLayout.setVisibility(View.VISIBLE);
        }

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
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy means presenter results that arrive during teardown no
        // longer reach this view.
        presenter.detachView();
        super.onDestroy();
    }
}
