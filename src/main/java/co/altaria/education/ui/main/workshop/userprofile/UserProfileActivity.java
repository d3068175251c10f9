/*
 * Shows one respondent's profile, with a name and picture read from the launching intent, then a
 * list of question and response rows. onCreate sets up injection, the views and the adapter. It
 * then attaches itself to the injected UserProfilePresenter and asks it to load details. The
 * presenter answers through showProfileDetails, which refills the UserProfileAdapter.
 */
package co.altaria.education.ui.main.workshop.userprofile;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;

import com.jalmevio.surveys.JalmevioApplication;

import dagger.android.AndroidInjection;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import javax.inject.Inject;

public class UserProfileActivity extends AppCompatActivity implements UserProfileContract.View {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.circle_image_profile_image)
    CircleImageView profileImageCircleImageView;

    @BindView(R.id.text_view_profile_name)
    TextView profileNameTextView;

    @BindView(R.id.recycler_view_profile_details)
    RecyclerView profileDetailsRecyclerView;

    @Inject
    UserProfilePresenter presenter;

    /**
     * These stay 0 when the intent carries no extras. respondentContext picks the image loader and
     * is also passed on to the presenter.
     */
    int farmerProfileSurveyId, respondentId, respondentContext;
    String name, image;
    UserProfileAdapter userProfileAdapter;
    JalmevioApplication jalmevioApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills presenter, so it has to happen before the attachView call at the end of
        // onCreate, which would otherwise hit a null field.
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_user_profile);
        // Binding needs the layout set just above, and toolbar and the other bound views stay null
        // until this line runs.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.mde_attendant_profile);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            farmerProfileSurveyId = extras.getInt("EXTRA_SURVEY_ID");
            respondentId = extras.getInt("EXTRA_RESPONDENT_ID");
            respondentContext = extras.getInt("EXTRA_RESPONDENT_CONTEXT");

            // A missing key yields "-". If there are no extras at all, name and image remain null.
            name = extras.getString("EXTRA_RESPONDENT_NAME", "-");
            image = extras.getString("EXTRA_RESPONDENT_IMAGE", "-");
        }

        jalmevioApplication = new JalmevioApplication();
        profileNameTextView.setText(name);
        // A respondentContext of exactly 1 loads through setImageWithPicasso. Any other value,
        // including the default 0 when extras are absent, goes to setLocalImageWithPicasso.
        if (respondentContext == 1) {
            jalmevioApplication.setImageWithPicasso(image, profileImageCircleImageView);
        } else {
            jalmevioApplication.setLocalImageWithPicasso(image, profileImageCircleImageView);
        }

        // The adapter is set up before the presenter is called, because showProfileDetails refills
        // it.
        userProfileAdapter = new UserProfileAdapter(this);
        profileDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        profileDetailsRecyclerView.setAdapter(userProfileAdapter);

        presenter.attachView(this);
        presenter.loadProfileDetails(farmerProfileSurveyId, respondentId, respondentContext);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled. Every other item returns false without calling the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return false;
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    public void showProfileDetails(List<UserProfileViewModel> userProfileViewModels) {
        userProfileAdapter.refill(userProfileViewModels);
    }
}
