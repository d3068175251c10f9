/*
 * Keeps a local store of courses and their lessons in sync with the server for the current
 * organisation, and forwards quiz and progress data to the surveys repository. A download sends
 * the newest stored updatedAt as last_refresh_timestamp, then applies the new, updated and deleted
 * items from the response before the cache is read again. Saving new courses also pulls each new
 * course's lessons, and every lesson sync recomputes the parent course's duration and lesson
 * count. Reads return the cache until the download emits, and fall back to the cache on failure.
 * Progress updates rewrite the stored course row and its course–lesson join.
 */
package co.altaria.education.data.repository;

import androidx.annotation.NonNull;

import co.altaria.education.data.local.CourseDao;
import co.altaria.education.data.local.LessonDao;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.Course;
import co.altaria.education.data.local.model.CourseLessonJoin;
import co.altaria.education.data.local.model.CourseWithLesson;
import co.altaria.education.data.local.model.Lesson;
import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.data.remote.CourseApi;
import co.altaria.education.data.remote.model.CourseDTO;
import co.altaria.education.data.remote.model.CourseResponseDTO;
import co.altaria.education.data.remote.model.LessonDTO;
import co.altaria.education.data.remote.model.LessonResponseDTO;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.ui.course.lessonquiz.QuizViewModel;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.NetworkUtil;

import com.google.gson.Gson;
import com.jalmevio.surveys.api.JalmevioDatabase;
import com.jalmevio.surveys.model.QuizAnswer;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.model.viewmodel.QuizQuestionViewModel;
import com.jalmevio.surveys.utility.StaticVariables;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class CourseRepository {

    @NonNull
    private final PrefManager prefManager;

    @NonNull
    private final NetworkUtil networkUtil;

    @NonNull
    private final CourseApi courseApi;

    @NonNull
    private final CourseDao courseDao;

    @NonNull
    private final LessonDao lessonDao;

    @NonNull
    private final JalmevioDatabase jalmevioDatabase;

    @NonNull
    private final Repository jalmevioSurveysRepository;


    public CourseRepository(@NonNull PrefManager prefManager,
                            @NonNull NetworkUtil networkUtil,
                            @NonNull CourseApi courseApi,
                            @NonNull CourseDao courseDao,
                            @NonNull LessonDao lessonDao,
                            @NonNull JalmevioDatabase jalmevioDatabase,
                            @NonNull Repository jalmevioSurveysRepository) {
        this.prefManager = prefManager;
        this.networkUtil = networkUtil;
        this.courseApi = courseApi;
        this.courseDao = courseDao;
        this.lessonDao = lessonDao;
        this.jalmevioDatabase = jalmevioDatabase;
        this.jalmevioSurveysRepository = jalmevioSurveysRepository;

    }

    /**
     * Picks one of four DAO queries: null categoryId means all categories, and started narrows the
     * result to courses the DAO treats as started. For example, categoryId 7 with started true
     * uses selectAllStartedCategoryCourses(org, 7, true).
     */
    private Observable<List<Course>> loadFromCache(@NonNull Organisation org,
                                                   Integer categoryId,
                                                   boolean started) {
        if (categoryId == null) {
            if (started){
                return this.courseDao.selectAllStartedCourses(org.getId(), started);
            }else {
                return this.courseDao.selectAll(org.getId());
            }
         }
        else {
            if (started){
                return this.courseDao.selectAllStartedCategoryCourses(org.getId(), categoryId, started);
            }else {
                return this.courseDao.selectAllCategoryCourses(org.getId(), categoryId);
            }
        }
    }

    /**
     * Matches courses by title through the DAO; the organisation is not passed to this query.
     */
    private Observable<List<Course>> loadFromCacheTitle(@NonNull Organisation org,
                                                   String courseTitle,
                                                   boolean started) {
        return this.courseDao.selectAllCategoryCourses(courseTitle);
    }

    /**
     * The params map is created once per call and filled inside the chain, so it holds the
     * timestamp only when stored courses exist.
     */
    private Observable<List<Course>> loadFromNetwork(@NonNull Organisation org,
                                                     Integer categoryId, boolean started) {
        final Map<String, String> params = new HashMap<>();
        return this.networkUtil.isNetworkAvailableRx()
                .flatMapObservable(isAvailable -> {
                    if (!isAvailable) {
                        return Observable.error(new NetworkNotAvailableException());// don't return the cache values here
                    } else {
                        return this.courseDao
                                .count(org.getId())
                                .map((Integer count) -> count)
                                .flatMapObservable((Integer count) -> {
                                    // With stored courses, the newest one's updatedAt goes in as
                                    // last_refresh_timestamp; with none, the request carries no
                                    // timestamp.
                                    if (count > 0) {
                                        return this.courseDao
                                                .selectLatest(org.getId())
                                                .flatMapObservable(course -> {
                                                    params.put("last_refresh_timestamp", course.getUpdatedAt().toString());
                                                    return this.downloadCourses(params, categoryId, started);
                                                });
                                    } else {
                                        return this.downloadCourses(params, categoryId, started);
                                    }
                                });
                    }
                });
    }

    /**
     * Applies the server's three change lists in turn and then re-reads the cache, so the returned
     * rows reflect the applied changes.
     */
    private Observable<List<Course>> downloadCourses(@NonNull Map<String, String> params, Integer categoryId,
                                                     boolean started) {
        Organisation org = this.prefManager.getOrganisation();
        return this.courseApi
                .fetchCourses(params)
                .flatMapObservable(courseDataResponse -> {
                    final CourseResponseDTO.Data data = courseDataResponse.getData();
                    final List<CourseDTO> newCourses = data.getNewCourses();
                    final List<CourseDTO> updatedCourses = data.getUpdatedCourses();
                    final List<Integer> deletedCourses = data.getDeletedCourseIds();

                    // New courses are inserted before their lessons are fetched, because the
                    // lesson sync loads the course row to update its duration and lesson count.
                    // Deletions run last.
                    return this.saveNewCourses(newCourses)
                            .andThen(this.getAllLessonsForCourses(newCourses, categoryId))
                            .andThen(this.updateExistingCourses(updatedCourses))
                            .andThen(this.removeDeletedCourses(deletedCourses))
                            .andThen(this.loadFromCache(org, categoryId, started));
                });
    }

    /**
     * Same flow as downloadCourses, except that categoryId is also passed to fetchCoursesV3.
     */
    private Observable<List<Course>> downloadCoursesV3(@NonNull Map<String, String> params, Integer categoryId,
                                                     boolean started) {
        Organisation org = this.prefManager.getOrganisation();
        return this.courseApi
                .fetchCoursesV3(categoryId,params)
                .flatMapObservable(courseDataResponse -> {
                    final CourseResponseDTO.Data data = courseDataResponse.getData();
                    final List<CourseDTO> newCourses = data.getNewCourses();
                    final List<CourseDTO> updatedCourses = data.getUpdatedCourses();
                    final List<Integer> deletedCourses = data.getDeletedCourseIds();

                    return this.saveNewCourses(newCourses)
                            .andThen(this.getAllLessonsForCourses(newCourses, categoryId))
                            .andThen(this.updateExistingCourses(updatedCourses))
                            .andThen(this.removeDeletedCourses(deletedCourses))
                            .andThen(this.loadFromCache(org, categoryId, started));
                });
    }

    /**
     * A blank or null gist is stored as an empty string; the other numeric fields start at 0 and
     * both boolean flags start false.
     */
    private Completable saveNewCourses(@NonNull List<CourseDTO> courseDTOS) {
        final List<Course> courses = new ArrayList<>();

        for (CourseDTO courseDTO : courseDTOS) {
            Course course = new Course(
                    courseDTO.getId(),
                    courseDTO.getTitle(),
                    StringUtils.isBlank(courseDTO.getGist()) ? "" : courseDTO.getGist(),
                    courseDTO.getFeatureImage(),
                    0,
                    0,
                    courseDTO.getCategoryId(),
                    courseDTO.getOrganizationId(),
                    0,
                    false,
                    false,
                    courseDTO.getQuiz(),
                    courseDTO.getCreatedAt(),
                    courseDTO.getUpdatedAt()
            );

            courses.add(course);
        }
        Timber.e("asdadas");
        return this.courseDao.insertAll(courses);
    }

    /**
     * Fetches lessons for each new course through the network-only getAllLessons, passing
     * categoryId as its parent id. take(1) stops at the first list, and onErrorComplete lets a
     * failure for one course leave the rest of the chain running.
     */
    private Completable getAllLessonsForCourses(@NonNull List<CourseDTO> courseDTOS, Integer categoryId) {
        return Observable.fromIterable(courseDTOS)
                .map((CourseDTO course) -> this.getAllLessons(true, course.getId(), categoryId))
                .flatMapCompletable((Observable<List<CourseWithLesson>> courseWithLessons) -> courseWithLessons.take(1).ignoreElements().onErrorComplete());
    }

    /**
     * Only courses already stored are updated; an id from the server with no local row is skipped,
     * because the rows come from selectAllWhereIn.
     */
    private Completable updateExistingCourses(@NonNull List<CourseDTO> courseDTOS) {
        List<Integer> courseIds = new ArrayList<>();
        for (CourseDTO course : courseDTOS) {
            courseIds.add(course.getId());
        }

        // An empty list completes at once without querying the DAO.
        return Observable
                .just(courseDTOS.size())
                .flatMapCompletable((Integer count) -> {
                    if (count == 0) {
                        return Completable.complete();
                    }
                    // take(1) turns the DAO's observable into a single snapshot, so updateAll runs
                    // once rather than every time the table changes.
                    return this.courseDao.selectAllWhereIn(courseIds)
                            .take(1)
                            .flatMapIterable(courses -> courses)
                            .filter(course -> {
                                for (CourseDTO courseDTO : courseDTOS) {
                                    if (course.getId() == courseDTO.getId()) {
                                        course.setTitle(courseDTO.getTitle());
                                        course.setGist(StringUtils.isBlank(courseDTO.getGist()) ? "" : courseDTO.getGist());
                                        course.setImageUrl(courseDTO.getFeatureImage());
                                        course.setParentCategoryId(courseDTO.getCategoryId());
                                        course.setOrganizationId(courseDTO.getOrganizationId());
                                        // Started and completed flags keep their stored values.
                                        course.setQuiz(courseDTO.getQuiz());
                                        course.setCreatedAt(courseDTO.getCreatedAt());
                                        course.setUpdatedAt(courseDTO.getUpdatedAt());
                                        break;
                                    }
                                }
                                // The filter keeps every row; it is used to copy server fields
                                // onto the stored row that matches by id.
                                return true;
                            }).toList()
                            .flatMapCompletable(courses -> Completable.fromAction(() -> {
                                this.courseDao.updateAll(courses);
                            }));
                });
    }

    /**
     * An empty id list completes without calling delete.
     */
    private Completable removeDeletedCourses(@NonNull List<Integer> courseIds) {
        return Observable
                .just(courseIds.size())
                .flatMapCompletable((Integer count) -> {
                    if (count == 0) {
                        return Completable.complete();
                    } else {
                        return this.courseDao.delete(courseIds);
                    }
                });
    }

    /**
     * Always uses the cache-then-network path of the three-argument getAll.
     */
    public Observable<List<Course>> getAll(Integer categoryId, boolean started) {
        return this.getAll(false, categoryId, started);
    }

    /**
     * Looks courses up by title from the cache only, without a download.
     */
    public Observable<List<Course>> getPopularArticle(String courseTitle, boolean started){
        return this.getAllWithTitle(false, courseTitle, started);
    }
    /**
     * Reads only the cache; the organisation is fetched from preferences, and the DAO query
     * matches on title alone.
     */
    public Observable<List<Course>> getAllWithTitle(boolean fromNetwork,String courseTitle, boolean started) {
        Organisation organisation = prefManager.getOrganisation();
        Timber.e("loadFromCacheTitle" + loadFromCacheTitle(organisation, courseTitle,started));
        return loadFromCacheTitle(organisation, courseTitle,started);
    }

    /**
     * With fromNetwork true, the caller sees only the download result, or
     * NetworkNotAvailableException when offline.
     */
    public Observable<List<Course>> getAll(boolean fromNetwork, Integer categoryId , boolean started) {
        Organisation organisation = this.prefManager.getOrganisation();
        if (fromNetwork) {
            return loadFromNetwork(organisation, categoryId, started);
        } else {
            final Observable<List<Course>> cache = this.loadFromCache(organisation, categoryId, started);
            // Cached courses are shown until the download emits; after that only downloaded lists
            // pass through. A failed download resumes with a new cache subscription.
            return this.loadFromNetwork(organisation, categoryId, started)
                    .publish(shared -> Observable.mergeDelayError(shared, cache.takeUntil(shared)))
                    .onErrorResumeNext(cache);
        }
    }

    /**
     * Lessons are scoped by both course and organisation.
     */
    private Observable<List<CourseWithLesson>> loadLessonsFromCache(Organisation organisation, Integer courseId) {
        return this.lessonDao.selectAllWithCourseId(courseId, organisation.getId());
    }

    /**
     * Same incremental pattern as the course download, keyed by the course: the latest stored
     * lesson's updatedAt becomes last_refresh_timestamp. Without stored lessons, every lesson is
     * requested.
     */
    private Observable<List<CourseWithLesson>> loadLessonsFromNetwork(Organisation organisation, @NonNull Integer courseId, Integer parentId) {
        final Map<String, String> params = new HashMap<>();
        return this.networkUtil.isNetworkAvailableRx()
                .flatMapObservable(isAvailable -> {
                    if (!isAvailable) {
                        return Observable.error(new NetworkNotAvailableException());// don't return the cache values here
                    } else {
                        return this.lessonDao
                                .count(courseId, organisation.getId())
                                .map((Integer count) -> count)
                                .flatMapObservable((Integer count) -> {
                                    if (count > 0) {
                                        return this.lessonDao
                                                .selectLatest(courseId, organisation.getId())
                                                .flatMapObservable(lesson -> {

                                                    params.put("last_refresh_timestamp", lesson.getLesson().getUpdatedAt().toString());
                                                    return this.downloadLessons(params, courseId);
                                                });
                                    } else {
                                        return this.downloadLessons(params, courseId);
                                    }
                                });
                    }
                });
    }

    /**
     * The Gson serialisation logs the whole response at debug and error level.
     */
    private Observable<List<CourseWithLesson>> downloadLessons(@NonNull Map<String, String> params, Integer courseId) {
        Organisation organisation = this.prefManager.getOrganisation();
        return this.courseApi
                .fetchCourseLessons(courseId, params)
                .flatMapObservable(courseLessonsResponse -> {
                    final LessonResponseDTO.Data data = courseLessonsResponse.getData();
                    final Gson gson = new Gson();
                    Timber.d("Lessons are downloading" + gson.toJson(courseLessonsResponse));
                    Timber.e("Lessons are downloading" + gson.toJson(courseLessonsResponse));
                    final List<LessonDTO> newLessons = data.getNewLessons();
                    final List<LessonDTO> updatedLessons = data.getUpdatedLessons();
                    final List<Integer> deletedLessons = data.getDeletedLessonIds();

                    // Lessons are saved, updated and removed before the course totals are
                    // recomputed, so the duration and count reflect the final lesson set. The
                    // cache is read last.
                    return this.saveNewLessons(newLessons, courseId)
                            .andThen(this.updateExistingLessons(updatedLessons))
                            .andThen(this.removeDeletedLessons(deletedLessons))
                            .andThen(this.updateCourseDurationAndLessonCount(organisation.getId(), courseId))
                            .andThen(retrieveAndSaveLessonsQuestions(newLessons))
                            .andThen(this.loadLessonsFromCache(organisation, courseId));
                });
    }

    /**
     * Like downloadLessons, but passes parentId to fetchCourseLessonsV3 and skips the quiz step.
     */
    private Observable<List<CourseWithLesson>> downloadLessonsV3(@NonNull Map<String, String> params, Integer courseId, Integer parentId) {
        Organisation organisation = this.prefManager.getOrganisation();
        return this.courseApi
                .fetchCourseLessonsV3(parentId, courseId, params)
                .flatMapObservable(courseLessonsResponse -> {
                    final LessonResponseDTO.Data data = courseLessonsResponse.getData();

                    final List<LessonDTO> newLessons = data.getNewLessons();
                    final List<LessonDTO> updatedLessons = data.getUpdatedLessons();
                    final List<Integer> deletedLessons = data.getDeletedLessonIds();

                    return this.saveNewLessons(newLessons, courseId)
                            .andThen(this.updateExistingLessons(updatedLessons))
                            .andThen(this.removeDeletedLessons(deletedLessons))
                            .andThen(this.updateCourseDurationAndLessonCount(organisation.getId(), courseId))
                            .andThen(this.loadLessonsFromCache(organisation, courseId));
                });
    }

    /**
     * For each lesson that has a quiz, look up the stored quiz answer
     * using the first id of the lesson's quiz.
     *
     * @param lessonDTOS a list of lessons from the server
     */
    private Completable retrieveAndSaveLessonsQuestions(@NonNull List<LessonDTO> lessonDTOS) {
        // Each lesson is passed on unchanged; the quiz lookup is a side effect inside map.
        return Observable.fromIterable(lessonDTOS)
                .map(lessonDTO -> {

                    String quizLesson = lessonDTO.getQuiz();
                    if (quizLesson!=null) {
                        // The quiz field holds ids joined by "||"; the regex escapes both pipes.
                        // Only the first id is used.
                        String[] listOfIds = quizLesson.split("\\|\\|");
                        System.out.println(Arrays.toString(listOfIds));

                        // The first id is converted to an int with getLongFromUUID before the
                        // surveys database is queried.
                        int quizIds = StaticVariables.getLongFromUUID(listOfIds[0]);
                        jalmevioDatabase.getQuizAnswerWithSurveyId(quizIds);
                    }

                       return lessonDTO;

                })
                .toList()
                .flatMapCompletable(lessonDTOS1 -> this.lessonDao.delete(null));

    }

    /**
     * Recalculate the lesson duration sum.
     * Also recalculate the lesson count for a course
     */
    private Completable updateCourseDurationAndLessonCount(int organisationId, int courseId) {
        // Reads the summed duration and lesson count from the lesson table, loads the course row,
        // and writes both values back. For example, lessons of 3 and 5 give duration 8 and count
        // 2.
        return this.lessonDao
                .getCourseDurationAndLessonCount(courseId, organisationId)
                .flatMapCompletable(countDto -> this.courseDao
                        .select(courseId, organisationId)
                        .flatMapCompletable(course -> {
                            course.setDuration(countDto.getTotalDuration());
                            course.setLessonCount(countDto.getLessonCount());
                            return this.courseDao.update(course);
                        }));
    }

    /**
     * Loads the whole course row, sets the percentage and writes the row back, so the row's other
     * fields are saved as they were read.
     */
    public Completable updateCoursePercentageComplete(int percentage, int courseId){
        Organisation org = this.prefManager.getOrganisation();
        return this.courseDao.select(courseId, org.getId())
                .flatMapCompletable(course -> {
                    course.setPercentageCompleted(percentage);
                    return this.courseDao.update(course);
        });
    }

    /**
     * Updates the percentage by course id directly through the DAO, without reading the row or the
     * organisation.
     */
    public Completable updatePercentageCompleted(int percentage, int courseId){
        return this.courseDao.updatePercentageCompleted(courseId, percentage);
    }
    /**
     * The join list is filled as a side effect of map. It is read only inside flatMapCompletable,
     * after toList has finished, so it then holds one join per lesson.
     */
    private Completable saveNewLessons(@NonNull List<LessonDTO> lessonDTOS, Integer courseId) {
        final List<CourseLessonJoin> courseLessonJoins = new ArrayList<>();
        return Observable.fromIterable(lessonDTOS)
                .map((LessonDTO lessonDTO) -> {
                    // The reading time is computed from the lesson content at save time.
                    final int readingTime = HelperUtil.calculateReadingTime(lessonDTO.getContent());
                    final CourseLessonJoin join = new CourseLessonJoin(courseId, lessonDTO.getId(), false);
                    courseLessonJoins.add(join);

                    return new Lesson(
                            lessonDTO.getId(),
                            lessonDTO.getTitle(),
                            lessonDTO.getFeatureImage(),
                            lessonDTO.getGist(),
                            lessonDTO.getSequence(),
                            lessonDTO.getOrganizationId(),
                            readingTime,
                            lessonDTO.getContent(),
                            lessonDTO.getQuiz(),
                            lessonDTO.getCreatedAt(),
                            lessonDTO.getUpdatedAt()

                    );
                })
                .toList()
                .flatMapCompletable(lessons -> this.lessonDao.insertAll(lessons)
                        .andThen(this.lessonDao.insertAllCourseLessonJoin(courseLessonJoins)));
    }

    /**
     * Like updateExistingCourses: only lessons already stored are changed, using one snapshot from
     * selectAllWhereIn.
     */
    private Completable updateExistingLessons(@NonNull List<LessonDTO> lessonDTOS) {
        List<Integer> lessonIds = new ArrayList<>();
        for (LessonDTO lessonDTO : lessonDTOS) {
            lessonIds.add(lessonDTO.getId());
        }

        return Observable.just(lessonDTOS.size())
                .flatMapCompletable((Integer lessonCount) -> {
                    if (lessonCount == 0) {
                        return Completable.complete();
                    } else {
                        return this.lessonDao.selectAllWhereIn(lessonIds)
                                .take(1)
                                .flatMapIterable(lessons -> lessons)
                                .filter(lesson -> {
                                    for (LessonDTO lessonDTO : lessonDTOS) {
                                        if (lesson.getId() == lessonDTO.getId()) {
                                            lesson.setTitle(lessonDTO.getTitle());
                                            lesson.setFeaturedImageUrl(lessonDTO.getFeatureImage());
                                            lesson.setGist(lessonDTO.getGist());
                                            lesson.setSequenceNumber(lessonDTO.getSequence());
                                            lesson.setOrganizationId(lessonDTO.getOrganizationId());
                                            lesson.setContent(lessonDTO.getContent());
                                            lesson.setQuiz(lessonDTO.getQuiz());
                                            lesson.setCreatedAt(lessonDTO.getCreatedAt());
                                            lesson.setUpdatedAt(lessonDTO.getUpdatedAt());
                                            // Also records each updated lesson's featured image in
                                            // preferences, keyed by lesson id.
                                            this.prefManager.setLessonFeaturedImage(
                                                    lesson.getId(),
                                                    lessonDTO.getFeatureImage()
                                            );
                                            break;
                                        }
                                    }
                                    return true;
                                }).toList()
                                .flatMapCompletable(lessons -> Completable.fromAction(() -> {
                                    this.lessonDao.updateAll(lessons);
                                }));
                    }
                });
    }

    /**
     * An empty id list completes without touching the DAO.
     */
    private Completable removeDeletedLessons(@NonNull List<Integer> lessonIds) {
        return Observable
                .just(lessonIds.size())
                .flatMapCompletable((Integer count) -> {
                    if (count == 0) {
                        return Completable.complete();
                    } else {
                        return this.lessonDao.deleteAll(lessonIds);
                    }
                });
    }

    /**
     * Writes the started flag and percentage onto the course, then updates the course–lesson join
     * with courseStarted as its flag.
     */
    public Completable updateLessonCompleteStatus(boolean courseStarted, int lessonId, int courseId, int percentage) {
        Organisation organisation = this.prefManager.getOrganisation();
        return this.courseDao.select(courseId, organisation.getId()).flatMapCompletable(course -> {
            course.setCourseStarted(courseStarted);
            course.setPercentageCompleted(percentage);
            // The completed flag is only ever set here, never cleared: 100 marks the course
            // completed, while 40 leaves whatever value was stored.
            if(percentage >= 100){
                course.setCourseCompleted(true);
            }
            // The course update finishes before the join update begins, and both run only if the
            // course row was found.
            return this.courseDao.update(course).andThen(this.lessonDao.updateCourseLessonJoin(new CourseLessonJoin(
                    courseId,
                    lessonId,
                    courseStarted
            )));
        });

    }

    /**
     * Uses the cache-then-network path of getAllLessons.
     */
    public Observable<List<CourseWithLesson>> getAllLessons(Integer courseId, Integer parentId){
        return this.getAllLessons(false, courseId, parentId);
    }

    /**
     * Returns one cached snapshot of the course's lessons without any download.
     */
    public Single<List<CourseWithLesson>> getLessonsForCourse(Integer courseId){
        Organisation organisation = this.prefManager.getOrganisation();
        return lessonDao.selectLessons(courseId, organisation.getId());
    }

    /**
     * With fromNetwork true, an offline device ends the stream with NetworkNotAvailableException.
     * Otherwise cached lessons show until the download emits, and a failed download falls back to
     * the cache.
     */
    public Observable<List<CourseWithLesson>> getAllLessons(boolean fromNetwork, Integer courseId, Integer parentId) {
        Timber.e("Get all Lessons");
        Organisation organisation = this.prefManager.getOrganisation();
        if(fromNetwork){
            return this.loadLessonsFromNetwork(organisation, courseId, parentId);
        }else {
            final Observable<List<CourseWithLesson>> cache = this.loadLessonsFromCache(organisation, courseId);
            return this.loadLessonsFromNetwork(organisation, courseId, parentId)
                    .publish(shared -> Observable.mergeDelayError(shared, cache.takeUntil(shared)))
                    .onErrorResumeNext(cache);
        }
    }

    /**
     * Passes the quiz id string straight to the surveys repository.
     */
    public List<QuizQuestionViewModel> getQuizQuestionModel(String quizIds) {
        return this.jalmevioSurveysRepository.getCourseQuiz(quizIds);
    }

    public QuizAnswer getQuizAnswer(int quizId) {
        return this.jalmevioSurveysRepository.getQuizAnswerWithQuestionId(quizId);
    }

    /**
     * Any nonzero value from getIsQuestionsSaved counts as saved.
     */
    public boolean isQuizQuestionsSaved(int questionId) {
        return this.jalmevioSurveysRepository.getIsQuestionsSaved(questionId) != 0;
    }


    /**
     * Returns the id of the new respondent that the surveys repository created for this trainee;
     * the other arguments are fixed.
     */
    public long createRespondent(int traineeID) {
        return this.jalmevioSurveysRepository.createRespondent(traineeID, 0, 0, 1, 1, 0,
                null, 0L, null, 0);
    }

    /**
     * The long respondent id is cast to int in every call, so it must fit in int range.
     */
    public void saveQuizResponse(int traineeID, long respondentId, List<QuizViewModel> answers, int score) {
        // Each answer is stored as its selected answer's id in text form. A question with no
        // selected answer throws NullPointerException before any answer is saved.
        for (QuizViewModel quizModel : answers) {
            Objects.requireNonNull(quizModel.getSelectedAnswer());
        }
        for (QuizViewModel quizModel : answers) {
            this.jalmevioSurveysRepository.saveResponse(traineeID, (int) respondentId, quizModel.getId(), 0,
                    String.valueOf(Objects.requireNonNull(quizModel.getSelectedAnswer()).getId()), quizModel.getQuestionType(),
                    0, 0, 0, "",
                    0, 0, "", 1, 0,
                    "", 0, 0);

        }
        // The score and respondent updates run only after every answer has been saved.
        this.jalmevioSurveysRepository.updateRespondentScore((int) respondentId, score);
        this.jalmevioSurveysRepository.updateRespondent((int) respondentId);
    }

}
