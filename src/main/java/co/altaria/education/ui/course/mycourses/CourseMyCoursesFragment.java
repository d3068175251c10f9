/*
 * Lists the user's ongoing courses and switches between the list and an empty-state panel.
 * onCreateView finds the views, injects dependencies, builds the adapter and attaches the fragment
 * to the presenter; onResume then asks the presenter for ongoing courses on every resume, and the
 * answer comes back through showOngoingCourses. Adapter callbacks open the lesson list, the quiz,
 * or the award screen with course data in Intent extras. Of the CourseContract.View methods, only
 * showOngoingCourses does anything here; the rest are empty.
 */
package co.altaria.education.ui.course.mycourses;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.base.BaseFragment;
import co.altaria.education.ui.course.CourseCategoryViewModel;
import co.altaria.education.ui.course.category.CourseContract;
import co.altaria.education.ui.course.category.CoursePresenter;
import co.altaria.education.ui.course.categorycourses.CourseViewModel;
import co.altaria.education.ui.course.lessonlist.CourseLessonsActivity;
import co.altaria.education.ui.course.lessonquiz.CourseAwardActivity;
import co.altaria.education.ui.course.lessonquiz.LessonQuizActivity;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.MiscUtils;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

public class CourseMyCoursesFragment extends BaseFragment implements CourseContract.View {

	@Inject
	PrefManager prefManager;
	@Inject
	CoursePresenter presenter;
	RecyclerView ongoingCoursesRecyclerView;
	LinearLayout linearLayoutEmptyCourses;
	RelativeLayout relativeLayoutOngoingCoursesList;
	MiscUtils miscUtils;
	private OngoingCoursesAdapter ongoingCoursesAdapter;
	/**
	 * Whether the list title row stays visible; it is hidden unless the constructor passes true.
	 */
	private boolean showModule = false;
	/**
	 * Decides only the first visibility state in onCreateView; set it through setViewState before
	 * the view is created, since later changes are applied by showOngoingCourses.
	 */
	private boolean empty = true;

	public CourseMyCoursesFragment() {
	}

	public CourseMyCoursesFragment(Boolean showModule) {
		this.showModule = showModule;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.content_course_ongoing, container, false);

		miscUtils = new MiscUtils();
		ongoingCoursesRecyclerView = view.findViewById(R.id.recycler_view_ongoing_courses);
		linearLayoutEmptyCourses = view.findViewById(R.id.linear_layout_empty_courses);
		relativeLayoutOngoingCoursesList = view.findViewById(R.id.relative_layout_ongoing_courses_list);
		LinearLayout linearLayout = view.findViewById(R.id.ongoing_course_list_title_layout);
		// Injection runs here, before the adapter is built, because the adapter needs prefManager
		// and the code below uses presenter.
		AndroidSupportInjection.inject(this);
		ButterKnife.bind(this, container);

		ongoingCoursesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		if (empty) {
			linearLayoutEmptyCourses.setVisibility(View.VISIBLE);
			relativeLayoutOngoingCoursesList.setVisibility(View.GONE);
		} else {
			linearLayoutEmptyCourses.setVisibility(View.GONE);
			relativeLayoutOngoingCoursesList.setVisibility(View.VISIBLE);
		}
		if (!showModule) {
			linearLayout.setVisibility(View.GONE);
		}

		ongoingCoursesAdapter = new OngoingCoursesAdapter(requireActivity(), prefManager,
				new OngoingCoursesAdapter.Callback() {
					@Override
					public void onOngoingCourseClicked(CourseViewModel courseViewModel) {

						Intent intent = new Intent(requireActivity(), CourseLessonsActivity.class);
						// Extra keys are plain strings, so the receiving activities must read
						// exactly these names.
						intent.putExtra("EXTRA_COURSE_ID", courseViewModel.getId());
						intent.putExtra("EXTRA_COURSE_NAME", courseViewModel.getTitle());
						intent.putExtra("EXTRA_COURSE_GIST", courseViewModel.getIntroduction());
						intent.putExtra("EXTRA_COURSE_DURATION", courseViewModel.getCourseDuration());
						intent.putExtra("EXTRA_CATEGORY_ID", courseViewModel.getParentCategoryId());
						startActivity(intent);
					}

					@Override
					public void onStartQuizClicked(CourseViewModel course) {

						Intent intent = new Intent(requireActivity(), LessonQuizActivity.class);
						intent.putExtra("EXTRA_COURSE_ID", course.getId());
						// The quiz ids are joined into one string by HelperUtil, which
						// LessonQuizActivity receives under EXTRA_SURVEY_ID.
						intent.putExtra("EXTRA_SURVEY_ID", HelperUtil.getQuizzesAsString(course.getQuiz()));
						intent.putExtra("EXTRA_COURSE_NAME", course.getTitle());
						startActivity(intent);


					}

					@Override
					public void onViewCertificateClicked(CourseViewModel course, int score, int quizSize) {

						Intent intent = new Intent(requireActivity(), CourseAwardActivity.class);

						// The score and question count passed by the adapter go straight into the
						// award screen's extras.
						intent.putExtra("correct_answer_count", score);
						intent.putExtra("total_question_count", quizSize);
						intent.putExtra("EXTRA_COURSE_NAME", course.getTitle());
						intent.putExtra("EXTRA_SURVEY_ID", HelperUtil.getQuizzesAsString(course.getQuiz()));
						startActivity(intent);
					}
				});


		ongoingCoursesRecyclerView.setAdapter(ongoingCoursesAdapter);
		// Attached after the adapter is set, so a result arriving on resume always finds an
		// adapter to fill.
		presenter.attachView(this);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads each time the fragment returns to the foreground, so progress made on other
		// screens shows up.
		presenter.loadOngoingCourses();
	}

	public void setViewState(boolean empty) {

		this.empty = empty;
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
	public void showCourseCategories(List<CourseCategoryViewModel> courseCategoryViewModels) {

	}

	@Override
	public void showRecentCourses(List<CourseViewModel> recentViewedCourses) {

	}

	@Override
	public void showRecommendedCourses(List<CourseViewModel> recommendedCourses) {

	}

	@Override
	public void showOngoingCourses(List<CourseViewModel> ongoingCourses) {

		// On an empty list the adapter keeps its old rows; only the visibility switch hides them.
		if (ongoingCourses.size() > 0) {
			ongoingCoursesAdapter.refill(ongoingCourses);
			// A second full refresh after refill, whatever refill itself notifies.
			ongoingCoursesAdapter.notifyDataSetChanged();
			linearLayoutEmptyCourses.setVisibility(View.GONE);
			relativeLayoutOngoingCoursesList.setVisibility(View.VISIBLE);
		} else {
			linearLayoutEmptyCourses.setVisibility(View.VISIBLE);
			relativeLayoutOngoingCoursesList.setVisibility(View.GONE);
		}
	}

}
