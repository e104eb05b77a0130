package unnamed;

/**
 * Declares five constants; their ordinals follow declaration order, starting with MISSING at 0.
 */
public enum OverflowStrategy {
    MISSING,

    ERROR,

    BUFFER,

    DROP,

    LATEST;
}
