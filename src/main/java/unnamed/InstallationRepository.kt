package unnamed

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The installation (setup) data of the app. The setup status itself is kept by AlmRepository, so
 * nothing is stored here yet; clear is called with the other repositories on logout.
 */
@Singleton
class InstallationRepository @Inject constructor() {
    fun clear() {
    }
}
