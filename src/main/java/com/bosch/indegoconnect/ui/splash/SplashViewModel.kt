/*
 * Decides at startup whether a stored session can be reused. When authorized, it refreshes tokens,
 * fetches the legal document status and, for a NoApproval status, authenticates with that status's
 * terms and DPN versions. It then maps the outcome to an AutoLoginState on the main scheduler and
 * hands it to the caller's callback. Errors in responses become a dialog plus NotLoggedIn.
 */
package com.bosch.indegoconnect.ui.splash

import androidx.lifecycle.LiveData
import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.bosch.indegoconnect.repositories.LegalDocumentRepository
import com.bosch.indegoconnect.repositories.LegalDocumentStatus
import javax.inject.Inject
import javax.inject.Named
import unnamed.ErrorHandling
import unnamed.BaseViewModel
import unnamed.DialogData
import androidx.lifecycle.MutableLiveData
import unnamed.FirebaseAnalyticsWrapper
import unnamed.LoginFlowUseCase
import unnamed.LoginManager
import io.reactivex.Scheduler
import io.reactivex.Single

class SplashViewModel @Inject constructor(
    private val legalRepository: LegalDocumentRepository,
    private val loginManager: LoginManager,
    private val loginFlowUseCase: LoginFlowUseCase,
    private val defaultErrorHandling: ErrorHandling,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
): BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {
    private val mutableStatus = MutableLiveData<DialogData?>(null)
    val status : LiveData<DialogData?> = mutableStatus

    fun checkAutoLogin(loginChoiceCompletion: (AutoLoginState) -> Unit) {
        if (loginManager.isAuthorized()) {
            // The chain is kept in disposables, and the callback runs after
            // observeOn(mainScheduler), so it may touch the UI.
            disposables.add(loginManager.refreshTokens()
                .flatMap {
                    legalRepository.fetchLegalDocumentStatus()
                }
                .flatMap { statusResponse ->
                    if (statusResponse.wasSuccessful()) {
                        val status = statusResponse.responseObject as? LegalDocumentStatus.NoApproval

                        if (status != null) {
                            // The authentication result itself is discarded by the map below.
                            loginFlowUseCase.authenticate(status.termsVersion, status.dpnVersion)
                            .map {
                                // Puts the original status back as a success, so the subscriber
                                // still sees the NoApproval object and not the authenticate
                                // response.
                                ResponseWrapper.mapSuccess(statusResponse.responseObject)
                            }
                        }
                        else {
                            Single.just(statusResponse)
                        }
                    }
                    else {
                        Single.just(statusResponse)
                    }
                }
                .observeOn(mainScheduler)
                .subscribe { legalResponse: ResponseWrapper<*> ->
                    if (legalResponse.wasSuccessful()) {
                        // A NoApproval status, already sent to authenticate, yields LoggedIn. Any
                        // other successful status yields LoggedInNoLegalAcceptance carrying that
                        // status.
                        val isStateAccepted = legalResponse.responseObject is LegalDocumentStatus.NoApproval

                        val state: AutoLoginState =
                            when {
                                isStateAccepted -> {
                                    AutoLoginState.LoggedIn
                                }
                                else -> {
                                    AutoLoginState.LoggedInNoLegalAcceptance(legalResponse.responseObject as LegalDocumentStatus)
                                }
                            }

                        loginChoiceCompletion.invoke(state)
                    }
                    else {
                        // A failed response at any step shows the error dialog, and the user still
                        // continues to the login screen.
                        showDialog(defaultErrorHandling.buildResult(legalResponse.errorMessage))
                        loginChoiceCompletion.invoke(AutoLoginState.NotLoggedIn)
                    }
                })
        }
        else {
            // Without stored authorization no network call is made, and the callback fires
            // synchronously inside checkAutoLogin.
            loginChoiceCompletion.invoke(AutoLoginState.NotLoggedIn)
        }
    }
}
