/*
 * Declares the impact zone screen: the presenter loads the user profile and saves an edited one
 * with an optional image file, adaptation level, impact zone, phone verification flag and country
 * code, and the view gets success or an error message.
 */
package co.altaria.education.ui.impactzones

import co.altaria.education.data.local.model.User
import co.altaria.education.ui.base.BasePresenter
import co.altaria.education.ui.base.BaseView
import java.io.File

interface ClimateMapContract {

    interface View : BaseView {

        fun showUserProfile(user: User)

        fun showImpactZoneUpdateSuccess()

        fun showImpactZoneUpdateError(message: String?)
    }

    interface Presenter : BasePresenter<View> {

        fun loadUserProfile()

        fun saveProfile(
            imageFile: File?,
            fullName: String?,
            email: String?,
            phoneNumber: String?,
            adaptationLevel: Int,
            climateImpactZone: Int,
            isPhoneNumberVerified: Boolean,
            isoCountryCode: String
        )
    }
}
