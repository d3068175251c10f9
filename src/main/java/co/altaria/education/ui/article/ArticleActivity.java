/*
 * Shows one article on a screen driven by ArticlePresenter. onNewIntent, which onPostResume also
 * re-runs, reads either a deep-link URI or an article id extra and asks the presenter to load it.
 * The presenter answers through the View methods such as showArticle, showRecommendations,
 * setBookmarked and setLiked. showArticle rewrites the article HTML with Jsoup so that downloaded
 * media replace remote sources and taps on media and links reach the JavaScript bridge, then loads
 * the result into the WebView. One click handler switches between a text mode and an audio mode,
 * and leaving the screen is gated by a three-state flag that can first show a rating dialog.
 */
package co.altaria.education.ui.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.App;
import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.model.AudioElement;
import co.altaria.education.model.ClimateRecommendation;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.impactzones.ClimateMapActivity;
import co.altaria.education.ui.main.explore.ArticleAdapter;
import co.altaria.education.ui.main.explore.ArticleListItemViewModel;
import co.altaria.education.ui.media.MediaActivity;
import co.altaria.education.util.AudioUtil;
import co.altaria.education.util.ClimateZoneUtil;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.HtmlUtil;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.UserInterfaceUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import dagger.android.AndroidInjection;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import timber.log.Timber;

/**
 * Serves as the presenter's view, as the single click listener for the buttons registered in
 * onCreate, and as the scroll listener of the article scroll view.
 */
public class ArticleActivity extends BaseActivity implements ArticleContract.View, View.OnClickListener, NestedScrollView.OnScrollChangeListener {

    /**
     * Attached at the end of onCreate and detached in onDestroy; every load, like, bookmark and
     * rating request goes through it.
     */
    @Inject
    ArticlePresenter presenter;

    @Inject
    PrefManager prefManager;

    @Inject
    Gson gson;

    /**
     * Maps a remote media URL to a local File. Callers treat isFile() on that File as "already
     * downloaded" and then use the local copy instead of the URL.
     */
    @Inject
    MediaUtil mediaUtil;

    @BindView(R.id.linear_layout_article)
    LinearLayout articleLayout;
    @BindView(R.id.scroll_view_article)
    NestedScrollView articleScrollView;
    @BindView(R.id.linear_layout_text)
    LinearLayout textLinearLayout;
    /**
     * Shown in audio mode while textLinearLayout is hidden, and the other way round in text mode;
     * onClick keeps the two opposite.
     */
    @BindView(R.id.linear_layout_article_details_listen_option)
    LinearLayout audioLinearLayout;
    @BindView(R.id.linear_layout_article_details_text_option)
    LinearLayout articleDetailsTextOption;
    @BindView(R.id.relative_layout_progress)
    RelativeLayout progressLayout;
    @BindView(R.id.relative_layout_no_results)
    RelativeLayout noResultsLayout;
    @BindView(R.id.text_view_no_results)
    TextView noResultsTextView;
    @BindView(R.id.card_view_article_image_container)
    CardView articleImageContainerCardView;
    @BindView(R.id.image_view_article)
    ImageView articleImageView;
    @BindView(R.id.text_view_article_title)
    TextView articleTitleTextView;
    @BindView(R.id.text_view_article_category)
    TextView articleCategoryTextView;
    @BindView(R.id.text_view_climate_adaptation_level)
    TextView climateAdaptationZoneTextView;
    @BindView(R.id.audio_layout_text_view_article)
    TextView audioLayoutArticleTitleTextView;
    @BindView(R.id.audio_layout_text_view_category)
    TextView audioLayoutArticleCategoryTextView;
    @BindView(R.id.audio_layout_image_view_listen_toggle_item)
    ImageView audioLayoutImageViewListenToggleItem;
    @BindView(R.id.audio_layout_image_view_read_toggle_item)
    ImageView audioLayoutImageViewReadToggleItem;
    @BindView(R.id.text_view_article_date)
    TextView articleDateTextView;
    @BindView(R.id.text_view_article_duration)
    TextView articleDurationTextView;
    @BindView(R.id.text_view_article_detail_gist)
    TextView articleGistTextView;
    @BindView(R.id.linear_layout_article_content)
    LinearLayout articleContentLayout;
    @BindView(R.id.linear_layout_read_option)
    LinearLayout readOptionLayout;
    @BindView(R.id.text_view_read_count)
    TextView readCountTextView;
    @BindView(R.id.linear_layout_listen_option)
    LinearLayout listenOptionLayout;
    /**
     * Bound here, then assigned again in onCreate with findViewById on the same id.
     */
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.image_view_like)
    ImageView likeImageView;
    @BindView(R.id.image_view_share)
    ImageView shareImageView;
    @BindView(R.id.text_view_read_full_article)
    TextView readFullArticleTextView;

    @BindView(R.id.recycler_view_related_articles)
    RecyclerView relatedArticlesRecyclerView;
    @BindView(R.id.ll_related_articles_views_parent)
    LinearLayout relatedArticlesViewParent;
    @BindView(R.id.view_related_articles_divider)
    View relatedArticlesDividerView;

    @BindView(R.id.recycler_view_recommendations)
    RecyclerView recommendedArticlesRecyclerView;
    @BindView(R.id.ll_recommendations_views_parent)
    LinearLayout recommendationsViewParent;
    @BindView(R.id.view_recommendations_divider)
    View recommendationsDividerView;

    @BindView(R.id.audio_layout_image_view_like)
    ImageView audioLayoutLikeImageView;
    @BindView(R.id.audio_layout_image_view_share)
    ImageView audioLayoutShareImageView;
    @BindView(R.id.linear_layout_article_summary)
    LinearLayout articleSummaryLayout;
    @BindView(R.id.seek_bar_audio)
    SeekBar audioSeekBar;
    @BindView(R.id.text_view_article_summary)
    TextView articleSummaryTextView;
    @BindView(R.id.view_options_divider)
    View optionsDivider;

    @BindView(R.id.audio_layout_image_btn_play_pause)
    ImageButton audioLayoutPlayPauseImageBtn;
    @BindView(R.id.audio_layout_text_view_time_elapsed)
    TextView audioLayoutTimeElapsedTextView;
    @BindView(R.id.audio_layout_text_view_time_remaining)
    TextView audioLayoutTimeRemainingTextView;
    @BindView(R.id.audio_layout_image_btn_seek_forward)
    ImageButton audioLayoutSeekForwardImageBtn;
    @BindView(R.id.audio_layout_image_btn_seek_backward)
    ImageButton audioLayoutSeekBackwardImageBtn;

    /**
     * Rebuilt on every showArticle call, with callbacks that act on the current article.
     */
    private ArticleAdapter adapter;
    private RecommendationsAdapter recommendationsAdapter;
    /**
     * Null until the first showArticle. The like, share, bookmark, media and listen handlers check
     * it first, so taps before the article loads do nothing.
     */
    private ArticleViewModel articleViewModel;
    /**
     * Three states. Null means the presenter has not yet answered whether to ask for a rating,
     * true means show the rating dialog on the next back press, and false means finish.
     */
    private Boolean shouldShowFeedbackView;
    /**
     * Non-null only while an audio player exists. Listen returns early while it is set, and read
     * mode destroys it and sets it to null so the next Listen builds a fresh player.
     */
    private AudioUtil audioUtil;
    /**
     * Five rating options with values 1 to 5, built in onCreate. Their selected state lives in
     * these objects, so it outlasts a single dialog.
     */
    private List<FeedbackIcon> feedbackIcons;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ActionBar actionBar;
    /**
     * Set in onCreateOptionsMenu; setBookmarked reads it without a null check.
     */
    private Menu menu;
    /**
     * Kept in a field so the OK action and onDestroy can dismiss the same dialog.
     */
    private BottomSheetDialog errorBottomSheetDialog;

    /**
     * Becomes true the first time the recommendations divider is seen while scrolling and is never
     * reset during this activity.
     */
    private boolean hasScrolledToBottom = false;
    private ClimateZoneUtil climateZoneUtil;

    /**
     * Injects dependencies, binds views, builds the rating options, wires listeners and the
     * WebView, and attaches the presenter last so that any callback it makes finds every view
     * ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields; prefManager, gson, mediaUtil and presenter are used below and
        // would be null without this.
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_article);
        // Must follow setContentView, because binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        // Needs prefManager, so it can only be built after injection.
        climateZoneUtil = new ClimateZoneUtil(this, prefManager);

        // The numbers 1 to 5 are the ratings sent to presenter.addRating; the two drawables are
        // the unselected and selected looks of each option.
        feedbackIcons = Arrays.asList(
                new FeedbackIcon(
                        getString(R.string.mde_feedback_terrible),
                        1,
                        R.drawable.img_feedback_terrible_default,
                        R.drawable.img_feedback_terrible_selected
                ),
                new FeedbackIcon(
                        getString(R.string.mde_feedback_confused),
                        2,
                        R.drawable.img_feedback_confused_default,
                        R.drawable.img_feedback_confused_selected
                ),
                new FeedbackIcon(
                        getString(R.string.mde_feedback_okay),
                        3,
                        R.drawable.img_feedback_okay_default,
                        R.drawable.img_feedback_okay_selected
                ),
                new FeedbackIcon(
                        getString(R.string.mde_feedback_good),
                        4,
                        R.drawable.img_feedback_good_default,
                        R.drawable.img_feedback_good_selected
                ),
                new FeedbackIcon(
                        getString(R.string.mde_feedback_great),
                        5,
                        R.drawable.img_feedback_great_default,
                        R.drawable.img_feedback_great_selected
                )
        );

        articleScrollView.setOnScrollChangeListener(this);
        readFullArticleTextView.setOnClickListener(this);
        readOptionLayout.setOnClickListener(this);
        listenOptionLayout.setOnClickListener(this);
        likeImageView.setOnClickListener(this);
        shareImageView.setOnClickListener(this);
        audioLayoutTimeElapsedTextView.setOnClickListener(this);
        audioLayoutTimeRemainingTextView.setOnClickListener(this);
        audioLayoutPlayPauseImageBtn.setOnClickListener(this);
        audioLayoutSeekForwardImageBtn.setOnClickListener(this);
        audioLayoutSeekBackwardImageBtn.setOnClickListener(this);
        audioLayoutImageViewListenToggleItem.setOnClickListener(this);
        audioLayoutImageViewReadToggleItem.setOnClickListener(this);
        audioLayoutLikeImageView.setOnClickListener(this);
        audioLayoutShareImageView.setOnClickListener(this);

        // This card is declared at the bottom of the class, but ButterKnife.bind above has already
        // bound it like every other annotated field.
        setupAdaptationLevelBtn.setOnClickListener(this);

        // Related articles scroll sideways in one row, while recommendations stack vertically.
        relatedArticlesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recommendedArticlesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        WebViewLocaleHelper helper = new WebViewLocaleHelper(this);
        helper.implementWorkaround();

        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Kept in a field and also handles full-screen video through onShowCustomView and
        // onHideCustomView.
        webChromeClient = new MyWebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Android calls onPageCommitVisible only from API 23, so on older devices loading the
            // page does not trigger onStartedReading here.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // Reports reading as started once the rendered article first becomes visible.
                presenter.onStartedReading();
            }
        });
        // Exposes the @JavascriptInterface methods below to page script as Android.onVideoClicked,
        // Android.onImageClicked and Android.onLinkClicked.
        webView.addJavascriptInterface(new WebviewInterface(this), "Android");
        webView.setBackgroundColor(Color.TRANSPARENT);

        presenter.attachView(this);
    }

    /**
     * Bridge called from page script. Each method turns a tap in the article HTML into an activity
     * launch, using the URL and label strings that showArticle wrote into the onClick attributes.
     */
    public class WebviewInterface {
        Context context;

        public WebviewInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void onVideoClicked(String videoUrl, String videoTitle) {
            // The player gets its title and URL through these two extra keys.
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra("EXTRA_VIDEO_TITLE", videoTitle);
            intent.putExtra("EXTRA_VIDEO_URL", videoUrl);

            startActivity(intent);
        }

        @JavascriptInterface
        public void onImageClicked(String imageUrl, String imageTitle) {
            // Passes the image URL (the absolute URL, not the local copy) and the alt text through
            // these two extra keys.
            Intent intent = new Intent(context, ImageViewerActivity.class);
            intent.putExtra("EXTRA_IMAGE_TITLE", imageTitle);
            intent.putExtra("EXTRA_IMAGE_URL", imageUrl);

            startActivity(intent);
        }

        @JavascriptInterface
        public void onLinkClicked(String url) {
            // Hands the href, as written in the article, to whichever app handles VIEW for that
            // URI.
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(myIntent);
        }
    }

    /**
     * Each resume replays the current intent, so the article and its state load again when the
     * user comes back, for example from MediaActivity.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        Timber.e("onPost resume called");
        // Because onNewIntent calls setIntent, this replays the most recently delivered intent,
        // not the one that first created the activity.
        onNewIntent(getIntent());
    }

    /**
     * Chooses what to load: a deep-link URI takes precedence, and only when there is none is the
     * EXTRA_ARTICLE_ID extra used.
     */
    @Override
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);
        setIntent(data);

        final Uri intentData = data.getData();
        Bundle bundle = data.getExtras();

        if (intentData != null) {
            Timber.i("DEEP LINKING URL: ");
            // Joins host and path into a slug. For example, a URI with host "articles" and path
            // "/42" gives "articles/42".
            String path = intentData.getHost() + intentData.getPath();
            if (!path.isEmpty()) {
                // load the article
                presenter.loadArticle(path);
            }
        } else if (bundle != null && data.hasExtra("EXTRA_ARTICLE_ID")) {
            // Senders may put the id as a Long or an Integer. A Long is narrowed with intValue,
            // which keeps the low 32 bits, so 42L becomes 42. Any other type fails the cast on the
            // next branch.
            Object id = bundle.get("EXTRA_ARTICLE_ID");
            int articleId;
            if (id instanceof Long) {
                articleId = ((Long) id).intValue();
            } else {
                articleId = (int) id;
            }
            presenter.loadArticle(articleId);
        }
    }


    /**
     * Runs on every resume and shows the Up arrow with no title. The local actionBar hides the
     * field of the same name.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Timber.d("onResume");

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Enable the Up button to allow navigation back to the parent activity
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Clear the title
            actionBar.setTitle(null);
        }
    }

    /**
     * Dismisses the error sheet if it is still showing so that no dialog outlives the window,
     * releases any audio player, and detaches the presenter before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (errorBottomSheetDialog != null && errorBottomSheetDialog.isShowing()) {
            errorBottomSheetDialog.dismiss();
        }

        if(audioUtil != null) {
            audioUtil.destroy();
        }

        presenter.detachView();
        super.onDestroy();
    }

    /**
     * First press with a null flag only reports to the presenter. Its answer arrives through
     * setShowFeedbackView, which calls this again: true shows the rating dialog, false finishes.
     */
    @Override
    public void onBackPressed() {
        if (shouldShowFeedbackView == null) {
            presenter.onStoppedReading();
        } else {
            if (shouldShowFeedbackView) showFeedbackAlert();
            else {
                finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_article, menu);
        // Kept so that setBookmarked can change the bookmark icon later.
        this.menu = menu;

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Toggles the bookmark based on the model's current flag; nothing happens before an
        // article has loaded.
        if (id == R.id.action_bookmark) {
            if (articleViewModel != null) {
                if (articleViewModel.isBookmarked()) {
                    presenter.removeBookmark();
                } else {
                    presenter.addBookmark();
                }
            }
            return true;
        }

        if (id == R.id.action_media) {
            if(articleViewModel!= null){
                Timber.i("%s",articleViewModel.getContent());

                // Opens the media list for this article by id.
                Intent intent = new Intent(this, MediaActivity.class);
                intent.putExtra("EXTRA_ARTICLE_ID", articleViewModel.getId());
                startActivity(intent);
            }
            return true;
        }

          // Up is routed through onBackPressed so that it follows the same rating flow as the back
          // key.
          if (id == android.R.id.home) {
              onBackPressed();
              return true;
          }

        return false;
    }

    /**
     * The presenter's answer to onStoppedReading. Storing a non-null flag and re-entering
     * onBackPressed makes that call show the dialog or finish.
     */
    @Override
    public void setShowFeedbackView(boolean show) {
        shouldShowFeedbackView = show;
        onBackPressed();
    }

    /**
     * Builds the rating dialog by hand. Each option gets a weight of 2 out of a weight sum of
     * twice the option count (10 for 5 options), so all options share the width equally. The
     * selected option is 50dp tall and the others are 40dp.
     */
    public void showFeedbackAlert() {
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.layout_feedback, null);
        AlertDialog feedbackAlertDialog = new AlertDialog.Builder(this)
                .setView(contentView)
                .create();
        LinearLayout feedbackIconsParentLayout = contentView.findViewById(R.id.layout_feedback_icons);
        TextView feedbackIconNameTextView = contentView.findViewById(R.id.text_view_feedback_icon_name);
        // The view list sits in a one-element array so the click lambdas created in the loop can
        // reach the same list.
        final List<ImageView>[] feedbackIconViewsList = new List[]{new ArrayList<>()};

        feedbackIconsParentLayout.removeAllViews();
        feedbackIconsParentLayout.setWeightSum(feedbackIcons.size() * 2);
        for (FeedbackIcon icon : feedbackIcons) {
            final ImageView iconImageView = new ImageView(this);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            (icon.isSelected()) ? 50 : 40, getResources().getDisplayMetrics()),
                    2f
            );
            layoutParams.gravity = Gravity.CENTER;
            iconImageView.setLayoutParams(layoutParams);
            iconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A tap selects every option whose name equals the tapped view's tag, so names must be
            // unique. It then repaints each view's image and height and shows the name label,
            // which fades out over 1.5 seconds and is then made INVISIBLE.
            iconImageView.setOnClickListener(view -> {
                for (FeedbackIcon icon2 : feedbackIcons) {
                    Timber.i("Icon: %s, Tag: %s", icon2.getName(), view.getTag().toString());
                    icon2.setSelected(view.getTag() != null && view.getTag().toString().equals(icon2.getName()));
                }

                for (ImageView iv : feedbackIconViewsList[0]) {
                    for (int i = 0; i < feedbackIcons.size(); i++) {
                        FeedbackIcon icon2 = feedbackIcons.get(i);
                        if (iv.getTag().toString().equals(icon2.getName())) {
                            iv.setImageResource(icon2.isSelected() ? icon2.getSelectedIcon() : icon2.getDefaultIcon());
                            // The height is changed directly on the existing layout params, which
                            // is why requestLayout is called below.
                            iv.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    (icon2.isSelected()) ? 50 : 40, getResources().getDisplayMetrics());
                            if (icon2.isSelected()) {
                                feedbackIconNameTextView.setVisibility(View.VISIBLE);
                                feedbackIconNameTextView.setText(icon.getName());

                                final Animation animation = new AlphaAnimation(1.0f, 0.0f);
                                animation.setDuration(1500);
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        feedbackIconNameTextView.setVisibility(View.INVISIBLE);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }
                                });


                                feedbackIconNameTextView.setAnimation(animation);
                            }
                        }
                    }

                    iv.requestLayout();
                }
            });
            // The name is used as the tag; the click handler matches views to options by comparing
            // tag and name.
            iconImageView.setTag(icon.getName());
            feedbackIconViewsList[0].add(iconImageView);
            feedbackIconsParentLayout.addView(iconImageView);
        }

        // Taps the last option in code, so the dialog opens with the highest rating (value 5)
        // already selected. This needs at least one option.
        feedbackIconViewsList[0].get(feedbackIconViewsList[0].size() - 1).performClick();

        Button cancelBtn = contentView.findViewById(R.id.btn_cancel);
        Button submitBtn = contentView.findViewById(R.id.btn_submit);

        // Not cancelable by back or by touching outside, so only Cancel or Submit close it.
        feedbackAlertDialog.setCancelable(false);
        feedbackAlertDialog.setCanceledOnTouchOutside(false);
        feedbackAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The flag is already false at this point, so this onBackPressed finishes the activity
        // without rating.
        cancelBtn.setOnClickListener(v -> {
            feedbackAlertDialog.dismiss();
            onBackPressed();
        });
        // Sends the value of the first selected option. Because the last option is preselected,
        // one is normally found; if none were, the dialog would stay open.
        submitBtn.setOnClickListener(v -> {
            FeedbackIcon selectedIcon = null;
            for (FeedbackIcon icon : feedbackIcons) {
                if (icon.isSelected()) {
                    selectedIcon = icon;
                    break;
                }
            }
            if (selectedIcon != null) {
                presenter.addRating(selectedIcon.getValue());
                feedbackAlertDialog.dismiss();
                onBackPressed();
            }
        });

        // Cleared before showing, so the back press made by Cancel or Submit finishes instead of
        // opening the dialog again.
        shouldShowFeedbackView = false;
        feedbackAlertDialog.show();
    }

    /**
     * Selects the tapped feedback icon among the given ones and shows its name. Called by
     * FeedbackClickListener; type is the listener's own tag for the option.
     */
    void onFeedbackSelected(List list, int position, int type, TextView textView, FeedbackIcon icon, View view) {
        // Compares by reference, so exactly the passed object becomes selected even if two options
        // have equal names.
        for (Object option : list) {
            ((FeedbackIcon) option).setSelected(option == icon);
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(icon.getName());
    }

    @Override
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the whole article; showArticle makes the scroll view visible again.
     */
    @Override
    public void showArticleNotFoundError() {
        articleScrollView.setVisibility(View.GONE);
        noResultsTextView.setText(getString(R.string.mde_no_article_results));
        noResultsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideArticleNotFoundError() {
        noResultsLayout.setVisibility(View.GONE);
    }

    /**
     * Fills the header, rewrites and loads the article HTML, and sets the counts, like state and
     * related list. The bookmark icon is updated after a delay, because the model field is only
     * assigned near the end of this method.
     */
    @Override
    public void showArticle(ArticleViewModel model) {
        articleScrollView.setVisibility(View.VISIBLE);

        // Featured Image
        final String featuredImageUrl = model.getFeaturedImageUrl();
        // With no featured image the whole card is hidden instead of showing the placeholder.
        if (featuredImageUrl == null) {
            articleImageContainerCardView.setVisibility(View.GONE);
        } else {
            // load featured image, preferring the downloaded copy
            File downloadedFile = mediaUtil.getFile(model.getFeaturedImageUrl());
            boolean isDownloaded = downloadedFile.isFile();
            Glide.with(getApplicationContext())
                    .load((isDownloaded) ? downloadedFile : model.getFeaturedImageUrl())
                    .placeholder(R.drawable.bg_article_image)
                    .error(R.drawable.bg_article_image)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(articleImageView);
            articleImageContainerCardView.setVisibility(View.VISIBLE);
        }

        articleTitleTextView.setText(model.getTitle());
        articleCategoryTextView.setText(model.getCategories());

        audioLayoutArticleTitleTextView.setText(model.getTitle());
        articleGistTextView.setText(model.getGist());
        articleSummaryTextView.setText(model.getGist());
        audioLayoutArticleCategoryTextView.setText(model.getCategories());
        articleDateTextView.setText(model.getCreatedAt());
        // Uses the plural format only above 1, so 0 and 1 take the singular text; 3 gives the
        // plural format filled with 3.
        articleDurationTextView.setText(String.format(getString((model.getReadingTimeInMinutes() > 1) ?
                        R.string.mde_minutes_read_plural : R.string.mde_minutes_read_singular),
                model.getReadingTimeInMinutes()));

        // Rewrite the article HTML so media and links are served offline where possible
        // and handled by the app through the JavaScript interface
        Document document = Jsoup.parse(model.getContent());
        document.head().appendElement("meta")
                .attr("name", "viewport")
                .attr("content", "target-densityDpi=device-dpi")
                .attr("width", "device-width");
        document.head().appendElement("link rel=\"stylesheet\" href=\"article.css\"");
        document.head().appendElement("script src=\"article.js\"");

        Elements videos = document.select("video");
        for (Element video : videos) {
            String videoUrl = video.attr("src");
            String videoTitle = video.attr("title");

            // start at 0.1s so a frame is shown as the preview
            video.attr("src", videoUrl + "#t=0.1");
            // Passing false removes the preload attribute instead of setting it.
            video.attr("preload", false);
            video.attr("controls", "controls");
            video.attr("controlslist", "nodownload");
            Intent mediaPlayerIntent = new Intent(this, VideoPlayerActivity.class);
            mediaPlayerIntent.putExtra("EXTRA_VIDEO_TITLE", videoTitle);
            mediaPlayerIntent.putExtra("EXTRA_IMAGE_URL", videoUrl);
            // gson.toJson turns each value into a quoted, escaped JavaScript string literal. For
            // example, a title containing a double quote becomes a literal with that quote
            // escaped, so it cannot end the handler's argument early.
            video.attr("onClick", "onVideoClicked(" + gson.toJson(videoUrl) + ", " + gson.toJson(videoTitle) + ")");
        }

        Elements audios = document.select("audio");
        for (Element audio : audios) {
            // The offline copy is found by file name only. Two sources with the same file name
            // under different paths resolve to the same local file.
            String audioName = FilenameUtils.getName(audio.attr("src"));
            File offlineAudio = FileUtils.getFile(((App) getApplication()).getAudiosFolder(), audioName);
            Timber.e("AUDIO FILE EXISTS: %s", offlineAudio.isFile());
            if (offlineAudio.isFile()) {
                audio.attr("src", Uri.fromFile(offlineAudio).toString());
            }
            audio.attr("controls", "controls");
            audio.attr("controlslist", "nodownload");
        }

        Elements images = document.select("img");
        for (Element image : images) {
            // absUrl gives the absolute form of src, which is the key mediaUtil uses to find a
            // downloaded copy.
            String imageUrl = image.absUrl("src");
            String imageLabel = image.attr("alt");
            File downloadedImage = mediaUtil.getFile(imageUrl);
            if (downloadedImage.isFile()) {
                image.attr("src", Uri.fromFile(downloadedImage).toString());
            }

            // The image viewer receives the remote URL and the alt text even when the page shows
            // the local file.
            image.attr("onClick", "onImageClicked(" + gson.toJson(imageUrl) + ", " + gson.toJson(imageLabel) + ")");
        }

        Elements links = document.select("a");
        for (Element link : links) {
            // The href is passed on as written and is not made absolute.
            String linkUrl = link.attr("href");
            Timber.e("link : " + linkUrl);
            link.attr("onClick", "onLinkClicked(" + gson.toJson(linkUrl) + ")");
        }

        Timber.e("HTML: %s", document.html());
        webView.loadDataWithBaseURL("file:///android_asset/", document.html(), "text/html", "UTF-8", null);

        setReadCount(model.getReadCount());
        setLiked(model.isLiked());
        // The runnable runs after this method has returned, so it reads the model assigned further
        // down rather than the previous one or null.
        new Handler().postDelayed(() -> {
            if (this.articleViewModel != null) setBookmarked(this.articleViewModel.isBookmarked());
        }, 100L);

        adapter = new ArticleAdapter(this, mediaUtil, new ArticleAdapter.Callback() {
            @Override
            public void onBookmark(ArticleListItemViewModel model) {
                presenter.addBookmark();
            }

            @Override
            public void onShare(ArticleListItemViewModel model) {
                // Builds a slug from the title. For example, " Solar Power Tips" becomes
                // "solar-power-tips", which is appended to the share URL after a slash.
                String readableTitle = model.getTitle().trim().toLowerCase(Locale.ROOT)
                        .replace(" ", "-");
                UserInterfaceUtil.shareArticle(ArticleActivity.this, model.getTitle(),
                        model.getCategories(), model.getShareUrl() + "/" + readableTitle);
            }
        });

        this.articleViewModel = model;

        relatedArticlesRecyclerView.setAdapter(adapter);

        // The related list is always empty here, so the section below is always hidden.
        List<ArticleListItemViewModel> relatedArticlesList = Collections.emptyList();
        adapter.refill(relatedArticlesList);

        relatedArticlesViewParent.setVisibility((relatedArticlesList.isEmpty()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Rebuilds the recommendations list and scrolls to the top. When no adaptation level is set,
     * only the setup prompt is shown and the list is left untouched. Otherwise the recommendations
     * are filtered through climateZoneUtil and the section is shown or hidden depending on whether
     * the result is empty.
     */
    @Override
    public void showRecommendations(List<ClimateRecommendation> climateRecommendationsList) {
        initRecommendationsAdapter();

        boolean needsToSelectAdaptationZone = shouldSetupAdaptationLevel();

        if (!needsToSelectAdaptationZone) {
            List<Recommendation> recommendationList = climateZoneUtil.getRecommendationList(climateRecommendationsList);

            if (recommendationList.isEmpty()) recommendationsViewParent.setVisibility(View.GONE);
            else {
                recommendationsViewParent.setVisibility(View.VISIBLE);
                recommendationsAdapter.submitList(recommendationList);

                recommendationTitle.setText(R.string.recommendations);
                recommendationSubTitle.setText(R.string.recommendations_sub_title);

                // Passing null makes the header describe the user's saved zone and level, not
                // those of the article.
                String articleZoneText = getClimateAndAdaptationDisplayText(null);
                climateAdaptationZoneTextView.setText(articleZoneText);
            }


        }
    }


    /**
     * Any saved level below 1, such as 0 or -1, counts as not set. As a side effect this shows or
     * hides the setup prompt.
     */
    private boolean shouldSetupAdaptationLevel() {

        int prefAdaptationLevel = prefManager.getAdaptationLevel();
        int adaptationLevel = prefAdaptationLevel;
        if (adaptationLevel < 1) {
            setupAdaptationLevelViewParent.setVisibility(View.VISIBLE);

            tvNoAdapterInstructions.setText(getString(R.string.recommendations_no_adatation_zone_sub_title));
            tvSetItNow.setText(getString(R.string.set_it_now));
            return true;
        } else {
            setupAdaptationLevelViewParent.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * A new adapter is made on every call, so the previous list is dropped.
     */
    private void initRecommendationsAdapter() {
        scrollToTop();
        recommendationsAdapter = new RecommendationsAdapter();
        recommendedArticlesRecyclerView.setAdapter(recommendationsAdapter);
    }

    /**
     * Null means the user's saved zone and level. Otherwise the article's ids are used, with 1
     * standing in for any id that is missing.
     */
    private String getClimateAndAdaptationDisplayText(ClimateRecommendation recommendation) {

        int climateImpactZone, adaptationLevel;
        if (recommendation == null) {
            climateImpactZone = prefManager.getClimateImpactZone();
            adaptationLevel = prefManager.getAdaptationLevel();
        } else {
            climateImpactZone = recommendation.getArticleClimateZoneId() == null ? 1 : recommendation.getArticleClimateZoneId();
            adaptationLevel = recommendation.getArticleAdaptationLevelId() == null ? 1 : recommendation.getArticleAdaptationLevelId();
        }

        return getRecommendationString(climateImpactZone, adaptationLevel);
    }

    /**
     * Lowercases each name and strips the word "zone" or "level", so "Zone 3" becomes "3". Zone -1
     * switches to the unknown-zone format, which receives the same two arguments.
     */
    private String getRecommendationString(int climateImpactZone, int adaptationLevel) {

        String articleZoneTextFormat = getString(R.string.recommendations_zone_text_format);

        String climateImpactZoneText = climateZoneUtil.getClimateZoneById(climateImpactZone)
                .toLowerCase().replace("zone", "")
                .trim();
        String adaptationLevelText = climateZoneUtil.getAdaptationLevelById(adaptationLevel)
                .toLowerCase().replace("level", "")
                .trim();

        if (climateImpactZone == -1) {
            articleZoneTextFormat = getString(R.string.recommendations_zone_text_format_unknown_variant);
        }
        return String.format(articleZoneTextFormat, climateImpactZoneText, adaptationLevelText);

    }

    /**
     * The sheet's OK action dismisses it and finishes the activity, since there is no article to
     * show.
     */
    @Override
    public void showArticleLoadingError() {
        String message = getString(R.string.mde_error_loading_article);
        String okText = getString(android.R.string.ok);
        errorBottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(this,
                message, okText, false, () -> {
                    errorBottomSheetDialog.dismiss();
                    finish();
                });
        errorBottomSheetDialog.setCancelable(false);
        errorBottomSheetDialog.setCanceledOnTouchOutside(true);

        errorBottomSheetDialog.show();
    }

    @Override
    public void showAddingBookmarkSuccess() {
    }

    @Override
    public void showAddingBookmarkError() {
    }

    /**
     * Needs onCreateOptionsMenu to have run, because menu is dereferenced without a check.
     */
    @Override
    public void setBookmarked(boolean bookmarked) {
        if (bookmarked) {
            menu.findItem(R.id.action_bookmark).setIcon(R.drawable.ic_bookmarked_article_detail);
        } else {
            menu.findItem(R.id.action_bookmark).setIcon(R.drawable.ic_bookmark_article_detail);
        }
    }

    @Override
    public void showRemovingBookmarkSuccess() {
    }

    @Override
    public void showRemovingBookmarkError() {
    }

    @Override
    public void showAddingLikeSuccess() {
    }

    @Override
    public void showAddingLikeError() {
    }

    /**
     * Keeps the like icons in the text layout and the audio layout in step.
     */
    @Override
    public void setLiked(boolean liked) {
        if (liked) {
            likeImageView.setImageResource(R.drawable.ic_liked);
            audioLayoutLikeImageView.setImageResource(R.drawable.ic_audio_liked);
        } else {
            likeImageView.setImageResource(R.drawable.ic_like);
            audioLayoutLikeImageView.setImageResource(R.drawable.ic_audio_like);
        }
    }

    @Override
    public void showRemovingLikeSuccess() {
    }

    @Override
    public void showRemovingLikeError() {
    }

    /**
     * Only the exact string "1" takes the singular text, so "0", "2" and "01" use the plural.
     */
    @Override
    public void setReadCount(String count) {
        readCountTextView.setText(String.format(
                getString((count.equals("1")) ? R.string.mde_read_count_singular : R.string.mde_read_count_plural),
                count));
    }

    @Override
    public void showAddingRatingSuccess() {
    }

    @Override
    public void showAddingRatingError() {
    }

    @Override
    public void showNoNetworkAvailableError() {
    }

    @Override
    public void scrollToTop() {
        articleScrollView.setScrollY(0);
    }

    /**
     * Uses separate if blocks, so one tap can match more than one. The read and listen toggle
     * items restyle themselves and then performClick the read or listen layouts, which calls back
     * into this method.
     */
    @Override
    public void onClick(View v) {
        if (articleViewModel != null && (v == likeImageView || v == audioLayoutLikeImageView)) {
            if (articleViewModel.isLiked()) {
                presenter.removeLike();
            } else {
                presenter.addLike();
            }
        } else if (articleViewModel != null && (v == shareImageView || v == audioLayoutShareImageView)) {
            String readableTitle = articleViewModel.getTitle().trim().toLowerCase(Locale.ROOT)
                    .replace(" ", "-");
            UserInterfaceUtil.shareArticle(this, articleViewModel.getTitle(),
                    articleViewModel.getCategories(), articleViewModel.getShareUrl() + "/" + readableTitle);
        }

        if (v == audioLayoutImageViewReadToggleItem) {
            audioLayoutImageViewListenToggleItem.setBackgroundResource(0);
            audioLayoutImageViewListenToggleItem.setColorFilter(Color.BLACK);

            audioLayoutImageViewReadToggleItem.setBackgroundResource(R.drawable.bg_listen_read_toggle_item);
            audioLayoutImageViewReadToggleItem.setColorFilter(Color.WHITE);
            readOptionLayout.performClick();
        } else if (v == audioLayoutImageViewListenToggleItem) {
            audioLayoutImageViewReadToggleItem.setBackgroundResource(0);
            audioLayoutImageViewReadToggleItem.setColorFilter(Color.BLACK);

            audioLayoutImageViewListenToggleItem.setBackgroundResource(R.drawable.bg_listen_read_toggle_item);
            audioLayoutImageViewListenToggleItem.setColorFilter(Color.WHITE);
            listenOptionLayout.performClick();
        }

        if (v == listenOptionLayout) {
            // Ignored while a player already exists or before an article has loaded.
            if(audioUtil != null || articleViewModel == null) return;
            // the article's own audio: the first <audio> of its content
            List<AudioElement> audios = HtmlUtil.findAllAudioElements(articleViewModel.getContent());
            // With no audio in the content, the screen stays in text mode.
            if (audios.isEmpty()) return;
            textLinearLayout.setVisibility(View.GONE);
            audioLinearLayout.setVisibility(View.VISIBLE);
            try {
                // The player drives the seek bar and reports back here: progress fills the time
                // labels, pause and play swap the button icon, and buffering shows the progress
                // overlay. Once ready, the audio starts playing on its own.
                audioUtil = new AudioUtil(this, audioSeekBar, Uri.parse(audios.get(0).getSrc()), new AudioUtil.Callback() {
                    @Override
                    public void onReady() {
                        hideProgress();

                        // you can play the audio after this
                        audioUtil.play();
                    }

                    @Override
                    public void onBuffering() {
                        showProgress();
                    }

                    @Override
                    public void onCompletion() {
                        // on audio is completed
                    }

                    @Override
                    public void onDestroyed() {
                        // on audio stopped or destroyed
                    }

                    @Override
                    public void onProgress(long currentTime, long remainingTime) {
                        audioLayoutTimeElapsedTextView.setText(HelperUtil.getFormattedDuration(ArticleActivity.this, currentTime));
                        audioLayoutTimeRemainingTextView.setText(HelperUtil.getFormattedDuration(ArticleActivity.this, remainingTime));
                    }

                    @Override
                    public void onPaused() {
                        audioLayoutPlayPauseImageBtn.setImageResource(R.drawable.img_play);
                    }

                    @Override
                    public void onPlaying() {
                        audioLayoutPlayPauseImageBtn.setImageResource(R.drawable.img_pause);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                // nothing to play: back to the text, without the player's buttons
                audioLinearLayout.setVisibility(View.GONE);
                textLinearLayout.setVisibility(View.VISIBLE);
                return;
            }

            // Replaces the listeners set in onCreate, so after the first Listen these buttons no
            // longer reach onClick. Each seek moves 5000 ms, which is 5 seconds.
            audioLayoutSeekForwardImageBtn.setOnClickListener(v1 -> audioUtil.seekForward(5000));

            audioLayoutSeekBackwardImageBtn.setOnClickListener(v1 -> audioUtil.seekBackward(5000));

            audioLayoutPlayPauseImageBtn.setOnClickListener(v1 -> {
                if (audioUtil.isAudioPlaying()) {
                    audioUtil.pause();
                } else {
                    audioUtil.play();
                }
            });
        }

        // Text mode: shows the full text with the details option instead of the summary, and drops
        // the player.
        if (v == readFullArticleTextView || v == readOptionLayout) {
            audioLinearLayout.setVisibility(View.GONE);
            textLinearLayout.setVisibility(View.VISIBLE);
            articleSummaryLayout.setVisibility(View.GONE);
            articleDetailsTextOption.setVisibility(View.VISIBLE);

            // destroy the audio, so that listening again starts it anew
            if (audioUtil != null) {
                audioUtil.destroy();
                audioUtil = null;
            }
        }

        // A Listen tap only gets here after a player was created, because each of its early
        // returns skips this.
        if (v == readFullArticleTextView || v == readOptionLayout || v == listenOptionLayout) {
            presenter.onStartedReading();
        }

        // Opens the map screen where the user sets a zone and level; the prompt stays visible
        // until a level of 1 or more is saved.
        if (v == setupAdaptationLevelBtn) {
            startActivity(new Intent(this, ClimateMapActivity.class));
        }
    }

    /**
     * Watches each scroll for the moment the recommendations divider becomes visible, which marks
     * the reader as having reached the bottom.
     */
    @Override
    public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (UserInterfaceUtil.isViewVisibleInScrollView(v, recommendationsDividerView)) {
            // mark as scrolled to the bottom once the recommendations divider becomes visible
            Timber.i("DIVIDER VIEW IS VISIBLE");
            if (!hasScrolledToBottom) {
                hasScrolledToBottom = true;
            }
        } else {
            Timber.i("DIVIDER VIEW IS NOT VISIBLE");
        }
    }

    /**
     * Full-screen video state: customView is non-null only while a video is full screen, and
     * contentView keeps the normal root so it can be put back.
     */
    private MyWebChromeClient webChromeClient;
    private View customView;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private CoordinatorLayout contentView;

    /**
     * Plays web video full screen by replacing the activity's content with a black container that
     * holds the video view, and puts the saved root back when the video leaves full screen.
     */
    public class MyWebChromeClient extends WebChromeClient {
        FrameLayout.LayoutParams LayoutParameters = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

            super.onShowCustomView(view, customViewCallback);

            // If a video is already full screen, the new one is refused at once by telling the
            // WebView it was hidden.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // Hide the content view.
            contentView = findViewById(R.id.activity_article);
            contentView.setVisibility(View.GONE);
            // Show the custom view in a fullscreen container.
            customViewContainer = new FrameLayout(ArticleActivity.this);
            customViewContainer.setLayoutParams(LayoutParameters);
            customViewContainer.setBackgroundResource(android.R.color.black);
            view.setLayoutParams(LayoutParameters);
            customViewContainer.addView(view);
            customView = view;
            enableFullScreen();
            // Locks landscape while in full screen; hiding the video always locks portrait
            // afterwards, whatever orientation was in use before.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            customViewCallback = callback;
            customViewContainer.setVisibility(View.VISIBLE);
            setContentView(customViewContainer);

        }

        // Hides the custom view.
        @Override
        public void onHideCustomView() {

            super.onHideCustomView();

            // Does nothing when no video is full screen, so repeated hide calls have no effect.
            if (customView == null) {
                return;
            }
            customView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            customViewContainer.removeView(customView);
            customView = null;
            disableFullScreen();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customViewContainer.setVisibility(View.GONE);
            // Tells the WebView the custom view has been removed, then restores the saved root as
            // the content.
            customViewCallback.onCustomViewHidden();
            contentView.setVisibility(View.VISIBLE);
            setContentView(contentView);
        }
    }

    /**
     * Declared at the end of the class but bound in onCreate together with the other annotated
     * fields; showRecommendations and shouldSetupAdaptationLevel read these views.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.card_view_set_adaptation_zone)
    CardView setupAdaptationLevelBtn;
    @BindView(R.id.ll_setup_adaptation_level_views_parent)
    LinearLayout setupAdaptationLevelViewParent;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_no_adapter_instructions)
    TextView tvNoAdapterInstructions;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_set_it_now)
    TextView tvSetItNow;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.recommendation_title)
    TextView recommendationTitle;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.recommendation_sub_title)
    TextView recommendationSubTitle;
}
