package unnamed

/**
 * Keeps work constrained while the tracked value is false.
 */
class InvertedConstraintController(tracker: ConstraintStateTracker<Boolean>) :
  WorkConstraintController<Boolean>(tracker) {

  override val reason = 9

  /**
   * Only specs whose constraints require the condition are handled here.
   */
  override fun hasConstraint(workSpec: WorkRequestSpec): Boolean = workSpec.constraints.requiresCondition()

  override fun isConstrained(value: Boolean): Boolean = !value
}
