/*
 * Stand-in for the cloud API that relays the app's commands to the mower. The real service cannot
 * be reached here, so this keeps users and mowers in memory and answers every route of the app's
 * endpoint table (ApiEndpoint) from that state: a write changes what later reads return, a state
 * command moves the state, a deletion removes. Every value was seeded by a test (through the fields
 * below) or sent by the app, except a mower's signal strength, which is a good one unless seeded.
 */
package stubs

import com.bosch.indegoconnect.api.models.AlmAutomaticUpdateResponseBody
import com.bosch.indegoconnect.api.models.AlmCalendarUpdateRequestBody
import com.bosch.indegoconnect.api.models.AlmConfigurationRequestBody
import com.bosch.indegoconnect.api.models.AlmConfigurationResponseBody
import com.bosch.indegoconnect.api.models.AlmDateAndTimeUpdateRequestBody
import com.bosch.indegoconnect.api.models.AlmFirmwareAvailableResponseBody
import com.bosch.indegoconnect.api.models.AlmGardenLocationResponseBody
import com.bosch.indegoconnect.api.models.AlmLastCutResponseBody
import com.bosch.indegoconnect.api.models.AlmLocationResponseBody
import com.bosch.indegoconnect.api.models.AlmMapResponseBody
import com.bosch.indegoconnect.api.models.AlmNetworkStatusResponseBody
import com.bosch.indegoconnect.api.models.AlmNextCutResponseBody
import com.bosch.indegoconnect.api.models.AlmOperatingDataResponseBody
import com.bosch.indegoconnect.api.models.AlmResponseBody
import com.bosch.indegoconnect.api.models.AlmResponseBody.AlmModeEnum
import com.bosch.indegoconnect.api.models.AlmSecurityResponseBody
import com.bosch.indegoconnect.api.models.AlmSecurityUpdateRequestBody
import com.bosch.indegoconnect.api.models.AlmSetupStatusResponseBody
import com.bosch.indegoconnect.api.models.AlmSmartMowModeResponseBody
import com.bosch.indegoconnect.api.models.AlmSmartMowModeUpdateRequestBody
import com.bosch.indegoconnect.api.models.AlmSmartMowScheduleResponseBody
import com.bosch.indegoconnect.api.models.AlmSmartMowSetupRequestBody
import com.bosch.indegoconnect.api.models.AlmSmartMowSetupResponseBody
import com.bosch.indegoconnect.api.models.AlmStateRequestBody
import com.bosch.indegoconnect.api.models.AlmStateRequestBody.StateEnum
import com.bosch.indegoconnect.api.models.AlmStatusResponseBody
import com.bosch.indegoconnect.api.models.AuthenticateResponseBody
import com.bosch.indegoconnect.api.models.CurrentAcceptedLatest
import com.bosch.indegoconnect.api.models.DeleteAlertsRequestBody
import com.bosch.indegoconnect.api.models.DeviceDetails
import com.bosch.indegoconnect.api.models.FirmwareConfirmNotificationRequestBody
import com.bosch.indegoconnect.api.models.PubSupportResponseBody
import com.bosch.indegoconnect.api.models.PubVideoResponseBody
import com.bosch.indegoconnect.api.models.RestAccessory
import com.bosch.indegoconnect.api.models.RestAlert
import com.bosch.indegoconnect.api.models.RestBatteryData
import com.bosch.indegoconnect.api.models.RestCalendarDay
import com.bosch.indegoconnect.api.models.RestPurchaseLink
import com.bosch.indegoconnect.api.models.TermsDpn
import com.bosch.indegoconnect.api.models.UserModifyRequestBody
import com.bosch.indegoconnect.api.models.UserResponseBody
import com.bosch.indegoconnect.api.models.Weather
import com.bosch.indegoconnect.api.models.WeatherForecast
import com.bosch.indegoconnect.api.models.WeatherLocation
import com.bosch.indegoconnect.api.models.WeatherResponseBody
import java.time.ZoneId
import java.time.ZonedDateTime
import unnamed.ApiEndpoint
import unnamed.ApiEndpoint.*
import unnamed.DeviceStatus
import unnamed.DeviceStatus.*
import unnamed.MowerErrorCode
import unnamed.MowerErrorCode.*
import unnamed.NetworkModule

class User(val id: String, var email: String? = null) {
    var displayName: String? = null
    var country: String? = null
    var language: String? = null
    var password: String? = null
    /** The identity provider put into the access token's "idp" claim, if any. */
    var idp: String? = null
    var acceptedTerms: String? = null
    var acceptedDpn: String? = null
    var device: DeviceDetails? = null
}

class Mower(val serial: String, var owner: String? = null) {
    /** Name, firmware, tool number and service fields; alm_mode is derived on each read. */
    var info = AlmResponseBody(almSn = serial)
    var state = IN_DOCK_DOCKED
    var battery: Int? = null
    /** Everything else of the status: mowed, error, runtime, positions ... */
    var status = AlmStatusResponseBody()
    var operatingData = AlmOperatingDataResponseBody()
    var network = AlmNetworkStatusResponseBody()
    var map: AlmMapResponseBody? = null
    var pin: String? = null
    var security = AlmSecurityResponseBody(isAutolock = false, isEnabled = false)
    var config = AlmConfigurationResponseBody()
    var autoUpdate = AlmAutomaticUpdateResponseBody(false)
    var firmware = AlmFirmwareAvailableResponseBody(false)
    var clock: AlmDateAndTimeUpdateRequestBody? = null
    var calendar = AlmCalendarUpdateRequestBody(mutableListOf(), 0)
    var smartEnabled = false
    var smartSetup = AlmSmartMowSetupResponseBody()
    var smartSchedule: List<RestCalendarDay>? = null
    var gardenLocation: AlmGardenLocationResponseBody? = null
    var cellularLocation: AlmLocationResponseBody? = null
    var forecast: WeatherForecast? = null
    var lastMowed: ZonedDateTime? = null
    val alerts = mutableListOf<RestAlert>()
}

/** An answer that is not a 200: the status and, for a mower error, the body {"error": <code>}. */
class Fail(val status: Int, val body: Any? = null) : Exception()

private fun fail(error: MowerErrorCode): Nothing = throw Fail(500, mapOf("error" to error.code))

/** One request to a route: the values put into the path template, the query and the body. */
class Call(val api: CloudApi, val user: User, val args: List<String>, val query: Map<String, String>, val body: String) {
    inline fun <reified T : Any> body(): T = api.gson.fromJson(body, T::class.java) ?: throw Fail(400)

    /** The mower of the path, which must be the caller's. */
    fun mower(): Mower = api.mowers[args[0]]?.takeIf { it.owner == user.id } ?: throw Fail(404)

    /** The mower of the path, also when it has no owner yet: its setup and state are read while it is paired. */
    fun unpairedOrOwn(): Mower = api.mowers[args[0]]?.takeIf { it.owner == null || it.owner == user.id } ?: throw Fail(404)

    fun self(): User = user.takeIf { it.id == args[0] } ?: throw Fail(404)
}

class CloudApi {
    /** The app's own Gson, so dates and field names are written as the app reads them. */
    val gson = NetworkModule().provideGson()
    val users = linkedMapOf<String, User>()
    val mowers = mutableMapOf<String, Mower>()
    var termsVersion: String? = null
    var dpnVersion: String? = null
    /** Support contacts by lower-case country code. */
    val support = mutableMapOf<String, PubSupportResponseBody>()
    /** Setup video addresses by mower type ("" while the user's mower is not known) and language. */
    val videos = mutableMapOf<Pair<String, String>, String>()
    /** Accessories and the shops that sell them, by upper-case country code. */
    val accessories = mutableMapOf<String, List<RestAccessory>>()
    val purchaseLinks = mutableMapOf<String, List<RestPurchaseLink>>()

    fun add(user: User) = user.also { users[it.id] = it }

    fun add(mower: Mower) = mower.also { mowers[it.serial] = it }

    private val routes = listOf(
        route(GET_USERS_USERID) { self().let { UserResponseBody(it.country, it.displayName, it.email, it.language) } },
        route(PUT_USERS_USERID) { updateUser(self(), body()) },
        route(DEL_USERS_USERID) { deleteUser(self()) },
        route(PUT_ACTIVE_DEVICE) {
            val device = body<DeviceDetails>()
            user.device = device
            device.acceptTcId?.let { user.acceptedTerms = it }
            device.acceptDpnId?.let { user.acceptedDpn = it }
            AuthenticateResponseBody(almSn = ownMowers(user).firstOrNull()?.serial, userId = user.id)
        },
        route(GET_TERMS) {
            TermsDpn(CurrentAcceptedLatest(user.acceptedTerms, termsVersion), CurrentAcceptedLatest(user.acceptedDpn, dpnVersion))
        },
        route(GET_SUPPORT) { support[args[0]] ?: throw Fail(404) },
        route(GET_VIDEO) { PubVideoResponseBody(videos[query["mowerType"].orEmpty() to query["language"].orEmpty()] ?: throw Fail(404)) },
        route(GET_ACCESSORIES) { accessories[query["country_code"].orEmpty().uppercase()] ?: throw Fail(404) },
        route(GET_PURCHASE_LINKS) { purchaseLinks[query["country_code"].orEmpty().uppercase()] ?: throw Fail(404) },
        route(GET_PUBLIC_ALM_INFO) { mowers[args[0]]?.info ?: throw Fail(404) },
        route(GET_MOWER_INFO) { mower().let { it.info.copy(almMode = mode(it)) } },
        route(GET_STATE) { unpairedOrOwn().let { it.status.copy(state = it.state.code, charge = it.battery) } },
        route(PUT_STATE) { command(mower(), body<AlmStateRequestBody>().state) },
        route(POST_PAIR) {
            val mower = mowers[args[0]] ?: throw Fail(404)
            if (mower.owner != null && mower.owner != user.id) throw Fail(409)
            mower.owner = user.id
        },
        route(DEL_PAIR) { mower().owner = null },
        route(GET_SETUP_STATUS) {
            unpairedOrOwn().let { AlmSetupStatusResponseBody(isHasMap = it.map != null, isHasOwner = it.owner != null, isHasPin = it.pin != null) }
        },
        route(GET_MAP) { mower().map ?: fail(GET_MAP_NOT_AVAILABLE) },
        route(POST_MAP) {
            val mower = mower()
            when {
                !DeviceStatus.isInDock(mower.state) -> fail(MAP_NOT_IN_DOCK)
                mower.pin == null -> fail(MAP_PIN_NOT_SET)
                mower.map != null -> fail(MAP_ALREADY_EXISTS)
            }
            // Mapping never ends here, so the state stays IN_LAWN_MAPPING and map stays null until
            // a test sets them, whereas a real mower ends its mapping run and then has a map.
            mower.state = IN_LAWN_MAPPING
        },
        route(DEL_MAP) {
            val mower = mower()
            if (!DeviceStatus.isInDock(mower.state)) fail(DEL_MAP_NOT_IN_DOCK)
            if (mower.map == null) fail(DEL_MAP_NO_MAPPED_GARDEN)
            mower.map = null
        },
        route(POST_REQUEST_POSITION) { mower(); null },
        route(GET_CONFIG) { mower().let { it.config.copy(isPinSet = it.pin != null) } },
        route(PUT_CONFIG) {
            val mower = mower()
            val change = body<AlmConfigurationRequestBody>()
            mower.config = mower.config.let {
                it.copy(isAlarmMode = change.isAlarmOn ?: it.isAlarmMode, bumpSensitivity = change.bumpSensitivity ?: it.bumpSensitivity,
                    wireId = change.wireId ?: it.wireId, borderCut = change.borderCut ?: it.borderCut, mowingMode = change.mowingMode ?: it.mowingMode)
            }
        },
        route(GET_SECURITY) { mower().security },
        route(PUT_SECURITY) { updateSecurity(mower(), body()) },
        route(GET_AUTO_UPDATE) { mower().autoUpdate },
        route(PUT_AUTO_UPDATE) { mower().autoUpdate = body() },
        route(PUT_BORDER_CUT) {
            val mower = mower()
            if (DeviceStatus.isMowing(mower.state)) fail(BORDERCUT_CANNOT_BE_CHANGED)
            mower.config = mower.config.copy(borderCut = query["frequency"]?.toInt())
        },
        route(PUT_DATE_TIME) { mower().clock = body() },
        route(GET_UPDATES) { mower().firmware },
        route(PUT_UPDATES) { mower().state = SW_UPDATE_MODE },
        route(PUT_NOTIFICATION_UPDATES) {
            val mower = mower()
            if (mower.firmware.swUpdateId != args[1]) throw Fail(404)
            // An approved update leaves the mower in SW_UPDATE_MODE until a test seeds another
            // state, whereas a real mower finishes its update and leaves that mode by itself.
            if (body<FirmwareConfirmNotificationRequestBody>().isApproved == true) mower.state = SW_UPDATE_MODE
        },
        route(GET_LAST_CUTTING) { AlmLastCutResponseBody(mower().lastMowed) },
        route(GET_NEXT_CUTTING) { AlmNextCutResponseBody(mowNext = nextCut(mower()) ?: throw Fail(204)) },
        route(GET_CALENDAR) { mower().calendar },
        route(PUT_CALENDAR) {
            val mower = mower()
            if (mower.map == null) fail(CALENDAR_UNKNOWN_GARDEN)
            mower.calendar = body()
        },
        route(GET_SMART_ENABLED) { AlmSmartMowModeResponseBody(mower().smartEnabled) },
        route(PUT_SMART_ENABLED) {
            val mower = mower()
            if (mower.map == null) throw Fail(409)
            mower.smartEnabled = body<AlmSmartMowModeUpdateRequestBody>().isEnabled == true
        },
        route(GET_SMART_SETUP) { mower().let { it.smartSetup.copy(gardenLocation = it.gardenLocation, gardenSize = it.map?.size) } },
        route(PUT_SMART_SETUP) {
            val mower = mower()
            val setup = body<AlmSmartMowSetupRequestBody>()
            mower.smartSetup = mower.smartSetup.copy(isAvoidRain = setup.isAvoidRain, isAvoidTemperature = setup.isAvoidTemperature,
                fullCuts = setup.fullCuts, noMowCalendarDays = setup.noMowCalendarDays, isUseGrassGrowth = setup.isUseGrassGrowth)
        },
        route(GET_SMART_SCHEDULE) {
            val mower = mower()
            if (!mower.smartEnabled) throw Fail(409)
            AlmSmartMowScheduleResponseBody(mower.smartSetup.noMowCalendarDays, mower.smartSchedule)
        },
        route(GET_GARDEN_LOCATION) { mower().gardenLocation ?: AlmGardenLocationResponseBody() },
        route(PUT_GARDEN_LOCATION) { mower().gardenLocation = body() },
        route(GET_CELLULAR_LOCATION) { mower().cellularLocation ?: throw Fail(404) },
        route(GET_WEATHER) {
            val mower = mower()
            val garden = mower.gardenLocation ?: throw Fail(409)
            WeatherResponseBody(Weather(mower.forecast, WeatherLocation(garden.country, garden.timezone, garden.name)))
        },
        // Every mower reports its signal: the seeded one, else a plain good one.
        route(GET_NETWORK_STATUS) { mower().network.let { it.copy(rssi = it.rssi ?: -60) } },
        route(GET_OPERATING_DATA) {
            mower().let { it.operatingData.copy(battery = (it.operatingData.battery ?: RestBatteryData()).copy(percent = it.battery)) }
        },
        route(GET_ALERTS) {
            ownMowers(user).flatMap { it.alerts }.sortedByDescending { it.date }.take(query["limit"]?.toInt() ?: Int.MAX_VALUE)
        },
        route(DEL_ALERTS) {
            val ids = if (body.isBlank()) null else body<DeleteAlertsRequestBody>().ids
            ownMowers(user).forEach { mower -> mower.alerts.removeAll { ids == null || it.alertId in ids } }
        },
    )

    /** Answers one request; a null result is a 200 without a body. */
    fun answer(method: String, path: String, user: User?, query: Map<String, String>, body: String): Any? {
        val (regex, _, handler) = routes.firstOrNull { (regex, verbs) -> method in verbs && regex.matches(path) } ?: throw Fail(404)
        // Only the public routes are answered without a signed-in user.
        val caller = user ?: User("").takeIf { path.startsWith("public/") } ?: throw Fail(401)
        return handler(Call(this, caller, regex.matchEntire(path)!!.groupValues.drop(1), query, body)).takeUnless { it is Unit }
    }

    private fun updateUser(user: User, change: UserModifyRequestBody) {
        if (change.newPswd != null && change.oldPswd != user.password) throw Fail(401)
        change.newPswd?.let { user.password = it }
        change.newEmail?.let { user.email = it }
        change.newDisplayName?.let { user.displayName = it }
        change.newCountry?.let { user.country = it }
        change.newLanguage?.let { user.language = it }
    }

    private fun deleteUser(user: User) {
        users.remove(user.id)
        ownMowers(user).forEach { it.owner = null }
    }

    private fun updateSecurity(mower: Mower, change: AlmSecurityUpdateRequestBody) {
        (change.newPin ?: change.pin)?.let {
            if (!DeviceStatus.isInDock(mower.state)) fail(PIN_NOT_IN_DOCK)
            mower.pin = it
        }
        change.isAutolock?.let {
            if (DeviceStatus.isMowing(mower.state)) fail(AUTOLOCK_CANNOT_BE_CHANGED)
            mower.security = mower.security.copy(isAutolock = it)
        }
        change.isEnabled?.let { mower.security = mower.security.copy(isEnabled = it) }
    }

    /** Moves the state as the mower would take the command, or answers the mower's refusal. */
    private fun command(mower: Mower, command: StateEnum?) {
        val state = mower.state
        // States here change only on a command from the app or a test's seeding, so RET_DOCK_APP
        // stays until a test sets another state, whereas a real mower that is sent home reaches
        // its dock and reports a docked state on its own.
        mower.state = when (command) {
            StateEnum.MOW -> when {
                state == IN_LAWN_MAPPING_PAUSED -> IN_LAWN_MAPPING
                mower.map == null -> fail(MOW_UNKNOWN_GARDEN)
                mower.pin == null -> fail(MOW_PIN_NOT_SET)
                state.code / 100 == 3 -> fail(MOW_GOING_HOME)
                else -> IN_LAWN_MOWING
            }
            StateEnum.PAUSE -> when {
                state == IN_LAWN_MAPPING -> IN_LAWN_MAPPING_PAUSED
                DeviceStatus.isInLawn(state) -> IN_LAWN_PAUSED
                else -> state
            }
            StateEnum.RETURNTODOCK -> when {
                DeviceStatus.isInDock(state) -> fail(DOCK_ALREADY_DOCKED)
                state == IN_LAWN_MAPPING -> fail(DOCK_MOWER_LEARNING)
                mower.map == null -> fail(DOCK_UNKNOWN_GARDEN)
                else -> RET_DOCK_APP
            }
            null -> throw Fail(400)
        }
    }

    private fun mode(mower: Mower) = when {
        mower.smartEnabled -> AlmModeEnum.SMART
        (mower.calendar.selCal ?: 0) != 0 -> AlmModeEnum.CALENDAR
        else -> AlmModeEnum.MANUAL
    }

    /** The start of the next enabled slot of the selected calendar (day 0 = Monday) in the garden's time zone. */
    private fun nextCut(mower: Mower): ZonedDateTime? {
        val selected = mower.calendar.cals?.firstOrNull { it?.cal == mower.calendar.selCal } ?: return null
        val now = ZonedDateTime.now(mower.gardenLocation?.timezone?.let(ZoneId::of) ?: ZoneId.systemDefault())
        return (0L..7L).map { now.plusDays(it) }.flatMap { date ->
            selected.days.orEmpty().filter { it.day == date.dayOfWeek.value - 1 }.flatMap { it.slots.orEmpty() }
                .filter { it.isEn == true }.map { date.toLocalDate().atTime(it.stHr ?: 0, it.stMin ?: 0).atZone(now.zone) }
        }.filter { it.isAfter(now) }.minOrNull()
    }

    private fun ownMowers(user: User) = mowers.values.filter { it.owner == user.id }

    private companion object {
        /** A route: the endpoint's path with a group for each value, the verbs taken, the handler. */
        fun route(endpoint: ApiEndpoint, handler: Call.() -> Any?) =
            Triple(Regex(endpoint.path("([^/]+)", "([^/]+)")), verbs(endpoint), handler)

        /** The constant's name gives the verb; both PUT and POST are taken for every write. */
        fun verbs(endpoint: ApiEndpoint) = when (endpoint.name.substringBefore('_')) {
            "GET" -> setOf("GET")
            "DEL" -> setOf("DELETE")
            else -> setOf("PUT", "POST")
        }
    }
}
