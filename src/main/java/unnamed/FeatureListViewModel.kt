/*
 * Supplies a feature list with parallel lists of icon, title, description and main image resource
 * ids, plus target strings per feature index. Each list takes a five-entry form when the
 * repository reports mower model "R" and a nine-entry form otherwise, so position i in every list
 * and getLearnMoreLinks(i) refer to the same feature. For some indices the target also depends on
 * the language code of the locale from localeHelper.
 */
package unnamed

import com.bosch.indegoconnect.R
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

class FeatureListViewModel @Inject constructor(

    private val localeHelper: LocaleHelper,
    almRepository: AlmRepository,
    @Named("MainScheduler") mainScheduler: Scheduler,
    firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper

) : BaseViewModel(mainScheduler, firebaseAnalyticsWrapper) {

    private val mowerModel = almRepository.getMowerModel()

    // Model "R" only offers the first five features
    val featureIcons = if (almRepository.getMowerModel() == "R") {
        listOf(
            R.drawable.features_icon_home,
            R.drawable.features_icon_logicut,
            R.drawable.features_icon_smartmowing,
            R.drawable.features_icon_voice_control,
            R.drawable.features_icon_ifttt
        )
    } else {
        listOf(
            R.drawable.features_icon_home,
            R.drawable.features_icon_logicut,
            R.drawable.features_icon_smartmowing,
            R.drawable.features_icon_voice_control,
            R.drawable.features_icon_ifttt,
            R.drawable.features_icon_spotmow,
            R.drawable.features_icon_multiarea,
            R.drawable.features_icon_home_connect,
            R.drawable.features_icon_diy_app
        )
    }

    /**
     * Model "R" gets indices 0 to 4, other models 0 to 8, matching featureIcons.
     */
    val featureTitles = if (almRepository.getMowerModel() == "R") {
        listOf(
            R.string.feature_smarthome_title,
            R.string.feature_logicut_title,
            R.string.feature_smartmowing_title,
            R.string.feature_amazon_title,
            R.string.feature_ifttt_title
        )
    } else {
        listOf(
            R.string.feature_smarthome_title,
            R.string.feature_logicut_title,
            R.string.feature_smartmowing_title,
            R.string.feature_amazon_title,
            R.string.feature_ifttt_title,
            R.string.feature_spotmowing_title,
            R.string.feature_multiarea_title,
            R.string.feature_homeconnect_title,
            R.string.feature_diy_app_title
        )
    }

    /**
     * Each of these lists calls getMowerModel() again instead of reading one stored value, so the
     * four lists share one length only if that call returns the same model every time; index 1 in
     * every list holds the logicut entries.
     */
    val featureDescriptions = if (almRepository.getMowerModel() == "R") {
        listOf(
            R.string.feature_smarthome_description,
            R.string.feature_logicut_description,
            R.string.feature_smartmowing_description,
            R.string.feature_amazon_description,
            R.string.feature_ifttt_description
        )
    } else {
        listOf(
            R.string.feature_smarthome_description,
            R.string.feature_logicut_description,
            R.string.feature_smartmowing_description,
            R.string.feature_amazon_description,
            R.string.feature_ifttt_description,
            R.string.feature_spotmowing_description,
            R.string.feature_multiarea_description,
            R.string.feature_homeconnect_description,
            R.string.feature_diy_app_description
        )
    }

    /**
     * Main images follow the same order, so for model "R" index 5 exists in none of the four
     * lists, while getLearnMoreLinks(5) still returns an entry.
     */
    val featureMainImages = if (almRepository.getMowerModel() == "R") {
        listOf(
            R.drawable.features_mains_home,
            R.drawable.features_mains_logicut,
            R.drawable.features_mains_smartmowing,
            R.drawable.features_mains_voice_control,
            R.drawable.features_mains_ifttt
        )
    } else {
        listOf(
            R.drawable.features_mains_home,
            R.drawable.features_mains_logicut,
            R.drawable.features_mains_smartmowing,
            R.drawable.features_mains_voice_control,
            R.drawable.features_mains_ifttt,
            R.drawable.features_mains_spotmow,
            R.drawable.features_mains_multiarea,
            R.drawable.features_mains_home_connect,
            R.drawable.features_mains_diy_app
        )
    }

    /**
     * Maps a feature index to a list of target strings in the same order as the resource lists. It
     * does not check the mower model, so ids 5 to 8 return entries even when the model "R" lists
     * end at index 4.
     */
    fun getLearnMoreLinks(id: Int): List<String> {
        return when (id) {
            // Index 0 returns a single-element list holding an empty string, the same shape as the
            // else branch.
            0 -> {
                listOf(
                    ""
                )
            }
            1 -> {
                listOf(
                    "https://www.youtube.com/watch?v=dKZxIaErLUU"
                )
            }
            2 -> {
                listOf(
                    "https://press.example/en/robotic-lawnmower-article.html"
                )
            }
            // Chooses by language code: "de", "fr" and "es" each get their own entry, and any
            // other language, for example "it", falls through to the else entry.
            3 -> {
                listOf(
                    when (localeHelper.locale.language) {
                        "de" -> "https://www.amazon.de/Lawnmower-Skill/dp/B07GCN94RD/ref=sr_1_1?__mk_de_DE=%C3%85M%C3%85%C5%BD%C3%95%C3%91&keywords=indego&qid=1570531512&s=digital-skills&sr=1-1"
                        "fr" -> "https://www.amazon.fr/Lawnmower-Skill/dp/B07GCN94RD/ref=sr_1_1?__mk_fr_FR=%C3%85M%C3%85%C5%BD%C3%95%C3%91&keywords=indego&qid=1570531547&s=digital-skills&sr=1-1"
                        "es" -> "https://www.amazon.es/Lawnmower-Skill/dp/B07GCN94RD/ref=sr_1_1?__mk_es_ES=%C3%85M%C3%85%C5%BD%C3%95%C3%91&keywords=indego&qid=1570531580&s=digital-skills&sr=1-1"
                        else -> "https://www.amazon.co.uk/Lawnmower-Skill/dp/B07GCN94RD/ref=cm_cr_arp_d_product_top?ie=UTF8"
                    }
                )
            }
            4 -> {
                listOf(
                    "https://ifttt.com/indegoconnect"
                )
            }
            // Indices 2, 5 and 6 return the same single entry.
            5 -> {
                listOf(
                    "https://press.example/en/robotic-lawnmower-article.html"
                )
            }
            6 -> {
                listOf(
                    "https://press.example/en/robotic-lawnmower-article.html"
                )
            }
            // Only "de" gets a separate entry here; every other language shares the global one.
            7 -> {
                listOf(
                    if (localeHelper.locale.language == "de") "https://www.home-connect.com/de/de/" else "https://www.home-connect.com/global/",
                )
            }
            // The only case with two entries: a custom-scheme URI first, then a store page.
            8 -> {
                listOf(
                    "com.bosch.pt.diy.mobile://",
                    "https://play.google.com/store/apps/details?id=com.bosch.pt.diy.mobile"
                )
            }
            else -> {
                // Negative ids and ids above 8 land here.
                listOf(
                    ""
                )
            }
        }
    }

}
