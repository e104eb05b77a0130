/*
 * Keeps, in input order, only libraries whose className can be loaded from the app's own package
 * code. Entries with an empty name, a missing class or an unresolvable package are dropped without
 * error.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager

object LibraryFilter {
    fun filterLoadableLibraries(mCtx: Context, libraries: List<Library>): List<Library> {
        val filtered = mutableListOf<Library>()
        for (lib in libraries) {
            val className = lib.className
            if (className.isNotEmpty()) {
                try {
                    val appContext = mCtx.createPackageContext(
                        mCtx.packageName,
                        Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY
                    )
                    // Passing false loads the class without running its static initializers, so
                    // only its presence is checked.
                    Class.forName(
                        className, false,
                        appContext.classLoader
                    )
                    filtered.add(lib)
                } catch (_: ClassNotFoundException) {
                } catch (_: PackageManager.NameNotFoundException) {
                }
            }
        }
        return filtered
    }
}
