package unnamed

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

/**
 * [TrustRootIndex] that matches Certificates by [X500Principal].
 *
 * @param caCerts Set of trusted CA Certificates.
 */
class CertificateIssuerIndex(vararg caCerts: X509Certificate) : TrustRootIndex {

    /**
     * Maps the given CA Certificates by their subjects.
     */
    private val certificatesByIssuer: Map<X500Principal, Set<X509Certificate>> =
        LinkedHashMap<X500Principal, MutableSet<X509Certificate>>().apply {
            for (caCert in caCerts) {
                // Several CA certificates can share one subject, so each subject keys a set;
                // duplicate certificates collapse and insertion order is kept.
                getOrPut(caCert.subjectX500Principal) { LinkedHashSet() }.add(caCert)
            }
        }

    /**
     * Gets the CA Certificate that issued the given Certificate.
     *
     * @param cert Certificate that was issued by a CA Certificate.
     * @return CA Certificate whose subject matches the given Certificate's issuer, or null.
     */
    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val key: X500Principal = cert.issuerX500Principal
        val issuers = certificatesByIssuer[key] ?: return null
        // The first candidate whose public key verifies the signature wins; any verification
        // exception only means this candidate did not sign.
        return issuers.find {
            try {
                cert.verify(it.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Map and set equality ignore insertion order, so the same certificates passed in another
        // order compare equal.
        return other === this || (other is CertificateIssuerIndex && other.certificatesByIssuer == this.certificatesByIssuer)
    }

    override fun hashCode(): Int {
        return certificatesByIssuer.hashCode()
    }
}
