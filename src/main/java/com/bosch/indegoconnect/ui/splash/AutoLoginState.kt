/*
 * Three outcomes of the startup login check; one carries the legal document status onward.
 */
package com.bosch.indegoconnect.ui.splash

import com.bosch.indegoconnect.repositories.LegalDocumentStatus

sealed class AutoLoginState {
    data object LoggedIn: AutoLoginState()
    data object NotLoggedIn: AutoLoginState()
    data class LoggedInNoLegalAcceptance(val legalDocumentStatus: LegalDocumentStatus): AutoLoginState()
}
