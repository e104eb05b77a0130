package unnamed

import java.net.Inet6Address
import java.net.InetAddress

internal object AddressSorter {
    /**
     * Interleaves IPv6 and IPv4 addresses when both kinds are present;
     * otherwise returns the given list unchanged.
     */
    fun sortAddresses(addresses: List<InetAddress>): List<InetAddress> {
        // Zero or one address cannot mix families, so it is returned as is.
        if (addresses.size < 2) {
            return addresses
        }

        val v6List = ArrayList<InetAddress>()
        val v4List = ArrayList<InetAddress>()
        for (address in addresses) {
            if (address is Inet6Address) {
                v6List.add(address)
            } else {
                v4List.add(address)
            }
        }
        // A single family keeps the caller's order. With both present, the IPv6 list is passed to
        // interleave first.
        return if (v6List.isEmpty() || v4List.isEmpty()) {
            addresses
        } else Utils.interleave(v6List, v4List)
    }
}
