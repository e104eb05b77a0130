/*
 * Holds a device status, a charge percent that defaults to 100, a mown percent that defaults to 0
 * and an optional mower type. Every field can be changed through a setter, and equals and hashCode
 * compare all four. A value changed after it was added to a hash set or used as a map key will no
 * longer be found there.
 */
package unnamed

class StateChargePercent(
    private var state: DeviceStatus = DeviceStatus.GETTING_STATUS,
    private var chargePercent: Int = 100,
    private var mownPercent: Int = 0,
    private var mowerType: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateChargePercent) return false

        if (state != other.state) return false
        if (chargePercent != other.chargePercent) return false
        if (mownPercent != other.mownPercent) return false
        if (mowerType != other.mowerType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + chargePercent.hashCode()
        result = 31 * result + mownPercent.hashCode()
        // mowerType may be null; Kotlin's hashCode on null returns 0, so a missing type hashes
        // without throwing.
        result = 31 * result + mowerType.hashCode()
        return result
    }


    fun getState(): DeviceStatus = state

    /**
     * Supports destructuring only the status, as in val (state) = value.
     */
    operator fun component1(): DeviceStatus = state

    fun getChargePercent(): Int = chargePercent

    /**
     * readState, readChargePercent and readMowerType return the same fields as their get
     * counterparts.
     */
    fun readState() = state
    fun readChargePercent() = chargePercent
    fun getMownPercent(): Int = mownPercent

    fun getMowerType(): String? = mowerType

    fun readMowerType(): String? = mowerType

    fun setState(state: DeviceStatus) {
        this.state = state
    }

    fun setChargePercent(chargePercent: Int) {
        this.chargePercent = chargePercent
    }

    fun setMownPercent(mownPercent: Int) {
        this.mownPercent = mownPercent
    }

    fun setMowerType(mowerType: String?) {
        this.mowerType = mowerType
    }

    override fun toString(): String {
        return "StateChargePercent(state=$state, chargePercent=$chargePercent, mownPercent=$mownPercent, mowerType=$mowerType)"
    }


}
