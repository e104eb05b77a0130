package unnamed

/**
 * The legal documents, in the order of the privacy policy screen's pages and of the indexes the
 * login screen passes: imprint (disclaimer), privacy policy, terms and conditions (EULA), terms of
 * use.
 */
enum class PrivacyPolicyType {
    IMPRINT,
    PRIVACY_POLICY,
    TERMS_AND_CONDITIONS,
    TERMS_OF_USE
}
