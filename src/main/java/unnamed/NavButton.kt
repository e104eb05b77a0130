package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One button of the home grid. NavigationFragment tells the buttons apart by [iconRes]; [flag]
 * shows the badge, and a disabled button is shown faded.
 */
data class NavButton(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    val enabled: Boolean = true,
    val flag: Boolean = false
)
