package unnamed

import androidx.work.WorkInfo

/**
 * Keeps work constrained while the tracked value is false.
 */
class InvertedConstraintController(tracker: ConstraintStateTracker<Boolean>) :
  WorkConstraintController<Boolean>(tracker) {

  override val reason = WorkInfo.STOP_REASON_CONSTRAINT_STORAGE_NOT_LOW

  /**
   * Only specs whose constraints require the condition are handled here.
   */
  override fun hasConstraint(workSpec: WorkRequestSpec): Boolean = workSpec.constraints.requiresCondition()

  override fun isConstrained(value: Boolean): Boolean = !value
}
