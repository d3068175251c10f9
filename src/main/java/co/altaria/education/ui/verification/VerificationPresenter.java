/*
 * Checks a verification code and, when it passes, sends the phone number and the code to the user
 * repository. validateCode reports required, invalid or success to the view and records the result
 * in isCodeValid, which verifyPhoneNumber reads right after calling it. The repository reply comes
 * back through a callback. The callback first checks that the view is still attached, then ends
 * progress and shows either success, a no-network dialog or a general error.
 */
package co.altaria.education.ui.verification;

import co.altaria.education.data.remote.model.VerifyAccountRequestDTO;
import co.altaria.education.data.remote.model.VerifyAccountResponseDTO;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.ValidationUtil;

import javax.inject.Inject;

public class VerificationPresenter extends BasePresenterImpl<VerificationContract.View> implements
        VerificationContract.Presenter {

    private UserRepository userRepository;
    /**
     * Written only by validateCode; verifyPhoneNumber relies on that call finishing synchronously
     * before it reads the flag.
     */
    private boolean isCodeValid;


    @Inject
    public VerificationPresenter(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public void validateCode(String code) {
        // Reset first, so a success from an earlier attempt can't let a later empty or bad code
        // through.
        isCodeValid = false;

        // Null or empty input is checked first, so "" shows the required message rather than the
        // invalid one.
        if (ValidationUtil.isStringNullOrEmpty(code)) {
            // getView is used here without an attachment check, so the view must be attached when
            // this runs.
            getView().showCodeIsRequiredError();
            return;
        }

        if (!ValidationUtil.isVerificationCodeValid(code)) {
            getView().showCodeIsInvalidError();
            return;
        }

        //Has a success
        isCodeValid = true;
        getView().showCodeValidationSuccess();

    }

    @Override
    public void verifyPhoneNumber(String phoneNumber, String code) {
        validateCode(code);

        //Confirm if the Codes Are Valid
        if (isCodeValid) {
            //Make Network Call
            getView().showProgress();
            VerifyAccountRequestDTO verifyAccountRequestDTO = new VerifyAccountRequestDTO(phoneNumber,code);
            userRepository.verifyAccount(verifyAccountRequestDTO, new RepositoryCallback<VerifyAccountResponseDTO>() {
                @Override
                public void onSuccess(VerifyAccountResponseDTO data) {
                    // The activity may have been destroyed while the request ran; its onDestroy
                    // detaches the view, and returning here avoids calling into it.
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().hideProgress();
                    getView().showPhoneNumberVerificationSuccess();

            }

                @Override
                public void onFailure(Throwable throwable) {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().hideProgress();
                    // NetworkNotAvailableException selects the no-network dialog; any other
                    // throwable takes the general error path with its message.
                    if (throwable instanceof NetworkNotAvailableException) {
                        getView().showNoNetworkAvailableError();
                    } else {
                        getView().showVerificationError(throwable.getMessage());
                    }
                }
            });
        }
    }
}
