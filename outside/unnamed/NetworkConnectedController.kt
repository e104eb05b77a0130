package unnamed

import android.os.Build
import androidx.work.WorkInfo

class NetworkConnectedController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {

    override val reason: Int = WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY
    /**
     * Applies only to work whose required network type is CONNECTED.
     */
    override fun hasConstraint(workSpec: WorkSpec): Boolean =
        workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED

    // Constrained while not connected or, from API 26 on, while the connection is not validated
    override fun isConstrained(value: NetworkState): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            !value.isConnected || !value.isValidated
        } else {
            !value.isConnected
        }
    }
}
