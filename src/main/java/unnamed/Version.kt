/*
 * Represents a major.minor.patch version with an optional description, which the companion's parse
 * reads from text. Versions are ordered by a BigInteger built from the three numbers. Equality,
 * hashing and ordering all ignore the description, so "1.2.3-beta" equals "1.2.3" and compares to
 * it as zero.
 */
package unnamed

import java.math.BigInteger
import java.util.regex.Matcher
import java.util.regex.Pattern

class Version : Comparable<Version> {

    private val major: Int
    private val minor: Int
    private val patch: Int
    private val description: String
    /**
     * Packs major shifted left 64 bits, minor shifted left 32 bits, then patch, so 1.2.3 orders
     * before 1.10.0. The value is computed on the first comparison and reused after that.
     */
    private val bigInteger by lazy {
        BigInteger.valueOf(getMajor().toLong()).shiftLeft(32).or(BigInteger.valueOf(getMinor().toLong()))
            .shiftLeft(32).or(BigInteger.valueOf(getPatch().toLong()))
    }

    private constructor(major: Int, minor: Int, patch: Int, description: String) {
        this.major = major
        this.minor = minor
        this.patch = patch
        this.description = description
    }

    fun getMajor(): Int {
        return major
    }

    fun getMinor(): Int {
        return minor
    }

    fun getPatch(): Int {
        return patch
    }

    fun compareVersions(other: Version): Int {
        return bigInteger.compareTo(other.bigInteger)
    }

    override fun compareTo(other: Version): Int {
        return compareVersions(other)
    }

    override fun equals(obj: Any?): Boolean {
        if (obj !is Version) {
            return false
        }
        return getMajor() == obj.getMajor() && getMinor() == obj.getMinor() && getPatch() == obj.getPatch()
    }

    override fun hashCode(): Int {
        return ((527 + getMajor()) * 31 + getMinor()) * 31 + getPatch()
    }

    override fun toString(): String {
        // The description is appended after a hyphen only when it is not blank.
        val description: String = if (this.description.isNotBlank()) "-" + this.description else ""
        return getMajor().toString() +
                "." +
                getMinor() + '.' +
                getPatch() +
                description
    }

    companion object {
        val VERSION_0_0_0 = Version(0, 0, 0, "")
        val MINIMUM_VERSION = Version(0, 1, 0, "")
        val VERSION_1_0_0 = Version(1, 0, 0, "")
        val DEFAULT = VERSION_1_0_0
        fun getMinimumVersion(): Version {
            return MINIMUM_VERSION
        }

        fun parse(version: String?): Version? {
            if (version == null || version.isBlank()) {
                // No version number provided.
                return null
            }
            // The minor and patch groups are required, so "1.2" does not match and yields null;
            // only the suffix after a hyphen is optional.
            val pattern: Pattern = Pattern.compile("""(\d+)(?:\.(\d+))(?:\.(\d+))(?:-(.+))?""")
            val matcher: Matcher = pattern.matcher(version)
            if (!matcher.matches()) {
                return null
            }
            // A digit run beyond Int range makes toInt throw NumberFormatException instead of
            // returning null.
            val major: Int = matcher.group(1)?.toInt() ?: return null
            val minor: Int = matcher.group(2)?.toInt() ?: return null
            val patch: Int = matcher.group(3)?.toInt() ?: return null
            val description: String = if (matcher.group(4) != null) matcher.group(4) else ""
            return Version(major, minor, patch, description)
        }
    }
}
