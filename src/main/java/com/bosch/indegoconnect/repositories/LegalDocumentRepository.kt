/*
 * Fetches the legal document state from the Indego API and turns it into a LegalDocumentStatus.
 * The request runs on the injected IO scheduler and is tagged with the GET_TERMS endpoint key. A
 * successful response goes through resolveStatus, which uses hasVersionChanged to compare each
 * document's latest version with the accepted one. Any other response is passed on through
 * ResponseWrapper.mapFailure.
 */
package com.bosch.indegoconnect.repositories

import com.bosch.indegoconnect.api.models.CurrentAcceptedLatest
import com.bosch.indegoconnect.api.models.ResponseWrapper
import com.bosch.indegoconnect.api.models.TermsDpn

import javax.inject.Inject
import javax.inject.Named

import unnamed.ApiEndpoint
import unnamed.IndegoApiService
import unnamed.IndegoServiceBase
import unnamed.PreferencesWrapper
import io.reactivex.Scheduler
import io.reactivex.Single
import unnamed.withEndpoint

class LegalDocumentRepository @Inject constructor(
    indegoApi: IndegoApiService,
    preferencesWrapper: PreferencesWrapper,
    @Named("IOScheduler")
    ioScheduler: Scheduler
) :
    IndegoServiceBase(indegoApi, preferencesWrapper, ioScheduler) {

    fun fetchLegalDocumentStatus(): Single<ResponseWrapper<LegalDocumentStatus>> =
        indegoApi.getTerms(ApiEndpoint.GET_TERMS.path())
            .subscribeOn(ioScheduler)
            .withEndpoint(ApiEndpoint.GET_TERMS.key())
            .map { response ->
                if (response.wasSuccessful())
                    // A null responseObject still maps to a status: NoApproval with empty version
                    // strings.
                    ResponseWrapper.mapSuccess(resolveStatus(response.responseObject))
                else
                    ResponseWrapper.mapFailure(response)
            }

    //region internal
    fun resolveStatus(dpn: TermsDpn?): LegalDocumentStatus {
        // A null dpn or a missing document counts as unchanged, because hasVersionChanged then
        // compares null with null.
        val termsChanged = hasVersionChanged(dpn?.termsAndConditions)
        val dpnChanged = hasVersionChanged(dpn?.dataProtectionNotice)

        // An empty string stands in for a missing version, so the status fields are never null.
        val termsVersionLatest = dpn?.termsAndConditions?.latestVersion ?: ""
        val dpnVersionLatest = dpn?.dataProtectionNotice?.latestVersion ?: ""

        // The two flags choose one of four outcomes; for example, terms changed and DPN unchanged
        // yields ApproveTerms. Every outcome carries both latest versions.
        return when {
            (!termsChanged && !dpnChanged) -> {
                LegalDocumentStatus.NoApproval(
                    termsVersion = termsVersionLatest,
                    dpnVersion = dpnVersionLatest
                )
            }
            (termsChanged && !dpnChanged) -> {
                LegalDocumentStatus.ApproveTerms(
                    termsVersion = termsVersionLatest,
                    dpnVersion = dpnVersionLatest
                )
            }
            (!termsChanged && dpnChanged) -> {
                LegalDocumentStatus.ApproveDpn(
                    termsVersion = termsVersionLatest,
                    dpnVersion = dpnVersionLatest
                )
            }
            else -> {
                LegalDocumentStatus.ApproveBoth(
                    termsVersion = termsVersionLatest,
                    dpnVersion = dpnVersionLatest
                )
            }
        }
    }

    /**
     * Plain inequality, so latest "2" against accepted "1" is true, and a non-null latest against
     * a null accepted version is also true.
     */
    fun hasVersionChanged(latest: CurrentAcceptedLatest?) =
        latest?.latestVersion != latest?.currentAcceptedVersion
    //endregion
}
