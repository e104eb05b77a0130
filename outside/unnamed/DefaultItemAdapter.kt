/*
 * Open subclass of jS built with DI.a, plus an empty companion object.
 */
package unnamed

open class DefaultItemAdapter : jS(DI.a) {

    companion object
}
