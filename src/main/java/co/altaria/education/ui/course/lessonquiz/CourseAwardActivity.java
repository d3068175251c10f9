/*
 * Shows the result of a finished course quiz from the counts passed in the launching intent,
 * decides pass or fail, and keeps a per-survey count of failed attempts in preferences so the
 * retry button turns into an exit after two failures. onCreate reads the extras, updates or
 * rereads the attempt counter, then styles the card and the two buttons for the outcome.
 * button1Action and button2Action branch on the same pass flag to retry, close or share. Sharing
 * runs initShare, generatePNGCertificate, saveImageToFile and shareAward in that order: it
 * snapshots the award layout to a PNG and sends it through a FileProvider URI. The activity also
 * serves as the profile presenter's view, which it uses for the user's avatar and sync toasts.
 */
package co.altaria.education.ui.course.lessonquiz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.model.User;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.editprofile.EditProfileContract;
import co.altaria.education.ui.editprofile.EditProfilePresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.StaticVariables;

import dagger.android.AndroidInjection;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

import javax.inject.Inject;

/**
 * Both ways out finish with result code 100; only a retry adds the TRY_AGAIN extra, and that extra
 * is how the caller can tell the two apart.
 */
public class CourseAwardActivity extends BaseActivity implements EditProfileContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.roundedimag)
    ImageView roundedImag;
    @BindView(R.id.course_title)
    TextView courseTitle;
    @BindView(R.id.score_summary)
    TextView scoreSummary;
    @BindView(R.id.tv_score_points)
    TextView scorePoints;

    @BindView(R.id.tv_summary_title)
    TextView quizStatusTitle;
    @BindView(R.id.tv_summary_sub_title)
    TextView quizStatusSubTitle;

    @BindView(R.id.btn_action_1)
    Button button1Filled;
    @BindView(R.id.btn_action_2)
    Button button2Transparent;

    @BindView(R.id.cv_quiz_score_summary)
    CardView scoreSummaryCardView;

    @BindView(R.id.iv_quiz_status_pass)
    ImageView quizPassImageView;
    @BindView(R.id.iv_quiz_status_failed)
    ImageView quizFailedImageView;

    /**
     * Set by showProfile; stays null until a profile is delivered.
     */
    User user;
    @Inject
    EditProfilePresenter presenter;

    /**
     * Created on the first share and reused afterwards, so repeated shares reuse one dialog
     * instead of making new ones.
     */
    ProgressDialog progressDialog;

    /**
     * Computed once in onCreate and read by both button handlers; stays false when the intent has
     * no extras.
     */
    private boolean pass = false;
    /**
     * Count of failed attempts for this survey, including the current run when it failed; it is
     * compared with TOTAL_QUIZ_ATTEMPTS to choose between retrying and leaving.
     */
    private int attempts = 0;
    private JalmevioPreferenceManager preferenceManager;
    private String quizSurveyId;
    /**
     * With a value of 2, a first failure still offers a retry, and a second failure (stored count
     * 2) switches the button to back-to-courses.
     */
    public static final int TOTAL_QUIZ_ATTEMPTS = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_course_award);

        ButterKnife.bind(this);
        preferenceManager = new JalmevioPreferenceManager(this);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.quiz);

            //set custom toolbar attributes
            int color = (getResources().getColor(R.color.white));
            // Forces a white bar with a grey back arrow; SRC_ATOP recolours only the arrow's
            // opaque pixels.
            actionBar.setBackgroundDrawable(new ColorDrawable(color));

            Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(getResources().getColor(R.color.black_30), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing int key reads as 0, so absent counts give 0 out of 0, which is a fail.
            int correctAnswers = bundle.getInt("correct_answer_count");
            int totalQuestions = bundle.getInt("total_question_count");
            String title = bundle.getString("EXTRA_COURSE_NAME");
            quizSurveyId = bundle.getString("EXTRA_SURVEY_ID");

            courseTitle.setText(title);
            scoreSummary.setText(getString(R.string.x_out_of_y_correct_answers, correctAnswers, totalQuestions));
            // Two points per correct answer, e.g. 7 correct shows 14 points.
            scorePoints.setText(getString(R.string.x_points, (correctAnswers * 2)));
            // A pass needs strictly more than half. 5 of 10 gives 5 > 5.0 and fails, 6 of 10
            // passes, and 3 of 5 passes because 3 > 2.5. Dividing by 2.0 keeps the exact half for
            // odd totals instead of truncating it.
            double half = totalQuestions / 2.0;
            pass = correctAnswers > half;

            // The counter changes only on a fresh launch. After a configuration change the stored
            // value is just reread, so rotating the screen does not count an extra attempt.
            if (savedInstanceState == null) {
                updateQuizAttemptsCount();
            } else {
                attempts = preferenceManager.getInt(String.format("%s_PREF_QUIZ_ATTEMPT_COUNT", quizSurveyId), 0);
            }
            updateAwardImage(pass);

            if (pass) {
                button2Transparent.setVisibility(View.GONE);
                scoreSummaryCardView.setCardBackgroundColor(ContextCompat.getColor(this, R.color.quiz_pass_green));
                quizStatusTitle.setText(getString(R.string.congratulations));
                quizStatusSubTitle.setVisibility(View.GONE);
                button1Filled.setText(getString(R.string.go_home));
                button2Transparent.setText(getString(R.string.share_results));
            } else {
                button2Transparent.setVisibility(View.VISIBLE);
                scoreSummaryCardView.setCardBackgroundColor(ContextCompat.getColor(this, R.color.quiz_fail_red));
                quizStatusTitle.setText(getString(R.string.oops_try_again));
                quizStatusSubTitle.setVisibility(View.VISIBLE);
                // attempts already includes this failure. With a stored 1, this run makes it 2, so
                // the button reads back-to-courses instead of try-again.
                button1Filled.setText(attempts >= TOTAL_QUIZ_ATTEMPTS ? getString(R.string.back_to_courses) : getString(R.string.try_again));
                button2Transparent.setText(getString(R.string.ill_do_this_later));
            }
        } else {
            // Without extras the views keep their layout defaults, pass stays false and no attempt
            // is recorded. button1Action then still takes the fail path with attempts at 0, which
            // means a retry.
            Toasty.error(this, R.string.mde_oops_something_went_wrong, Toast.LENGTH_LONG).show();
        }

        // The view is attached before the load and save requests, so the presenter has this screen
        // to report results to.
        presenter.attachView(this);
        presenter.loadUserProfile();
        presenter.saveQuizScores();
    }

    private void updateAwardImage(boolean pass) {
        if (pass) {
            quizPassImageView.setVisibility(View.VISIBLE);
            quizFailedImageView.setVisibility(View.GONE);
        } else {
            quizPassImageView.setVisibility(View.GONE);
            quizFailedImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A pass clears the stored count and a fail adds one to it. The preference key embeds
     * quizSurveyId, so each quiz keeps its own count; a missing id formats as
     * "null_PREF_QUIZ_ATTEMPT_COUNT", and every launch without an id shares that one key.
     */
    private void updateQuizAttemptsCount() {
        if (pass) {
            resetAttempts();
            return;
        }

        int previousAttempts = preferenceManager.getInt(String.format("%s_PREF_QUIZ_ATTEMPT_COUNT", quizSurveyId), 0);
        attempts = previousAttempts + 1;
        preferenceManager.put(String.format("%s_PREF_QUIZ_ATTEMPT_COUNT", quizSurveyId), attempts);
    }

    /**
     * Only the stored value is zeroed and the in-memory attempts field is left unchanged; the pass
     * branches never read that field.
     */
    private void resetAttempts() {
        preferenceManager.put(String.format("%s_PREF_QUIZ_ATTEMPT_COUNT", quizSurveyId), 0);
    }

    @Override
    public void showProfile(User profile) {
        this.user = profile;

        // Loads the avatar cropped to a circle and caches both the source and the transformed
        // image on disk; the default avatar shows while loading and on failure.
        Glide.with(this)
                .load(user.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions
                    .circleCropTransform()
                    .placeholder(R.drawable.img_profile_avatar)
                    .error(R.drawable.img_profile_avatar))
                .into(roundedImag);
    }

    @Override
    public void showSavingProfileError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * This method and the other empty callbacks do nothing here. The only contract callbacks with
     * bodies are showProfile, showSavingProfileError and the two sync toasts.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showEmailIsInvalidError() {

    }

    @Override
    public void showNameIsRequiredError() {

    }

    @Override
    public void showPhoneNumberIsRequiredError() {

    }

    @Override
    public void showNameIsInvalidError() {

    }

    @Override
    public void showEmailValidationSuccess() {

    }

    @Override
    public void showPhoneNumberIsInvalidError() {

    }

    @Override
    public void showNameValidationSuccess() {

    }

    @Override
    public void showProfileSavingSuccess() {

    }

    @Override
    public void showPhoneNumberValidationSuccess() {

    }

    @Override
    public void showSyncSuccessToast() {
        Toasty.success(this, R.string.mde_all_data_synced_successfully, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSyncFailedToast() {
        Toasty.error(this, R.string.mde_unable_to_sync_some_data, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    public void showLoadingUserProfileError() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up arrow is handled, mapped to the back action; any other item returns
        // false without reaching super.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    /**
     * Starts the share chain. The dialog cannot be cancelled, so the user waits until
     * saveImageToFile dismisses it on success or on IOException.
     */
    public void initShare(View view) {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);

        progressDialog.setMessage(getString(R.string.getting_ready_to_share));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        generatePNGCertificate();
    }

    /**
     * Filled button: on a pass it clears the stored attempts and closes; on a fail it retries or,
     * once the limit is reached, closes.
     */
    public void button1Action(View view) {
        if (pass) {
            resetAttempts();
            completeActivity(view);
        } else {
            retakeQuiz();
        }
    }

    /**
     * Transparent button: shares on a pass and closes on a fail. The View arguments in these
     * handlers are not read.
     */
    public void button2Action(View view) {
        if (pass) {
            initShare(view);
        } else {
            completeActivity(view);
        }
    }

    /**
     * Result code 100 with TRY_AGAIN tells the caller to run the quiz again. Once attempts reach
     * the limit it falls back to a plain close, which matches the button label set in onCreate.
     */
    private void retakeQuiz() {
        if (attempts >= TOTAL_QUIZ_ATTEMPTS) {
            completeActivity(null);
            return;
        }

        Intent returnIntent = new Intent();
        returnIntent.putExtra("TRY_AGAIN", true);
        setResult(100, returnIntent);
        finish();
    }

    /**
     * The receiving app is not known in advance, and other apps cannot open a FileProvider content
     * URI without a grant. So every activity that resolves the intent gets read and write access
     * to the URI.
     */
    public void ensurePermissionsGranted(Intent intent, Uri uri) {
        // Grant read and write access to the shared file to every app that can handle the intent
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : resInfoList) {
            String pkgName = info.activityInfo.packageName;
            grantUriPermission(pkgName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    /**
     * Writes award.png to the same path each time, overwriting the earlier image, under the
     * app-specific external files directory.
     */
    public void generatePNGCertificate() {
        // Create the image folder if it does not exist yet
        File file = new File(getExternalFilesDir(null).toString() + "/JALMEVIO" + "/Images");
        if (!file.exists()) {
            file.mkdirs();
        }

        View v = findViewById(R.id.award_layout);
        // The drawing cache is switched on only while the bitmap is taken from it, then switched
        // off again.
        v.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);

        saveImageToFile(getExternalFilesDir(null).toString() + "/JALMEVIO/Images/award.png", bitmap);
    }

    private void saveImageToFile(String filePath, Bitmap bitmap) {
        try (final FileOutputStream fos = new FileOutputStream(filePath)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            // The dialog is dismissed before shareAward runs, so it is gone when the send screen
            // opens.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            shareAward();
        } catch (IOException e) {
            e.printStackTrace();

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    public void shareAward() {
        //Verify that the folder exists
        File file = new File(getExternalFilesDir(null).toString() + "/JALMEVIO" + "/Images");
        // A missing folder shows a toast. The file itself is opened inside the try, so a missing
        // award.png ends up in the catch and is logged.
        if (file.exists()) {
            try (FileInputStream stream = new FileInputStream(new File(getExternalFilesDir(null).toString() + "/JALMEVIO" + "/Images/award.png"))) {
                FileChannel chan = stream.getChannel();

                long tamano = chan.size();

                // A zero-byte image shows a toast instead of being sent.
                if (tamano == 0) {
                    Toast toast = Toast.makeText(this, getResources().getString(R.string.no_error_logs), Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    file = new File(getExternalFilesDir(null).toString() + "/JALMEVIO" + "/Images");

                    String[] TO = {"someone@mail.example"};

                    // The authority has to match a FileProvider configured for this app and path;
                    // otherwise getUriForFile throws, and the catch below logs the exception.
                    Uri uri = FileProvider.getUriForFile(this, "co.altaria.education.provider", new File(file, "award.png"));

                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mde_jalmevio_education_award));
                    emailIntent.setType("plain/text");

                    emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

                    // Grants are issued before startActivity so the receiving app can read the
                    // attachment as soon as it opens.
                    ensurePermissionsGranted(emailIntent, uri);

                    startActivity(emailIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure here, including no app able to handle the intent, is printed and
                // also passed to StaticVariables.saveErrorLogs.
                StaticVariables.saveErrorLogs(e);
            }
        } else {
            Toast toast = Toast.makeText(this, getResources().getString(R.string.file_doesnt_exist), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    @Override
    public void navigateToVerificationScreen() {

    }

    @Override
    public void showInitiatingPhoneNumberVerificationProgress() {

    }

    @Override
    public void hideInitiatingPhoneNumberVerificationProgress() {

    }

    @Override
    public void showInitiatingPhoneNumberVerificationError() {

    }

    @Override
    public void showPhoneNumberNotVerified() {

    }

    /**
     * Finishes with result code 100 and no data; the View argument is unused, which is why
     * retakeQuiz can pass null.
     */
    public void completeActivity(View view) {
        super.setResult(100);
        finish();
    }
}
