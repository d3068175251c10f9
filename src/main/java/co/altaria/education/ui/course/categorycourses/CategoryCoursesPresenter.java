/*
 * Loads the courses of one category from the course repository, turns each into a CourseViewModel
 * with a display-ready duration, and hands the date-sorted list to the attached view. The mapping
 * runs on the io scheduler and the result is delivered on the main-thread scheduler. The
 * subscription is registered through addDisposable from the base presenter. Results that arrive
 * while no view is attached are dropped, and errors are only logged.
 */
package co.altaria.education.ui.course.categorycourses;

import co.altaria.education.data.local.model.Course;
import co.altaria.education.data.repository.CourseRepository;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.MiscUtils;
import co.altaria.education.util.RxSchedulers;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CategoryCoursesPresenter extends BasePresenterImpl<CategoryCoursesContract.View> implements CategoryCoursesContract.Presenter {

    private CourseRepository courseRepository;
    private RxSchedulers rxSchedulers;
    /**
     * Built here rather than passed in; its only use in this class is sorting the list by date
     * just before display.
     */
    private final MiscUtils miscUtils;

    public CategoryCoursesPresenter(CourseRepository courseRepository, RxSchedulers rxSchedulers) {
        this.courseRepository = courseRepository;
        this.rxSchedulers = rxSchedulers;
        this.miscUtils = new MiscUtils();
    }


    @Override
    public void loadCategoryCourses(int categoryId) {

        // Because subscribeOn is applied after map, the conversion loop below also runs on the io
        // scheduler, not on the main thread.
        addDisposable(
                this.courseRepository.getAll(categoryId, false)
                        .map(courses -> {
                            List<CourseViewModel> courseViewModels = new ArrayList<>();
                            Timber.e("courseViewModels " + courseViewModels.size() + "  " + categoryId);
                            for (Course course : courses) {

                                // The raw duration stored on the course is turned into a display
                                // string by HelperUtil before it goes into the view model.
                                String duration = HelperUtil.calculateCourseDurationTime(course.getDuration());

                                // A null quiz list is replaced with an empty list, so the view
                                // model never carries null for quizzes.
                                CourseViewModel courseViewModel = new CourseViewModel(
                                        course.getId(),
                                        course.getTitle(),
                                        course.getParentCategoryId(),
                                        course.getLessonCount(),
                                        duration,
                                        course.getGist(),
                                        course.getImageUrl(),
                                        course.getCourseStarted(),
                                        course.getCourseCompleted(),
                                        course.getPercentageCompleted(),
                                        course.getQuiz() == null ? new ArrayList<>() : course.getQuiz(),
                                        course.getCreatedAt()
                                );
                                courseViewModels.add(courseViewModel);
                            }
                            return courseViewModels;
                        })
                        .subscribeOn(this.rxSchedulers.io())
                        .observeOn(this.rxSchedulers.mainThread())
                        .subscribe(
                                courseViewModels -> {
                                    Timber.i("-------------------------------------");
                                    Timber.i("%s", new Gson().toJson(courseViewModels));
                                    // The load may finish after the view has been detached, so the
                                    // result is only pushed when a view is still attached.
                                    if (isViewAttached()) {
                                        getView().showCategoryCourses(miscUtils.sortByDate(courseViewModels));
                                    }
                                },
                                throwable -> {
                                    // Failures are logged with the category id and otherwise
                                    // swallowed, so the view gets no callback and keeps whatever
                                    // it already showed.
                                    Timber.e(throwable, "Failed to load courses for category %d", categoryId);
                                }
                        )
        );
    }
}
