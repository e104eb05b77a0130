package unnamed

import android.content.Context
import androidx.annotation.StringRes
import com.bosch.indegoconnect.R

/**
 * The countries the account can be set to, one per language the app supports. [code] is what the
 * cloud API stores; [labelRes] is the name the language list shows.
 */
enum class CountryCode(val code: String, @StringRes val labelRes: Int) {
    CZ("CZ", R.string.country_cz),
    DK("DK", R.string.country_dk),
    DE("DE", R.string.country_de),
    GR("GR", R.string.country_gr),
    GB("GB", R.string.country_gb),
    ES("ES", R.string.country_es),
    EE("EE", R.string.country_ee),
    FI("FI", R.string.country_fi),
    FR("FR", R.string.country_fr),
    HR("HR", R.string.country_hr),
    HU("HU", R.string.country_hu),
    IT("IT", R.string.country_it),
    KR("KR", R.string.country_kr),
    LT("LT", R.string.country_lt),
    LV("LV", R.string.country_lv),
    NO("NO", R.string.country_no),
    NL("NL", R.string.country_nl),
    PL("PL", R.string.country_pl),
    PT("PT", R.string.country_pt),
    RU("RU", R.string.country_ru),
    SK("SK", R.string.country_sk),
    SI("SI", R.string.country_si),
    SE("SE", R.string.country_se);

    companion object {
        /**
         * The API and the device locale write the code in either case ("de", "DE").
         */
        fun fromCode(code: String): CountryCode? = values().firstOrNull { it.code.equals(code, ignoreCase = true) }

        fun fromLanguage(languageName: String, context: Context): CountryCode =
            values().first { context.getString(it.labelRes) == languageName }

        fun getLanguageNames(context: Context): List<String> = values().map { context.getString(it.labelRes) }
    }
}
