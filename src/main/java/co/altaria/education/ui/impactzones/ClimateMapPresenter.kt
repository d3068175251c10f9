/*
 * Loads and saves the user's profile for the impact zone screen. Saving is a two-step callback
 * chain. It first fetches the device, whose id and FCM token go into the request, and then hands
 * the request and the verification flag to the user repository. A device failure and a save
 * failure both end in handleSavingProfileFailed, so progress is hidden the same way on either
 * path.
 */
package co.altaria.education.ui.impactzones

import co.altaria.education.data.local.model.User
import co.altaria.education.data.remote.model.SaveProfileRequestDTO
import co.altaria.education.data.repository.RepositoryCallback
import co.altaria.education.data.repository.UserRepository
import co.altaria.education.data.repository.exception.NetworkNotAvailableException
import co.altaria.education.model.Device
import co.altaria.education.ui.base.BasePresenterImpl
import co.altaria.education.util.DeviceUtil
import timber.log.Timber
import java.io.File

class ClimateMapPresenter(
    private val userRepository: UserRepository,
    private val deviceUtil: DeviceUtil
) : BasePresenterImpl<ClimateMapContract.View>(), ClimateMapContract.Presenter {


    /**
     * Load failures are only logged and the view gets no error call; the success path calls the
     * view without checking isViewAttached.
     */
    override fun loadUserProfile() {
        userRepository.getUser(object : RepositoryCallback<User> {

            override fun onSuccess(user: User) {
                view?.showUserProfile(user)
            }

            override fun onFailure(throwable: Throwable) {
                Timber.e(throwable)
            }
        })
    }

    override fun saveProfile(
        imageFile: File?,
        fullName: String?,
        email: String?,
        phoneNumber: String?,
        adaptationLevel: Int,
        climateImpactZone: Int,
        isPhoneNumberVerified: Boolean,
        isoCountryCode: String
    ) {

        view?.showProgress()

        // Null, blank, or four characters or fewer become an empty string; for example "1234"
        // gives "" and "12345" is kept.
        val mPhoneNumber = if (!phoneNumber.isNullOrBlank() && phoneNumber.length > 4) {
            phoneNumber
        } else ""

        // The request needs the device id and token, so it is built and saved only inside this
        // callback.
        deviceUtil.getDevice(object : DeviceUtil.Callback {

            override fun onSuccess(device: Device) {

                // A zone that is not set is sent as 3.
                val saveProfileRequestDTO = SaveProfileRequestDTO(
                    image = imageFile,
                    fullName = fullName ?: "",
                    phoneNumber = mPhoneNumber,
                    email = email,
                    fcmCode = device.appFcmToken,
                    deviceId = device.id,
                    adaptationLevel = adaptationLevel,
                    climateImpactZone = when {
                        // Zero and negative values both count as not set, so -1 becomes 3 and 2 is
                        // sent as 2.
                        climateImpactZone <= 0 -> {
                            // a zone that is not set falls back to 3
                            3
                        }
                        else -> climateImpactZone
                    },
                    ISOCountryCode = isoCountryCode
                )

                // The verification flag goes to saveUser as a separate argument, not inside the
                // request.
                userRepository.saveUser(
                    saveProfileRequestDTO,
                    object : RepositoryCallback<User> {

                        override fun onSuccess(data: User) {

                            if (isViewAttached()) {
                                view?.hideProgress()
                                view?.showImpactZoneUpdateSuccess()
                            }
                        }

                        override fun onFailure(throwable: Throwable) {
                            handleSavingProfileFailed(throwable)
                        }
                    },
                    isPhoneNumberVerified
                )
            }

            override fun onFailure(throwable: Throwable) {
                handleSavingProfileFailed(throwable)
            }
        })
    }

    /**
     * Used by both failure paths; with no view attached, the failure is dropped without logging.
     */
    private fun handleSavingProfileFailed(throwable: Throwable) {
        if (isViewAttached()) {
            view?.hideProgress()

            // A network failure shows both the no-network error and the update error below.
            if (throwable is NetworkNotAvailableException) {
                view?.showNoNetworkAvailableError()
            }

            // The message may be null, which the view's parameter type allows.
            view?.showImpactZoneUpdateError(throwable.message)
        }
    }
}
