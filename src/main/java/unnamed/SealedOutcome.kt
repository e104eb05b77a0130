package unnamed

/**
 * A closed set of two outcomes, so a when over it needs no else branch.
 */
sealed class SealedOutcome {

    object Primary : SealedOutcome()

    object Secondary : SealedOutcome()
}
