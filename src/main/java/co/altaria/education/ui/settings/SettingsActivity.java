/*
 * Runs the settings screen: profile editing, logout, problem reports, two external web pages, a
 * language picker and the app version label. onCreate injects dependencies, binds views, marks the
 * current Lingver locale in the supported language list and attaches the presenter, which is
 * detached again in onDestroy. Choosing a different language stores the new locale and recreates
 * the activity. Logout signs out of Facebook, then Google, and only when the Google task completes
 * hands off to the presenter, which calls back navigateToLoginPreference.
 */
package co.altaria.education.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.App;
import co.altaria.education.R;
import co.altaria.education.model.Language;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.editprofile.EditProfileActivity;
import co.altaria.education.ui.loginpreference.LoginPreferenceActivity;
import co.altaria.education.ui.main.more.LanguageArrayAdapter;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.jalmevio.surveys.ui.errorhandler.ErrorReportActivity;
import com.yariksoffice.lingver.Lingver;

import dagger.android.AndroidInjection;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class SettingsActivity extends BaseActivity implements SettingsContract.View, View.OnClickListener {

    @Inject
    SettingsPresenter presenter;

    @Inject
    GoogleSignInClient googleSignInClient;

    @Inject
    CallbackManager callbackManager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_view_edit_profile)
    TextView editProfileTextView;
    @BindView(R.id.text_view_logout)
    TextView logoutTextView;
    @BindView(R.id.text_view_report_problem)
    TextView reportProblemTextView;
    @BindView(R.id.text_view_terms_of_service)
    TextView termsOfServiceTextView;
    @BindView(R.id.text_view_privacy)
    TextView privacyTextView;
    @BindView(R.id.auto_complete_text_view_language)
    AutoCompleteTextView languageAutoCompleteTextView;
    @BindView(R.id.text_view_app_version_number)
    TextView versionNumberTextView;

    private LanguageArrayAdapter adapter;
    private List<Language> languages;
    /**
     * Shared Lingver singleton, assigned in onCreate before getCurrentLocale first reads it.
     */
    private Lingver lingver;
    private Locale currentLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected fields are set before any
        // base-class code can use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must come after setContentView, because the bindings look the views up in the inflated
        // layout and fail if one is missing.
        ButterKnife.bind(this);

        lingver = Lingver.getInstance();

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        editProfileTextView.setOnClickListener(this);
        logoutTextView.setOnClickListener(this);
        reportProblemTextView.setOnClickListener(this);
        termsOfServiceTextView.setOnClickListener(this);
        privacyTextView.setOnClickListener(this);
        languageAutoCompleteTextView.setOnClickListener(this);

        // The privacy row is hidden only when these two fixed strings are equal.
        if (StringUtils.equals("education", "agrilien")) {
            privacyTextView.setVisibility(View.GONE);
        }

        currentLocale = getCurrentLocale();
        App application = (App) getApplication();
        languages = application.getSupportedLanguages();

        // Exactly the entries whose code matches the locale's language are flagged selected and
        // the rest are cleared. If several match, the last one becomes the default. If none match,
        // the field keeps no language text.
        Language defaultLanguage = null;
        for (Language language : languages) {
            if (currentLocale.getLanguage().equals(language.getCode())) {
                defaultLanguage = language;
                language.setSelected(true);
            } else {
                language.setSelected(false);
            }
        }

        if (defaultLanguage != null) {
            // The default already matches the current locale, so this call only fills in the label
            // and does not recreate the activity.
            setSelectedLanguage(defaultLanguage);
        }

        adapter = new LanguageArrayAdapter(this, R.layout.item_settings_language, languages);
        languageAutoCompleteTextView.setAdapter(adapter);
        // The position is taken as an index into the languages list handed to the adapter.
        languageAutoCompleteTextView.setOnItemClickListener((parent, view, position, id) -> {
            Language language = languages.get(position);
            setSelectedLanguage(language);
        });

        String version = "4.0.1-51";
        this.versionNumberTextView.setText(version);

        // Attached last, so the presenter can only reach a view whose widgets are already bound.
        presenter.attachView(this);
    }


    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled, acting like the back button. Every other item
        // returns false without reaching the superclass.
        switch(item.getItemId()) {
            case android.R.id.home:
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
    public void navigateToLoginPreference() {
        Intent intent = new Intent(this, LoginPreferenceActivity.class);
        // Clearing the task means back cannot return to this screen or to any earlier screen once
        // the user is logged out.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        if(v == editProfileTextView) {
            startActivity(new Intent(this, EditProfileActivity.class));
        } else if(v == logoutTextView) {
            LoginManager.getInstance().logOut();
            // Complete listeners run on failure as well as success, so the presenter's logout and
            // navigation go ahead even if Google sign-out fails.
            googleSignInClient.signOut()
                    .addOnCompleteListener(task -> {
                        presenter.logout();
                    });
        } else if(v == reportProblemTextView) {
            startActivity(new Intent(this, ErrorReportActivity.class));
        } else if(v == termsOfServiceTextView) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/privacy_policy")));
        } else if(v == privacyTextView) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/privacy_policy")));
        } else if (v == languageAutoCompleteTextView) {
            languageAutoCompleteTextView.showDropDown();
        }
    }

    private Locale getCurrentLocale() {
        return lingver.getLocale();
    }

    private void setSelectedLanguage(Language language) {
        languageAutoCompleteTextView.setText(String.format(getString(R.string.mde_language), getString(language.getText())));

        // Example: locale "en" and a pick with code "de". The codes differ, so "de" is stored and
        // the activity is recreated. The new onCreate reads "de", finds the matching entry, and
        // this check then fails, so recreation does not loop.
        if (!getCurrentLocale().getLanguage().equals(language.getCode())) {
            lingver.setLocale(this, language.getCode());

            Toasty.info(this, getString(R.string.app_name), Toast.LENGTH_LONG, true).show();
            // Recreation rebuilds the screen so that its resources load under the new locale.
            recreate();
        }
    }
}
