/*
 * Shows the app's supported languages in a list, marks the one matching Lingver's current locale,
 * and lets the user switch language or move on to onboarding. The adapter reports taps through an
 * anonymous Callback, which passes them to applySelectedLanguage. A different language is stored
 * through Lingver, and the activity relaunches itself so the new locale takes effect.
 * selectedLanguage is the shared state: onCreate sets it from the current locale, a tap on a new
 * language replaces it, and the proceed button moves on only while it is non-null.
 */
package co.altaria.education.ui.languageselector

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.altaria.education.App
import co.altaria.education.R
import co.altaria.education.model.Language
import co.altaria.education.ui.base.BaseActivity
import co.altaria.education.ui.onboarding.OnBoardingActivity
import com.yariksoffice.lingver.Lingver
import dagger.android.AndroidInjection
import timber.log.Timber

/**
 * Lets the user pick the app language. The activity restarts when a new language is applied.
 */
class LanguageSelectorActivity : BaseActivity(), View.OnClickListener {
    lateinit var languageSelectorAdapter: LanguageSelectorAdapter
    lateinit var recyclerView: RecyclerView
    private lateinit var languages: List<Language>
    var selectedLanguage: Language? = null // Current selected language
    lateinit var proceedBtn: Button

    val lingver = Lingver.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, the order dagger-android expects for activities.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

         enableFullScreen()
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_locale_selector)


        proceedBtn = findViewById(R.id.btn_proceed)
        proceedBtn.setOnClickListener(this)

        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        languages = (application as App).supportedLanguages


        val currentLocale = lingver.locale
        Timber.e("locale => " + currentLocale.language)


        // Set default language selection
        languages.forEach { language ->
            if (language.code == currentLocale.language) {
                // The locale's language code is compared with each language code, so a locale such
                // as en_US matches a language with code "en". If several match, the last one
                // becomes selectedLanguage.
                language.isSelected = true
                selectedLanguage = language
            }
        }

        // Setup recycler view
        languageSelectorAdapter =
            LanguageSelectorAdapter(this@LanguageSelectorActivity, languages,
                object : Callback {
                    override fun onLanguageClicked(language: Language) {
                        applySelectedLanguage(language)
                    }
                })
        recyclerView.adapter = languageSelectorAdapter
    }

    /**
     * Applies the selected language if a new language has been selected
     */
    private fun applySelectedLanguage(language: Language) {
        // If the language is the same, nothing happens. If it differs, or nothing was selected (a
        // null receiver never equals a code), it is applied. For example, with "en" current,
        // tapping "en" does nothing and tapping "fr" sets the locale and restarts.
        if (!selectedLanguage?.code.equals(language.code, false)) {
            selectedLanguage = language
            // The !! cannot fail because selectedLanguage was assigned on the line above.
            lingver.setLocale(applicationContext, selectedLanguage!!.code)
            restartActivity()
        }
    }

    /**
     * Restarts the activity
     */
    private fun restartActivity() {
        // The activity relaunches with its own launch intent, and the zero transition after finish
        // keeps the switch from animating.
        startActivity(intent)
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onClick(view: View) {
        when (view) {
            proceedBtn -> {
                // If no supported language matched the locale and none was tapped, the button does
                // nothing.
                if (selectedLanguage != null) {
                    startActivity(Intent(this, OnBoardingActivity::class.java))
                    finish()
                }
            }
        }
    }

}
