/*
 * Builds the navigation actions that leave the login screen. Each factory in the Actions companion
 * wraps its argument in a private NavDirections data class with a fixed action id. The Bundle is
 * rebuilt on every read of arguments, so each read gets a new Bundle. Because the constructor is
 * private, callers can only reach these actions through LoginFragmentDirections.toLegalAcceptance
 * and toPrivacyPolicyInfo.
 */
package com.bosch.indegoconnect.ui.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.repositories.LegalDocumentStatus
import java.io.Serializable

class LoginFragmentDirections private constructor() {
    private data class ToLegalAcceptance(
        val legalDocumentStatus: LegalDocumentStatus
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginFragment_to_legalAcceptanceFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() = Bundle().apply {
                // The check runs by reflection on every read: a Parcelable status goes in with
                // putParcelable, otherwise a Serializable one with putSerializable under the same
                // key. A type that is neither throws when arguments is read, not when the action
                // is created.
                if (Parcelable::class.java.isAssignableFrom(LegalDocumentStatus::class.java)) {
                    putParcelable("legalDocumentStatus", this@ToLegalAcceptance.legalDocumentStatus as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LegalDocumentStatus::class.java)) {
                    putSerializable("legalDocumentStatus", this@ToLegalAcceptance.legalDocumentStatus as Serializable)
                } else {
                    throw UnsupportedOperationException(LegalDocumentStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        override fun toString(): String =
            "ActionLoginFragmentToLegalAcceptanceFragment(legalDocumentStatus=" + legalDocumentStatus + ")"
    }

    /**
     * The receiving screen reads this under the key "privacy_index"; LoginFragment passes 0, 1 or
     * 2, one value per legal link.
     */
    private data class ToPrivacyPolicyInfo(
        val privacyIndex: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginFragment_to_privacyPolicyInfoFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() = Bundle().apply {
                putInt("privacy_index", this@ToPrivacyPolicyInfo.privacyIndex)
            }

        override fun toString(): String =
            "ActionLoginFragmentToPrivacyPolicyInfoFragment(privacyIndex=" + privacyIndex + ")"
    }

    /**
     * Named Actions so that its functions are called directly on LoginFragmentDirections, as
     * LoginFragment does.
     */
    companion object Actions {
        fun toLegalAcceptance(legalDocumentStatus: LegalDocumentStatus): NavDirections =
            ToLegalAcceptance(legalDocumentStatus)

        /**
         * No range check is made here; the value goes into the bundle as given.
         */
        fun toPrivacyPolicyInfo(privacyIndex: Int): NavDirections =
            ToPrivacyPolicyInfo(privacyIndex)
    }
}
