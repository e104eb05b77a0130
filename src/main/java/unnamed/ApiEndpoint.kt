/*
 * Names each cloud API call the app makes by an enum entry that pairs a fixed three-digit code
 * with a relative path template. Codes are unique (101 to 149, then 151 to 153). A template may
 * repeat across entries that differ only in HTTP method, such as GET, PUT and DEL of users/%s.
 * Callers fill the template with path and start error keys with key.
 */
package unnamed

/**
 * The cloud API's endpoints. [path] gives the URL relative to the API base URL, with the
 * arguments put into the template in order. [key] starts every error key of the endpoint;
 * ErrorCode.key() and MowerErrorCode.key() are appended to it.
 */
enum class ApiEndpoint(private val code: Int, private val template: String) {
    POST_AUTH(101, "authenticate"),
    GET_AUTH_CHECK(102, "authenticate/check"),
    POST_AUTH_FB(103, "authenticate/fb"),
    POST_USERS(104, "users"),
    GET_USERS_USERID(105, "users/%s"),
    PUT_USERS_USERID(106, "users/%s"),
    DEL_USERS_USERID(107, "users/%s"),
    PUT_ACTIVE_DEVICE(108, "devices/active"),
    GET_TERMS(109, "terms"),
    GET_SUPPORT(110, "public/support/%s"),
    GET_PUBLIC_ALM_INFO(111, "public/alms/%s"),
    GET_MOWER_INFO(112, "alms/%s"),
    GET_STATE(113, "alms/%s/state"),
    PUT_STATE(114, "alms/%s/state"),
    POST_PAIR(115, "alms/%s/pair"),
    DEL_PAIR(116, "alms/%s/pair"),
    GET_SETUP_STATUS(117, "alms/%s/setup"),
    GET_MAP(118, "alms/%s/map"),
    POST_MAP(119, "alms/%s/map"),
    DEL_MAP(120, "alms/%s/map"),
    POST_REQUEST_POSITION(121, "alms/%s/position"),
    GET_CONFIG(122, "alms/%s/config"),
    PUT_CONFIG(123, "alms/%s/config"),
    GET_SECURITY(124, "alms/%s/security"),
    PUT_SECURITY(125, "alms/%s/security"),
    GET_AUTO_UPDATE(126, "alms/%s/automaticUpdate"),
    PUT_AUTO_UPDATE(127, "alms/%s/automaticUpdate"),
    PUT_BORDER_CUT(128, "alms/%s/borderCut"),
    PUT_DATE_TIME(129, "alms/%s/dateTime"),
    GET_UPDATES(130, "alms/%s/updates"),
    PUT_UPDATES(131, "alms/%s/updates"),
    /**
     * The only template with two placeholders, so path needs two arguments here: path("a", "b")
     * gives alms/a/updates/b/approval.
     */
    PUT_NOTIFICATION_UPDATES(132, "alms/%s/updates/%s/approval"),
    GET_LAST_CUTTING(133, "alms/%s/lastCutting"),
    GET_NEXT_CUTTING(134, "alms/%s/nextCutting"),
    GET_CALENDAR(135, "alms/%s/calendar"),
    PUT_CALENDAR(136, "alms/%s/calendar"),
    GET_SMART_ENABLED(137, "alms/%s/smart"),
    PUT_SMART_ENABLED(138, "alms/%s/smart"),
    GET_SMART_SETUP(139, "alms/%s/smart/setup"),
    PUT_SMART_SETUP(140, "alms/%s/smart/setup"),
    GET_SMART_SCHEDULE(141, "alms/%s/smart/schedule"),
    GET_GARDEN_LOCATION(142, "alms/%s/gardenLocation"),
    PUT_GARDEN_LOCATION(143, "alms/%s/gardenLocation"),
    GET_CELLULAR_LOCATION(144, "alms/%s/cellularLocation"),
    GET_WEATHER(145, "alms/%s/weather"),
    GET_NETWORK_STATUS(146, "alms/%s/network"),
    GET_OPERATING_DATA(147, "alms/%s/operatingData"),
    /**
     * Entries without a placeholder are called with no arguments; String.format then returns the
     * template unchanged, for example alerts.
     */
    GET_ALERTS(148, "alerts"),
    DEL_ALERTS(149, "alerts"),
    // 150 stays free: ErrorHandling reads its keys as the cancellation limit
    GET_VIDEO(151, "public/video"),
    GET_ACCESSORIES(152, "public/accessories"),
    GET_PURCHASE_LINKS(153, "public/purchaseLinks");

    /**
     * String.format fills each %s with its argument's toString in order, so GET_STATE.path("123")
     * gives alms/123/state. Too few arguments make it throw MissingFormatArgumentException; extra
     * ones are ignored.
     */
    fun path(vararg args: Any): String = String.format(template, *args)

    fun key(): String = code.toString()
}
