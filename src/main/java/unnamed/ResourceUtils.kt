package unnamed

import android.content.Context
import android.content.pm.PackageInfo

/**
 * This file provides a bunch of extensions to help working with resources.
 */
abstract class ResourceUtils {

    companion object {

        // This subroutine will resolve the passed resource from the given resource name, if the passed
        // resource is `null`. Finally the resolved resource will be returned.
        @JvmStatic
        fun Context.resolveBooleanResource(booleanValue: Boolean?, resName: String): Boolean? {
            if(booleanValue == null) {
                // A missing resource and an empty one both resolve to null here.
                return getStringResource(resName).let {
                    return@let if(it.isNotEmpty()) {
                        try {
                            // toBoolean never throws: any non-empty value other than "true",
                            // ignoring case, gives false.
                            return@let it.toBoolean()
                        } catch(_: Exception) {
                            return@let null
                        }
                    }
                    else null
                }
            }

            return booleanValue
        }

        // This subroutine will resolve the passed resource from the given resource name, if the passed
        // string is `null`. Finally the resolved resource will be returned.
        @JvmStatic
        fun Context.resolveStringResource(string: String?, resName: String): String? {
            if(string == null) {
                return getStringResource(resName).let {
                    return@let if(it.isNotEmpty()) it else null
                }
            }

            return string
        }

        // The returned package info is either `null`, or valid and will be returned to the caller.
        @JvmStatic
        fun Context.getPackageInfo(): PackageInfo? {
            return try {
                // Flags 0 requests no optional fields; a lookup failure returns null instead of
                // throwing.
                packageManager.getPackageInfo(packageName, 0)
            } catch (_: Exception) {
                null
            }
        }

        // The returned id of the raw resource is the result of this subroutine, and has been found
        // by looking for the resource with the given name `resName`.
        @JvmStatic
        fun Context.getRawResourceId(resName: String): Int {
            // getIdentifier returns 0 when no raw resource has this name.
            return resources.getIdentifier(resName, "raw", packageName)
        }

        // If a resource with the given name `resName` can be found in the package's resources, it
        // will be returned. Otherwise an empty string will be used.
        @JvmStatic
        fun Context.getStringResource(resName: String): String {
            val resourceId = resources.getIdentifier(resName, "string", packageName)
            // An id of 0 means not found; an existing empty string also yields "".
            return if (0 == resourceId) "" else getString(resourceId)
        }
    }

}
