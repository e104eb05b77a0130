package unnamed

/**
 * A class to display the charging state of the tool.
 */
data class ChargePercent(val charging: Boolean? = null, val drawableResource: Int? = null) {

    /**
     * Two objects are equal if both their charging state and drawable resource match.
     */
    override operator fun equals(other: Any?): Boolean {
        // Equality covers both properties, null matching null, so two instances built without
        // arguments are equal.
        if (this === other) return true
        if (other !is ChargePercent) return false

        if (charging != other.charging) return false
        if (drawableResource != other.drawableResource) return false

        return true
    }

    /**
     * Returns a hash code value for the object.
     */
    override fun hashCode(): Int {
        // Null properties hash as 0, matching equals; for example (true, 5) gives 31 * 1231 + 5 =
        // 38166.
        var result = charging?.hashCode() ?: 0
        result = 31 * result + (drawableResource?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        return "ChargePercent(isCharging=$charging, drawableResource=$drawableResource)"
    }

}
