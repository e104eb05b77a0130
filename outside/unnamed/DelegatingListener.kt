/*
 * Forwards each accepted value to a replaceable delegate and throws NullPointerException while
 * none is set.
 */
package unnamed

open class DelegatingListener: ResultListener {
   open var delegate : ResultListener? = null

   override fun accept(data: Any?) {
      val listener = delegate ?: throw NullPointerException("Listener is not set.")
      listener.accept(data)

   }
}
