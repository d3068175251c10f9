/*
 * Loads a course's lessons from the repository, turns them into view models, and works out totals
 * for duration, completion and quiz questions. It hands the sorted result to the attached view.
 * Work is subscribed on the io scheduler, results are observed on the main thread, and each
 * subscription is kept through addDisposable. The view is touched only while it is still attached,
 * so results that arrive after it detaches are dropped. updateCompleteStatus writes the completion
 * percentage and only logs the outcome.
 */
package co.altaria.education.ui.course.lessonlist;

import co.altaria.education.data.local.model.CourseWithLesson;
import co.altaria.education.data.local.model.Lesson;
import co.altaria.education.data.repository.CourseRepository;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.NetworkUtil;
import co.altaria.education.util.RxSchedulers;

import com.jalmevio.surveys.api.JalmevioDatabase;
import com.jalmevio.surveys.utility.StaticVariables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class CourseLessonsPresenter extends BasePresenterImpl<CourseLessonsContract.View> implements CourseLessonsContract.Presenter {
    private final CourseRepository courseRepository;
    private final RxSchedulers rxSchedulers;
    private final JalmevioDatabase jalmevioDatabase;
    private final NetworkUtil networkUtil;


    public CourseLessonsPresenter(CourseRepository courseRepository, RxSchedulers rxSchedulers, JalmevioDatabase jalmevioDatabase, NetworkUtil networkUtil) {
        this.courseRepository = courseRepository;
        this.rxSchedulers = rxSchedulers;
        this.jalmevioDatabase = jalmevioDatabase;
        this.networkUtil = networkUtil;
    }

    @Override
    public void loadCourseLessons(int courseId, int categoryId) {
        // One-element arrays let the lambdas below update these totals. Each emission (the lessons
        // are read again when one is completed) counts them from zero. Index 0 holds the total
        // duration, 1 the completed duration and 2 the completed percentage.
        int[] duration = {0, 0, 0};
        // Stays -1 when no lesson is completed; otherwise it ends as the id of the last completed
        // lesson in repository order, before sorting.
        int[] lastCompletedId = {-1};
        int[] quizlength = {0};
        // Both the success path and the error path hide this progress, but only if the view is
        // still attached.
        getView().showProgress();
        addDisposable(
                courseRepository.getAllLessons(courseId, categoryId)
                        .map(lessons -> {
                            duration[0] = duration[1] = duration[2] = quizlength[0] = 0;
                            lastCompletedId[0] = -1;
                            List<LessonViewModel> lessonViewModels = new ArrayList<>();

                            for(CourseWithLesson courseWithLesson : lessons){
                                Lesson lesson = courseWithLesson.getLesson();

                                //Calculate course length
                                duration[0] += lesson.getDuration();

                                //Calculate percentage success
                                if(courseWithLesson.getCompleted()){
                                    duration[1] += lesson.getDuration();
                                    lastCompletedId[0] = lesson.getId();
                                }

                                //Check if lesson has a quiz
                                String quiz = lesson.getQuiz();
                                // The part before the first "||" is turned into a survey id, and
                                // that survey's question count is added to the quiz length.
                                if(quiz != null){
                                    String[] tags = quiz.split( "\\|\\|" );//split on the literal "||" separator
                                    int surveyId = StaticVariables.getLongFromUUID(tags[0]);
                                    ArrayList jalmevioSurveyQuestions = jalmevioDatabase.getSurveyQuestions(surveyId);

                                    Timber.e("quiz count = "+jalmevioSurveyQuestions.size());

                                    quizlength[0] += jalmevioSurveyQuestions.size();
                                }

                                // The false flag marks a regular lesson; only the quiz entry below
                                // passes true.
                                LessonViewModel lessonViewModel = new LessonViewModel(lesson.getId(), lesson.getTitle(), courseId,lesson.getSequenceNumber()
                                        , lesson.getDuration(), lesson.getGist(), lesson.getFeaturedImageUrl(), lesson.getContent(), courseWithLesson.getCompleted(), false, lesson.getCreatedAt());
                                lessonViewModels.add(lessonViewModel);
                            }


                            if (duration[0] > 0) {
                                // Integer division truncates: 45 of 60 minutes gives 75, and 50 of
                                // 70 gives 71. The guard avoids dividing by zero when there are no
                                // lessons or every lesson lasts 0 minutes.
                                duration[2] = (duration[1] * 100) / duration[0];
                            }

                            if(quizlength[0] > 0){
                                // One extra entry stands for the whole quiz, with id and sequence
                                // -1 and the total question count in the duration slot. It is
                                // added only when at least one question exists.
                                LessonViewModel quizViewModel = new LessonViewModel(-1, "Test your knowledge", courseId, -1
                                        , quizlength[0], "", "", "", false, true, null);
                                lessonViewModels.add(quizViewModel);
                            }

                            return lessonViewModels;
                        }).subscribeOn(rxSchedulers.io())
                        .observeOn(rxSchedulers.mainThread())
                        .subscribe((lessons) -> {
                            if (isViewAttached()) {
                                // The list is put in LessonViewModel's own order only after the
                                // totals were computed, so their values do not depend on that
                                // order.
                                Collections.sort(lessons);
                                getView().hideProgress();
                                // The total duration is passed as the course length, and the
                                // computed percentage as the success value.
                                getView().showCourseLessons(lessons,  duration[0], duration[2], lastCompletedId[0]);
                            }
                        }, e -> {
                            // Errors are logged even when the view is gone; only the progress
                            // reset needs the view.
                            Timber.e(e);
                            if (isViewAttached()) {
                                getView().hideProgress();
                            }
                        })
        );
    }


    @Override
    public void updateCompleteStatus(int courseId, int percentageCompleted) {
        // Writes the given percentage for the course. Success is only logged and failure only
        // printed, and each happens only while the view is attached.
        addDisposable(
                courseRepository.updatePercentageCompleted(percentageCompleted, courseId).subscribeOn(rxSchedulers.io())
                        .observeOn(rxSchedulers.mainThread())
                        .subscribe(() -> {
                            if (isViewAttached()) {
                                Timber.d("Updated " + percentageCompleted);
                            }
                        }, e -> {
                            if (isViewAttached()) {
                                e.printStackTrace();
                            }
                        })
        );
    }
}
