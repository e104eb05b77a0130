package unnamed

/** Assigns an identifier to each [Identifiable] that does not have one yet. */
abstract class IdentifierAssigner : IdentifiableMapper {

  /**
   * Assigns in place and returns the same list, not a copy. Items that already have an id keep it.
   */
  override fun assignAll(identifiables: List<Identifiable>): List<Identifiable> {
    for (i in 0 until identifiables.size) {
      assignId(identifiables[i])
    }

    return identifiables
  }

  open fun assignId(identifiable: Identifiable): Identifiable {
    // -1 marks an identifier that has not been set
    if (identifiable.id == -1L) {
      identifiable.id = nextId(identifiable)
    }

    return identifiable
  }
}
