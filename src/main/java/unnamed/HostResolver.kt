/*
 * Resolves a hostname to all of its addresses through one method, with a shared default backed by
 * the platform resolver.
 */
package unnamed

import java.net.InetAddress
import java.net.UnknownHostException

interface HostResolver {

   fun lookup(hostname: String): List<InetAddress>

   companion object {
      @JvmField
      val systemResolver: HostResolver = SystemHostResolver()

      class SystemHostResolver : HostResolver {
         override fun lookup(hostname: String): List<InetAddress> {
            try {
               return InetAddress.getAllByName(hostname).toList()
            }
            catch (e: NullPointerException) {
               throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").initCause(e)
            }
         }
      }
   }
}
