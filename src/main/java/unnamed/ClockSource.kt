package unnamed

/**
 * The app's source of the current time; AppModule provides the one instance.
 */
class ClockSource
