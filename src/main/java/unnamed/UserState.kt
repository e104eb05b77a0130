package unnamed

/**
 * What the account settings screen shows of the signed-in user. Null fields leave the screen's
 * entries as they are.
 */
data class UserState(
    var country: CountryCode?,
    var email: String?,
    var name: String?
)
