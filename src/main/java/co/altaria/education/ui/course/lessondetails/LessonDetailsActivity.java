/*
 * Shows one lesson of a course at a time and lets the reader step through the lessons, like or
 * bookmark the lesson's article, share it, and open the course quiz from the last lesson. onCreate
 * reads the course id, starting position, survey id and course name from the intent, attaches the
 * presenter and asks it for the course's lessons, which come back through the
 * LessonDetailsContract.View callbacks. showCourseLessons stores that list, and showLessonDetails
 * renders the lesson at position, which the next and previous buttons move. Each rendered lesson
 * asks the presenter for its article; onProvideArticle stores it, and the like and bookmark clicks
 * act on that stored article.
 */
package co.altaria.education.ui.course.lessondetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.Article;
import co.altaria.education.model.ClimateRecommendation;
import co.altaria.education.ui.article.Recommendation;
import co.altaria.education.ui.article.RecommendationsAdapter;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.course.PicassoImageGetter;
import co.altaria.education.ui.course.lessonlist.LessonViewModel;
import co.altaria.education.ui.course.lessonquiz.LessonQuizActivity;
import co.altaria.education.util.ClimateZoneUtil;
import co.altaria.education.util.Constants;
import co.altaria.education.util.LayoutTouchListener;
import co.altaria.education.util.UserInterfaceUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class LessonDetailsActivity extends BaseActivity
        implements LessonDetailsContract.View, View.OnClickListener {

    /*lesson scroll view*/
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.recycler_view_recommendations)
    RecyclerView recommendedArticlesRecyclerView;
    /*Toolbar*/
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.relative_layout_video_view)
    RelativeLayout videoViewRelativeLayout;
    @BindView(R.id.relative_layout_audio_view)
    RelativeLayout audioViewRelativeLayout;
    @BindView(R.id.card_view_complete_quiz)
    CardView completeQuizCardView;
    /*Buttons*/
    @BindView(R.id.relative_layout_buttons)
    RelativeLayout nextPreviousButtonsRelativeLayout;
    @BindView(R.id.recycler_view_lesson_pages)
    RecyclerView lessonPagesIndicatorRecyclerView;
    @BindView(R.id.button_previous)
    Button previousButton;
    @BindView(R.id.button_next)
    Button nextButton;
    /*Actions*/
    @BindView(R.id.image_view_like)
    ImageView likeImageView;
    @BindView(R.id.image_view_bookmark)
    ImageView bookMarkImageView;
    @BindView(R.id.image_view_share)
    ImageView shareImageView;
    @BindView(R.id.image_view_featured_image)
    ImageView featuredImageView;
    @BindView(R.id.ll_recommendations_views_parent)
    LinearLayout recommendationsParent;
    /*lesson details*/
    @BindView(R.id.mainPage)
    RelativeLayout lessonDetails;

    @BindView(R.id.text_view_lesson_content)
    TextView lessonContentTextView;
    @BindView(R.id.text_view_lesson_no)
    TextView lessonNoTextView;
    @BindView(R.id.text_view_lesson_title)
    TextView lessonTitleTextView;
    @BindView(R.id.text_view_lesson_category)
    TextView lessonCategoryTextView;
    @BindView(R.id.text_view_article_date)
    TextView lessonArticleDateTextView;
    @BindView(R.id.text_view_article_duration_)
    TextView lessonDurationTextView;
    /*Player*/
    @BindView(R.id.video_view)
    PlayerView playerView;
    @Inject
    LessonDetailsPresenter presenter;
    @Inject
    PrefManager prefManager;
    /**
     * Course name from the intent, shown as the category label and passed on to the quiz screen
     * and the share text.
     */
    String courseName;
    /**
     * Article of the lesson on screen, set by onProvideArticle; like and bookmark clicks return
     * early while it is null.
     */
    Article currentArticle;
    /**
     * Zero-based index into lessonViewModels of the lesson on screen; the user sees it as position
     * + 1.
     */
    private int position = 0;
    private RecommendationsAdapter recommendationsAdapter;
    private ClimateZoneUtil climateZoneUtil;
    private SimpleExoPlayer player;
    /**
     * -1 means no course id arrived, and then onCreate loads no lessons.
     */
    private int courseId = -1;
    /**
     * Starts empty and is replaced by the presenter's list in showCourseLessons.
     */
    private List<LessonViewModel> lessonViewModels = new ArrayList<>();
    private LessonDetailsAdapter lessonDetailsAdapter;
    LessonViewModel currentLessonViewModel;
    /**
     * Survey id from the intent, forwarded unchanged to the quiz screen.
     */
    String quiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills presenter and prefManager, which onCreate needs further down for ClimateZoneUtil
        // and attachView.
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_lesson_details);
        // Fills every @BindView field; the listener and adapter setup below uses those views, so
        // binding must come first.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title stays empty until showLessonDetails sets it to the lesson number.
            actionBar.setTitle("");
        }
        // LayoutTouchListener receives the scroll view's touch events together with both
        // navigation buttons.
        scrollView.setOnTouchListener(
                new LayoutTouchListener(this, nextButton,
                        previousButton));
        shareImageView.setOnClickListener(this);
        likeImageView.setOnClickListener(this);
        bookMarkImageView.setOnClickListener(this);
        // The page indicator adapter is sized later, through refill, once the lessons arrive.
        lessonDetailsAdapter = new LessonDetailsAdapter(this, null);
        lessonPagesIndicatorRecyclerView.setLayoutManager(
                new LinearLayoutManager(this,
                        LinearLayoutManager.HORIZONTAL, false));
        recommendedArticlesRecyclerView.setLayoutManager(
                new LinearLayoutManager(this,
                        RecyclerView.VERTICAL, false));

        lessonPagesIndicatorRecyclerView.setAdapter(lessonDetailsAdapter);
        climateZoneUtil = new ClimateZoneUtil(this, prefManager);

        Bundle bundle = getIntent().getExtras();

        // Bundle.getInt returns 0 for a missing key, so extras without a course id still load
        // course 0; only an intent with no extras keeps courseId at -1.
        if (bundle != null) {
            courseId = bundle.getInt("EXTRA_COURSE_ID");
            position = bundle.getInt("EXTRA_LESSON_POSITION");
            quiz = bundle.getString("EXTRA_SURVEY_ID");
            courseName = bundle.getString("EXTRA_COURSE_NAME");
        }
        // Opens the quiz for a result under REQUEST_CODE_QUIZ; onActivityResult then closes this
        // screen as well.
        completeQuizCardView.setOnClickListener(v -> {
            Intent intent = new Intent(LessonDetailsActivity.this, LessonQuizActivity.class);
            intent.putExtra("EXTRA_COURSE_ID", courseId);
            intent.putExtra("EXTRA_SURVEY_ID", quiz);
            intent.putExtra("EXTRA_COURSE_NAME", courseName);
            startActivityForResult(intent, Constants.REQUEST_CODE_QUIZ);
        });
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        // The view is attached before the load starts so the presenter's callbacks can reach this
        // activity.
        presenter.attachView(this);
        if (courseId > -1) {
            presenter.loadCourseLessons(courseId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the quiz, whatever its result code or data, ends this screen with result
        // code 100.
        if (requestCode == Constants.REQUEST_CODE_QUIZ) {
            // the result has to be set before finishing, or it is not delivered
            setResult(100);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back; every other item returns false without reaching the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void showCourseLessons(List<LessonViewModel> lessonViewModels) {
        this.lessonViewModels = lessonViewModels;
        lessonDetailsAdapter.refill(lessonViewModels.size());
        showLessonDetails();
    }

    /**
     * A new adapter is made on each call, so recommendations shown before are dropped rather than
     * merged.
     */
    private void initRecommendationsAdapter() {
        this.recommendationsAdapter = new RecommendationsAdapter();
        this.recommendedArticlesRecyclerView.setAdapter(this.recommendationsAdapter);
    }

    @Override
    public void showRecommendations(List<ClimateRecommendation> recommendations) {
        initRecommendationsAdapter();
        Timber.e(recommendations.toString());

        if (Math.max(prefManager.getAdaptationLevel(), 1) >= 1) {
            List<Recommendation> recommendationss = climateZoneUtil.getRecommendationList(recommendations);
            if (!recommendationss.isEmpty()) {
                Timber.e("Articles Recoms %s", recommendationss.get(0).getText());
                recommendationsParent.setVisibility(View.VISIBLE);
                recommendationsAdapter.submitList(recommendationss);
                recommendationsAdapter.notifyDataSetChanged();
            } else {
                recommendationsParent.setVisibility(View.GONE);
            }

        } else {
            recommendationsParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    public void hideRecommendations() {
        this.recommendationsParent.setVisibility(View.GONE);
    }

    @Override
    public void onProvideArticle(Article article) {
        this.currentArticle = article;

        if (article.isLikedLocal() != null) {
            setLiked(article.isLikedLocal());
        } else {
            setLiked(article.isLiked());
        }

        if (article.isBookmarkedLocal() != null) {
            setBookmarked(article.isBookmarkedLocal());
        } else {
            setBookmarked(article.isBookmarked());
        }


    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showAddingLikeSuccess() {
        setLiked(true);
    }

    @Override
    public void showAddingBookmarkSuccess() {
        setBookmarked(true);
    }

    @Override
    public void setBookmarked(boolean bookmark) {
        if (bookmark) {
            bookMarkImageView.setImageResource(R.drawable.ic_bookmarked);
        } else {
            bookMarkImageView.setImageResource(R.drawable.ic_bookmarked_article_detail2);
        }
    }

    @Override
    public void setLiked(boolean like) {

        if (like) {
            likeImageView.setImageResource(R.drawable.ic_liked);
        } else {
            likeImageView.setImageResource(R.drawable.ic_like);
        }

    }


    /**
     * Renders lessonViewModels at position; the list must be non-empty and position below its size
     * or get throws, while Math.max only turns a negative position into 0.
     */
    private void showLessonDetails() {

        LessonViewModel lessonViewModel = lessonViewModels.get(Math.max(position, 0));
        currentLessonViewModel = lessonViewModel;
        // Lesson content is HTML; PicassoImageGetter supplies the drawables for its img tags into
        // this text view.
        lessonContentTextView.setText(Html.fromHtml(lessonViewModel.getContent(), new PicassoImageGetter(lessonContentTextView, this), null));

        // Resets the like icon so the previous lesson's state is not shown while the new article
        // loads; onProvideArticle sets the real state.
        setLiked(false);
        presenter.loadArticle(lessonViewModel.getId());

        // The number is one-based: position 2 is shown as lesson 3, both in the label and in the
        // toolbar title.
        String lessonPosition = String.format(getString(R.string.mde_lesson_number), (position + 1));

        lessonNoTextView.setText(lessonPosition);
        getSupportActionBar().setTitle(lessonPosition);
        lessonTitleTextView.setText(lessonViewModel.getTitle());
        lessonCategoryTextView.setText(courseName);
        // The plural string is used only above 1: a duration of 5 gives the plural text with 5,
        // while 1 and 0 both use the singular text.
        lessonDurationTextView.setText(
                String.format(getString(lessonViewModel.getLessonDuration() > 1 ?
                                R.string.mde_minutes_read_plural : R.string.mde_minutes_read_singular),
                        lessonViewModel.getLessonDuration()));

        // Day, month constant name and year go as strings into date_style_placeholder; a null
        // creation date gives an empty label.
        String date = lessonViewModel.getCreatedAt() != null ? getString(R.string.date_style_placeholder,
                String.valueOf(lessonViewModel.getCreatedAt().getDayOfMonth()),
                lessonViewModel.getCreatedAt().getMonth().name(),
                String.valueOf(lessonViewModel.getCreatedAt().getYear())) : "";


        lessonArticleDateTextView.setText(date);


        // The featured image is looked up in PrefManager by lesson id; with none stored, the image
        // view is hidden.
        if (prefManager.getLessonFeaturedImage(lessonViewModel.getId()) != null) {
            this.featuredImageView.setVisibility(View.VISIBLE);
            // Glide crops to fill and then rounds the corners with an 8 pixel radius, shows
            // bg_article_image while loading and on failure, caches the source data on disk and
            // cross-fades in.
            Glide.with(this).load(prefManager.getLessonFeaturedImage(lessonViewModel.getId()))
                    .placeholder(R.drawable.bg_article_image)
                    .error(R.drawable.bg_article_image)
                    .transform(new CenterCrop(),
                            new RoundedCorners(8))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(this.featuredImageView);
        }else{
            this.featuredImageView.setVisibility(View.GONE);
        }

        // Hands the lesson id, its course id and the whole lesson list to the presenter to update
        // completion.
        presenter.updateCompleteStatus(lessonViewModel.getId(), lessonViewModel.getCourseId(), lessonViewModels);
        // Marks the current page in the indicator, then refreshes the indicator.
        lessonDetailsAdapter.checkedItem(position);
        lessonDetailsAdapter.notifyDataSetChanged();
        lessonDetailsAdapter.notifyItemChanged(position);

        int count = lessonViewModels.size();

        // On the last lesson the quiz card takes the place of the next and previous buttons: with
        // 4 lessons, position 3 shows the card and positions 0 to 2 show the buttons. An empty
        // list leaves both as they were.
        if (count > 0) {

            if (position == count -1) {
                completeQuizCardView.setVisibility(View.VISIBLE);
                nextPreviousButtonsRelativeLayout.setVisibility(View.GONE);
            } else {
                completeQuizCardView.setVisibility(View.GONE);
                nextPreviousButtonsRelativeLayout.setVisibility(View.VISIBLE);
            }
        }
        // After every render the scroll view returns to the top, 300 ms later.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        }, 300);
    }


    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields; the quiz card has its own
        // listener set in onCreate.
        int count = lessonViewModels.size();

        if (v == nextButton) {
            // Next moves only while another lesson follows: with 5 lessons, positions 0 to 3
            // advance and position 4 does nothing.
            if (position >= 0 && position < count - 1) {
                position = position + 1;
                showLessonDetails();
            }

        } else if (v == previousButton) {
            // Previous steps back from any position from 1 up to count - 1; at position 0, or with
            // a position outside the list, it leaves the screen through back.
            if (position > 0 && position < count) {
                position = position - 1;
                showLessonDetails();
            } else {
                onBackPressed();
            }

        } else if (v == likeImageView) {
            if (currentArticle == null) {
                return;
            }
            // A non-null local flag overrides the server flag, matching the state shown by the
            // icon.
            if (currentArticle.isLikedLocal() != null ? currentArticle.isLikedLocal() : currentArticle.isLiked()) {
                presenter.removeLike(currentArticle);
            } else {
                presenter.addLike(currentArticle);
            }
        } else if (v == bookMarkImageView) {
            if (currentArticle == null) {
                return;
            }
            // Same local-over-server choice as the like toggle, picking whether to remove or add
            // the bookmark.
            if ((currentArticle.isBookmarkedLocal() != null) ? currentArticle.isBookmarkedLocal() : currentArticle.isBookmarked()) {
                presenter.removeBookmark(currentArticle);
            } else {
                presenter.addBookmark(currentArticle);
            }

        } else if (v == shareImageView) {
            // Nothing is shared until a lesson has been shown.
            if (currentLessonViewModel == null) return;

            // The link is the article address plus a slug of the title: " Soil Basics " becomes
            // "soil-basics"; each single space turns into a hyphen, so a double space gives two.
            UserInterfaceUtil.shareArticle(
                    this,
                    currentLessonViewModel.getTitle(),
                    courseName,
                    createUrlForArticle(currentLessonViewModel.getId()) +"/"+currentLessonViewModel.getTitle().trim().toLowerCase(Locale.ROOT).replace(" ", "-")
            );

        }
    }

    /**
     * Puts the lesson id into a fixed article address with String.format; %s takes the int's
     * decimal form.
     */
    public String createUrlForArticle(int id){
        return String.format("https://app.example/education/article/%s", id);
    }
}
