package unnamed

import androidx.annotation.DrawableRes

/**
 * One alert card: its id, texts and the icon for its kind.
 */
data class AlertItem(
    val id: String,
    val headline: String,
    val message: String,
    val date: String,
    @DrawableRes val iconRes: Int
)
