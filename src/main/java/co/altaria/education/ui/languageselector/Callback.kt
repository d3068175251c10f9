package co.altaria.education.ui.languageselector

import co.altaria.education.model.Language

/**
 * Provides interface for communication between [LanguageSelectorAdapter] and [LanguageSelectorActivity]
 */
interface Callback {
    /**
     * Called on every row tap, including a tap on the language that is already selected.
     */
    fun onLanguageClicked(language: Language)

}
