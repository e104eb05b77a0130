package unnamed

import javax.inject.Inject

/**
 * Injected into the schedule intro slides; the screen calls nothing on it.
 */
class SlidesHelper @Inject constructor()
