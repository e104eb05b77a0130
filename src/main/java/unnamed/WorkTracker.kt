/*
 * Keeps at most one StartStopToken per work generation, handing back the same token on repeated
 * requests until it is removed.
 */
package unnamed

import androidx.work.impl.StartStopToken
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId

/** Maps work ids to their [StartStopToken]; all access is guarded by a single lock. */
class WorkTracker {
    private val lock = Any()
    private val runs = mutableMapOf<WorkGenerationalId, StartStopToken>()

    operator fun contains(id: WorkGenerationalId) = synchronized(lock) { id in runs }

    fun remove(id: WorkGenerationalId) = synchronized(lock) { runs.remove(id) }

    fun removeByWorkSpecId(workSpecId: String) = synchronized(lock) {
        // Removes every generation recorded for the spec id and returns their tokens; an unknown
        // id yields an empty list.
        runs.filterKeys { it.workSpecId == workSpecId }.also { map -> map.keys.forEach { runs.remove(it) } }
            .values.toList()
    }

    /**
     * The factory runs only for an absent id, under the lock, so concurrent callers share one
     * token.
     */
    fun getOrCreate(id: WorkGenerationalId) =
        synchronized(lock) { runs.getOrPut(id) { StartStopToken(id) } }

    fun getOrCreateBySpec(spec: WorkSpec) = getOrCreate(spec.generationalId())
}
