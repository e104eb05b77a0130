/*
 * Sealed set of four outcomes for which legal documents need approval, each carrying the latest
 * terms and DPN versions.
 */
package com.bosch.indegoconnect.repositories

import androidx.annotation.Keep

import java.io.Serializable

@Keep
sealed class LegalDocumentStatus : Serializable {
    data class NoApproval(
        val termsVersion: String,
        val dpnVersion: String
    ) : LegalDocumentStatus()

    data class ApproveTerms(
        val termsVersion: String,
        val dpnVersion: String
    ) : LegalDocumentStatus()

    data class ApproveDpn(
        val termsVersion: String,
        val dpnVersion: String
    ): LegalDocumentStatus()

    data class ApproveBoth(
        val termsVersion: String,
        val dpnVersion: String
    ): LegalDocumentStatus()
}
