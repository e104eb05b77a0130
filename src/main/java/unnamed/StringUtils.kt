/*
 * Small text helpers: language-code fallback, matching composite error-code strings, formatting
 * times relative to today, rendering HTML, decoding %u escapes, and checking password and digit
 * formats.
 */
package unnamed

import android.text.Html
import android.text.Spanned

import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.regex.Pattern

val supportedLanguages = listOf("cs", "da", "de", "el", "en", "es", "et", "fi", "fr", "hr", "hu", "it", "ko", "lt", "lv", "nb", "nl", "pl", "pt", "ru", "sk", "sl", "sv")
/**
 * An error code is the endpoint key directly followed by the HTTP code key, so the function
 * compares against that concatenation exactly.
 */
fun isErrorCode(errorCode: String, endpoint: ApiEndpoint, httpCode: ErrorCode): Boolean =
    errorCode == "${endpoint.key()}${httpCode.key()}"

/**
 * Any code outside the list falls back to en, including region-tagged ones such as de-AT.
 */
fun String.toSupportedLanguage(): String = if (supportedLanguages.contains(this)) this else "en"

/**
 * Same as isErrorCode, with the mower error key appended as a third part.
 */
fun isMowerErrorCode(errorCode: String, endpoint: ApiEndpoint, httpCode: ErrorCode, mowerError: MowerErrorCode): Boolean =
    errorCode == "${endpoint.key()}${httpCode.key()}${mowerError.key()}"

// Times from today are shown as time of day, older ones as a date
fun ZonedDateTime.formatTime(): String {
    // The comparison is against local midnight today in the system zone. A time exactly at
    // midnight is not after it and is shown as a date.
    return if (this.isAfter(ZonedDateTime.of(ZonedDateTime.now(ZoneId.systemDefault()).toLocalDate(), LocalTime.MIDNIGHT, ZoneId.systemDefault()))) {
        this.withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm"))
    } else
    {
        this.withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd MMM"))
    }
}

fun fromHtml(source: String): Spanned {
    // FROM_HTML_MODE_COMPACT needs API 24 (N); older versions use the one-argument form.
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT)
    } else {
        Html.fromHtml(source)
    }
}

fun String?.decodeUnicodeEscapes() : String {
    if(this!=null){
        // Regular Expression for the pattern like %u####
        val escapeRegex = """(?<!^)((?<!\[)|(?!.]))%(?!$)u[a-z0-9]{4}""".toRegex()
        val hexes = escapeRegex.findAll(this).map {
            // drop(2) strips "%u" and the four characters are read as hex; for example, %u0041
            // becomes A.
            it.value.drop(2).toInt(16).toChar().toString()
        }.toList()
        // split returns one more piece than there are matches, so alternating piece, decoded char,
        // piece keeps the original order. For example, "x%u0041y" gives pieces x and y and char A,
        // and joins back to "xAy".
        val remains = this.split(escapeRegex)
        val newString = mutableListOf<String>()
        val hexesIterator = hexes.iterator()
        val remainsIterator = remains.iterator()
        while (newString.size < remains.size + hexes.size) {
            if (remainsIterator.hasNext()) {
                newString.add(remainsIterator.next())
            }
            if (hexesIterator.hasNext()) {
                newString.add(hexesIterator.next())
            }
        }
        return newString.joinToString("")
    }else{
        // A null receiver yields an empty string instead of failing.
        return ""
    }
}

fun mapLanguage(languageIn: String): String {
    val mappedLanguage = mutableListOf("cs", "pl")
    return if (mappedLanguage.contains(languageIn)) {
        "en"
    } else {
        languageIn
    }
}

/**
 * Strong means at least 8 characters, at least two digits and at least one uppercase letter.
 * Abcdef12 passes; Abcdefg1 fails with only one digit. javaUpperCase also counts non-ASCII
 * capitals.
 */
fun String.isStrongPassword(): Boolean {
    val longEnough = (this.length > 7)
    val capitalmatcher = Pattern.compile("\\p{javaUpperCase}").matcher(this)
    var capitalCount = 0
    while (capitalmatcher.find()) {
        capitalCount++
    }
    val digitMatcher = Pattern.compile("\\d").matcher(this)
    var digitCount = 0
    while (digitMatcher.find()) {
        digitCount++
    }
    return (longEnough and (digitCount > 1) and (capitalCount > 0));
}

fun matchesPattern(pattern: String, input: String): Boolean {
    // matches() requires the whole input to fit, so isFourDigits rejects 12345. The pattern is
    // compiled anew on each call.
    return Pattern.compile(pattern).matcher(input).matches()
}

fun String.isFourDigits(): Boolean {
    return matchesPattern("\\d{4}", this)
}

fun String.isNineDigits(): Boolean {
    return matchesPattern("\\d{9}", this)
}
