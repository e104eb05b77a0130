/*
 * Turns failed API responses into DialogData carrying a user-facing message. fromResponse runs a
 * chain of checks in a fixed order: gateway timeout, status 0 split by connectivity, a 429
 * delete-user key, a digit-pattern key, a "150_401_" prefix, and finally messageForErrorKey. Each
 * later check runs only while the message is still empty, so the first check that yields text
 * wins. Every path ends in buildResult, which returns an empty DialogData for null or empty text.
 * Strings come from the injected context, and several templates take the session id as an
 * argument.
 */
package unnamed

import android.content.Context

import com.bosch.indegoconnect.R
import com.bosch.indegoconnect.api.models.ResponseWrapper
import unnamed.ApiEndpoint.*
import unnamed.ErrorCode.*

import javax.inject.Inject
import timber.log.Timber

class ErrorHandling @Inject constructor(
    val context: Context,
    val connectivity: NetworkConnectivity
) {
    /**
     * Read once when the instance is built, so every message formatted later reuses this value;
     * the 504 branch in fromResponse calls AppInfo.sessionId() again instead.
     */
    val sessionId: String = AppInfo.sessionId()

    /**
     * Checks the whole key for exact equality against keys built by concatenating key() parts, top
     * to bottom, and returns the text of the first match. An unmatched key falls to the
     * unsupported-error text with the raw key inserted into it.
     */
    fun messageForErrorKey(errorKey: String): String {
        return when {
            errorKey == POST_AUTH.key() + UNAUTHORIZED.key() ->
                context.getString(R.string.E_401_LOGIN_WRONG)

            errorKey == GET_AUTH_CHECK.key() + UNAUTHORIZED.key() ->
                context.getString(R.string.E_401_LOGIN_WRONG)

            errorKey == POST_AUTH_FB.key() + UNAUTHORIZED.key() ->
                context.getString(R.string.E_150_401_special_service_1_3)

            errorKey == POST_USERS.key() + BAD_REQUEST.key() ->
                context.getString(R.string.E_400_TO_CREATE_LOGIN)

            errorKey == POST_USERS.key() + CONFLICT.key() ->
                context.getString(R.string.E_409_LOGIN_USER_EXIST)

            errorKey == PUT_USERS_USERID.key() + CONFLICT.key() ->
                context.getString(R.string.E_409_TO_CHANGE_LOGIN)

            errorKey == PUT_USERS_USERID.key() + BAD_REQUEST.key() ->
                context.getString(R.string.E_400_TO_CREATE_LOGIN)

            errorKey == PUT_USERS_USERID.key() + INTERNAL_SERVER_ERROR.key() ->
                context.getString(R.string.E_500_CHANGE_PASSWORD)

            // Some keys carry a literal suffix after the status part, so only the exact suffixed
            // string matches here. Concatenated without a suffix, PUT_USERS_USERID plus
            // UNAUTHORIZED has no branch of its own and reaches the else text.
            errorKey == PUT_USERS_USERID.key() + UNAUTHORIZED.key() + "_password" ->
                context.getString(R.string.E_170_401_login_password)

            errorKey == PUT_USERS_USERID.key() + UNAUTHORIZED.key() + "_password_empty" ->
                context.getString(R.string.E_170_401_login_password_empty)

            errorKey == DEL_USERS_USERID.key() + UNAUTHORIZED.key() ->
                context.getString(R.string.E_170_401_login_password)

            errorKey == GET_PUBLIC_ALM_INFO.key() + NOT_FOUND.key() ->
                context.getString(R.string.E_404_SN_CHECK)

            // Templates given sessionId as a format argument show the id captured at construction.
            errorKey == POST_PAIR.key() + ACCEPTED.key() ->
                context.getString(R.string.E_202_ALM_ALREADY_ASSIGNED, sessionId)

            errorKey == POST_PAIR.key() + FORBIDDEN.key() ->
                context.getString(R.string.E_403_USERS_LIMIT_REACHED)

            errorKey == POST_PAIR.key() + NOT_FOUND.key() ->
                context.getString(R.string.E_404_SN_CHECK)

            errorKey == POST_PAIR.key() + CONFLICT.key() ->
                context.getString(R.string.E_409_ALM_REGISTERED_AS_DEMO_TO_OTHER, sessionId)

            errorKey == DEL_PAIR.key() + FORBIDDEN.key() ->
                context.getString(R.string.E_202_ALM_ALREADY_ASSIGNED, sessionId)

            errorKey == GET_MOWER_INFO.key() + NOT_FOUND.key() ->
                context.getString(R.string.E_404_MOWER_NOT_PAIRED)

            errorKey == PUT_STATE.key() + ACCEPTED.key() ->
                context.getString(R.string.E_202_ALM_ALREADY_ASSIGNED, sessionId)

            // These keys have three parts: endpoint, 500 status and mower error code. The key must
            // match all three exactly, so a 500 on PUT_STATE with any other mower code falls
            // through to the else text.
            errorKey == PUT_STATE.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.MOW_BATT_NOT_OK.key() ->
                context.getString(R.string.A150002_500_001_001)

            errorKey == PUT_STATE.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.MOW_UNKNOWN_GARDEN.key() ->
                context.getString(R.string.E500_MAP_ERROR_MAP_NOT_AVAILABLE)

            errorKey == PUT_STATE.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.MOW_PIN_ERROR.key() ->
                context.getString(R.string.E_500_MOWING_INITIALIZING, sessionId)

            errorKey == PUT_STATE.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.MOW_GOING_HOME.key() ->
                context.getString(R.string.E_300_ACTION_IGNORED_DURING_RETURN_TO_DOCK)

            errorKey == PUT_STATE.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.MOW_PIN_NOT_SET.key() ->
                context.getString(R.string.E500_050_002_001)

            errorKey == PUT_STATE.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.MOW_MANUAL_INTERVENTION.key() ->
                context.getString(R.string.E_500_MOWING_INITIALIZING, sessionId)

            errorKey == PUT_STATE.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.DOCK_ALREADY_DOCKED.key() ->
                context.getString(R.string.E_150_DOCK_ALREADY_DOCKED)

            errorKey == PUT_STATE.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.DOCK_GARDEN_ERROR.key() ->
                context.getString(R.string.E_500_MOWING_INITIALIZING, sessionId)

            errorKey == PUT_STATE.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.DOCK_MOWER_LEARNING.key() ->
                context.getString(R.string.GROTE_E_500_DOCK_MOWER_LEARNING)

            errorKey == PUT_STATE.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.DOCK_UNKNOWN_GARDEN.key() ->
                context.getString(R.string.E500_MAP_ERROR_MAP_NOT_AVAILABLE)

            errorKey == PUT_STATE.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.PAUSE_MOWER_LEARNING.key() ->
                context.getString(R.string.E_500_PAUSE_MOWER_LEARNING)

            errorKey == PUT_STATE.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.PAUSE_LOW_BATTERY.key() ->
                context.getString(R.string.E_500_PAUSE_LOW_BATTERY)

            errorKey == GET_MAP.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.GET_MAP_NOT_AVAILABLE.key() ->
                context.getString(R.string.E_500_MAP_ERROR_MAP_NOT_AVAILABLE)

            errorKey == POST_MAP.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.MAP_BATTERY_NOT_OK.key() ->
                context.getString(R.string.A150002_500_001_001)

            errorKey == POST_MAP.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.MAP_NOT_IN_DOCK.key() ->
                context.getString(R.string.MAP_START_MAPPING_MOWER_NOT_IN_DOCK, sessionId)

            errorKey == POST_MAP.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.MAP_ALREADY_EXISTS.key() ->
                context.getString(R.string.E_500_MAP_ERROR_MAP_AVAILABLE)

            errorKey == POST_MAP.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.MAP_PIN_ERROR.key() ->
                context.getString(R.string.A150002_500_172_002)

            errorKey == POST_MAP.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.MAP_GOING_HOME.key() ->
                context.getString(R.string.A150002_500_024_003, sessionId)

            errorKey == POST_MAP.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.MAP_PIN_NOT_SET.key() ->
                context.getString(R.string.A150002_500_172_001)

            errorKey == POST_MAP.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.MAP_MANUAL_INTERVENTION.key() ->
                context.getString(R.string.E_500_MOWING_INITIALIZING, sessionId)

            errorKey == POST_MAP.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.GENERAL_NOT_SUPPORTED_ID.key() ->
                context.getString(R.string.E_500_ERROR_OCCURRED_INFORM_SERVICE, sessionId)

            errorKey == PUT_CALENDAR.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.CALENDAR_UNKNOWN_GARDEN.key() ->
                context.getString(R.string.E500_MAP_ERROR_MAP_NOT_AVAILABLE)

            errorKey == PUT_SECURITY.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.PIN_NOT_IN_DOCK.key() ->
                context.getString(R.string.MAP_PIN_CODE_MANIPULATION_MOWING_AREA_DAMAGED, sessionId)

            errorKey == PUT_SECURITY.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.AUTOLOCK_CANNOT_BE_CHANGED.key() ->
                context.getString(R.string.ERROR_AUTOLOCK_CANNOT_BE_CHANGED_WHILE_MOWING)

            errorKey == DEL_MAP.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.DEL_MAP_NOT_IN_DOCK.key() ->
                context.getString(R.string.MAP_DELETE_MAPPING_MOWER_NOT_IN_DOCK, sessionId)

            errorKey == DEL_MAP.key() + INTERNAL_SERVER_ERROR.key() +
                    MowerErrorCode.DEL_MAP_NO_MAPPED_GARDEN.key() ->
                context.getString(R.string.E500_DAMAGED_STATE_CONTACT_MANUFACTURER)

            errorKey == PUT_BORDER_CUT.key() + INTERNAL_SERVER_ERROR.key() +
                MowerErrorCode.BORDERCUT_CANNOT_BE_CHANGED.key() ->
                context.getString(R.string.ERROR_BORDERCUT_CANNOT_BE_CHANGED_WHILE_MOWING)

            // This pairs DEL_PAIR with UNAUTHORIZED, while the earlier DEL_PAIR branch pairs it
            // with FORBIDDEN; each maps to a different text.
            errorKey == DEL_PAIR.key() + UNAUTHORIZED.key() ->
                context.getString(R.string.E_170_401_login_password)

            errorKey == PUT_SMART_ENABLED.key() + CONFLICT.key() ->
                context.getString(R.string.E_202_ALM_ALREADY_ASSIGNED, sessionId)

            else -> context.getString(R.string.E_UNSUPPORTED_ERROR_CODE, errorKey)
        }
    }

    /**
     * Wraps a string resource through buildResult, so an empty resource string yields an empty
     * DialogData.
     */
    fun errorFromResId(resId: Int): DialogData {
        return buildResult(context.getString(resId))
    }

    /**
     * errorKey combines the response's errorCode with the key formats matched below, and
     * statusCode picks the first branch.
     */
    fun fromResponse(errorResponse: ResponseWrapper<*>): DialogData {
        val errorKey = errorResponse.errorCode
        val httpCode = errorResponse.statusCode
        var message = ""

        // Only 504 and 0 set text here; for every other status the when returns the still-empty
        // message, which leaves the key-based checks below to decide.
        message = when (httpCode) {
            GATEWAY_TIMEOUT.code -> {
                String.format(
                    context.getString(R.string.E_504_SUPPORT_DISABLED),
                    AppInfo.sessionId()
                )
            }
            else -> {
                // A status of 0 is handled apart from real HTTP codes. A connectivity value of
                // true picks the SDK text, while false or null picks the network-problems text.
                if (httpCode == 0) {
                    if (connectivity.connectionState().value == true) {
                        context.getString(R.string.E_0_502_SDK_SPECIFIED)
                    } else {
                        context.getString(R.string.E_0_500_NETWORK_PROBLEMS)
                    }
                } else {
                    message
                }
            }
        }

        // A delete-user call refused with 429 (too many requests)
        if (message.isEmpty()) {
            // Matches only the delete-user endpoint key joined with the key ErrorCode builds for
            // 429.
            if (errorKey == DEL_USERS_USERID.key() + ErrorCode.keyOf(429)) {
                message = context.getString(R.string.E_429_REQUEST_LIMIT_REACHED)
            }
        }

        if (message.isEmpty()) {
            // Finds the leftmost substring of two digits, underscore, three digits, underscore,
            // one digit, and tests its first character. For example, a key containing "51_404_2"
            // gives '5' and the already-assigned text, while "12_345_6" gives '1' and leaves the
            // message empty. A key with no such substring gives null and also leaves it empty.
            message =
                    when (Regex("\\d{2}_\\d{3}_\\d").find(errorKey)?.value?.firstOrNull()) {
                        '5' -> context.getString(R.string.E_202_ALM_ALREADY_ASSIGNED, sessionId)
                        else -> message
                    }
        }

        if (message.isEmpty()) {
            message = when {
                // Any key starting with this prefix gets the cancellation-limit text. This check
                // runs before messageForErrorKey, so the exact 150_401 entries there are reached
                // only if this prefix does not match.
                errorKey.startsWith("150_401_") -> {
                    context.getString(R.string.DIALOG_TEXT_CANCELLATION_LIMIT_EXCEEDED)
                }
                else -> message
            }
        }

        if (message.isEmpty()) {
            // Last fallback. Exact key matching happens only if no earlier stage produced text.
            message = messageForErrorKey(errorKey)
        }

        return buildResult(message)
    }

    /**
     * A null message and an empty message both give a DialogData built without arguments, so
     * callers cannot tell them apart. Any other text is passed as message.
     */
    fun buildResult(message: String?): DialogData {
        return when {
            message == null -> DialogData()
            message.isEmpty() -> {
                // Logs the call stack that produced an empty message
                try {
                    // The exception is thrown and caught at once only to get a stack trace. Each
                    // frame's method name is logged at debug level and the trace is printed, which
                    // shows which caller produced the empty text.
                    throw IllegalArgumentException()
                } catch (ie: Exception) {
                    for (i in ie.stackTrace) {
                        Timber.d(i.methodName)
                    }
                    ie.printStackTrace()
                }
                DialogData()
            }
            else -> DialogData(message = message)
        }
    }

    /**
     * Skips all mapping and shows the raw error code and error message from the response, even
     * when either is blank.
     */
    fun fromErrorDetails(errorResponse: ResponseWrapper<*>) = DialogData(
        message = "Error: ${errorResponse.errorCode} - ${errorResponse.errorMessage}"
    )
}
