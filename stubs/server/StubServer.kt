/*
 * Stand-in server for the two services the app talks to and that cannot be reached here:
 * - the cloud API, under /api/ (answered by CloudApi from its in-memory state);
 * - the OpenID sign-in service, under /auth/: discovery, an authorize URL that signs in the first
 *   seeded user at once (a session) and redirects to the app's redirect URI with a code and the
 *   state, a token endpoint (authorization code with PKCE, refresh token) whose access and id tokens
 *   are JWTs, and end-session, which ends the session that its id token hint names.
 * It speaks HTTPS on 127.0.0.1 with a free port (or the one given, for a service that comes back
 * where it was), with the self-signed certificate for localhost and 127.0.0.1 kept in
 * stubs/server-keystore.p12; the test JVM trusts it through javax.net.ssl.trustStore
 * (stubs/client-truststore.p12), so the app's network code runs unchanged.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyStore
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class StubServer(val api: CloudApi = CloudApi(), port: Int = 0) : AutoCloseable {
    private val server = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val root = "https://127.0.0.1:${server.address.port}"

    /** For the system property api.baseUrl. */
    val baseUrl = "$root/api/"

    /** For the system property auth.issuer; the app fills in {{flow}}. */
    val issuer = "$root/auth/tenant.example/{{flow}}/v2.0/"

    private val secret = UUID.randomUUID().toString().toByteArray()
    private val base64Url = Base64.getUrlEncoder().withoutPadding()
    private val codes = mutableMapOf<String, Grant>()
    private val refreshTokens = mutableMapOf<String, Grant>()
    /** The signed-in sessions: session id to user id. Codes and refresh tokens of an ended session are refused. */
    val sessions = mutableMapOf<String, String>()
    /** Access token to user id and expiry (ms). */
    private val accessTokens = mutableMapOf<String, Pair<String, Long>>()

    private class Grant(val userId: String, val scope: String?, val session: String,
                        val redirectUri: String? = null, val challenge: String? = null, val nonce: String? = null)

    private class Redirect(val location: String)

    init {
        val password = "stubpass".toCharArray()
        val keys = KeyStore.getInstance("PKCS12")
        File(System.getProperty("stubs.keyStore", "../stubs/server-keystore.p12")).inputStream().use { keys.load(it, password) }
        val keyManagers = KeyManagerFactory.getInstance("SunX509").apply { init(keys, password) }.keyManagers
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS", "SunJSSE").apply { init(keyManagers, null, null) })
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = form(exchange.requestURI.rawQuery)
        val body = exchange.requestBody.readBytes().decodeToString()
        try {
            send(exchange, 200, when {
                path.startsWith("/api/") ->
                    api.answer(exchange.requestMethod, path.removePrefix("/api/"), bearer(exchange), query, body)
                path.startsWith("/auth/") -> signIn(path, query, body)
                else -> throw Fail(404)
            })
        } catch (fail: Fail) {
            send(exchange, fail.status, fail.body)
        }
    }

    private fun send(exchange: HttpExchange, status: Int, body: Any?) {
        if (body is Redirect) {
            exchange.responseHeaders.add("Location", body.location)
            exchange.sendResponseHeaders(302, -1)
        } else {
            val bytes = body?.let { api.gson.toJson(it).toByteArray() }
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.responseHeaders.add("Cache-Control", "no-store")
            exchange.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
            bytes?.let { exchange.responseBody.write(it) }
        }
        exchange.close()
    }

    /** The signed-in user of any bearer token the request carries. */
    private fun bearer(exchange: HttpExchange): User? = exchange.requestHeaders["Authorization"].orEmpty()
        .mapNotNull { accessTokens[it.removePrefix("Bearer ")] }
        .firstOrNull { it.second > System.currentTimeMillis() }
        ?.let { api.users[it.first] }

    private fun signIn(path: String, query: Map<String, String>, body: String): Any {
        val issuer = root + path.substringBefore(".well-known/").substringBeforeLast('/') + "/"
        return when (path.substringAfterLast('/')) {
            "openid-configuration" -> mapOf(
                "issuer" to issuer,
                "authorization_endpoint" to issuer + "authorize",
                "token_endpoint" to issuer + "token",
                "end_session_endpoint" to issuer + "logout",
                "jwks_uri" to issuer + "keys",
                "response_types_supported" to listOf("code"),
                "subject_types_supported" to listOf("public"),
                "id_token_signing_alg_values_supported" to listOf("HS256"),
                "code_challenge_methods_supported" to listOf("S256")
            )
            "authorize" -> {
                // A browser would ask who signs in; here it is the first seeded user.
                val back = query["redirect_uri"] + "?state=" + encode(query["state"])
                val user = api.users.values.firstOrNull() ?: return Redirect("$back&error=access_denied")
                val code = UUID.randomUUID().toString()
                val session = UUID.randomUUID().toString()
                sessions[session] = user.id
                codes[code] = Grant(user.id, query["scope"], session, query["redirect_uri"], query["code_challenge"], query["nonce"])
                Redirect("$back&code=$code")
            }
            "token" -> token(issuer, form(body))
            "logout" -> {
                query["id_token_hint"]?.let(::claims)?.let { sessions.remove(it["sid"].toString()) }
                Redirect(query["post_logout_redirect_uri"] + "?state=" + encode(query["state"]))
            }
            "keys" -> mapOf("keys" to emptyList<Any>())
            else -> throw Fail(404)
        }
    }

    private fun token(issuer: String, form: Map<String, String>): Any {
        val grant = when (form["grant_type"]) {
            "authorization_code" -> codes.remove(form["code"])?.takeIf {
                it.redirectUri == form["redirect_uri"] && (it.challenge == null || it.challenge == sha256(form["code_verifier"].orEmpty()))
            }
            "refresh_token" -> refreshTokens.remove(form["refresh_token"])
            else -> null
        }?.takeIf { it.userId in api.users && it.session in sessions } ?: throw Fail(400, mapOf("error" to "invalid_grant"))
        val user = api.users.getValue(grant.userId)
        val now = System.currentTimeMillis() / 1000
        val common = mapOf("iss" to issuer, "sub" to user.id, "aud" to form["client_id"].orEmpty(), "iat" to now, "exp" to now + LIFETIME)
        val claims = (common + ("jti" to UUID.randomUUID().toString())).toMutableMap()
        user.idp?.let { claims["idp"] = it }
        val accessToken = jwt(claims)
        accessTokens[accessToken] = user.id to (now + LIFETIME) * 1000
        val refreshToken = UUID.randomUUID().toString()
        refreshTokens[refreshToken] = Grant(user.id, grant.scope, grant.session)
        val idToken = jwt(common + ("sid" to grant.session) + listOfNotNull(grant.nonce?.let { "nonce" to it }))
        return mapOf("access_token" to accessToken, "token_type" to "Bearer", "expires_in" to LIFETIME,
            "refresh_token" to refreshToken, "scope" to grant.scope, "id_token" to idToken)
    }

    private fun jwt(claims: Map<String, Any>): String = sign(listOf(mapOf("alg" to "HS256", "typ" to "JWT"), claims)
        .joinToString(".") { base64Url.encodeToString(api.gson.toJson(it).toByteArray()) })

    private fun sign(unsigned: String): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }
        return unsigned + "." + base64Url.encodeToString(mac.doFinal(unsigned.toByteArray()))
    }

    /** The claims of a token that this service signed; null for any other. */
    private fun claims(token: String): Map<*, *>? = token.takeIf { sign(it.substringBeforeLast('.')) == it }
        ?.let { api.gson.fromJson(Base64.getUrlDecoder().decode(it.split('.')[1]).decodeToString(), Map::class.java) }

    private fun sha256(verifier: String) =
        base64Url.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))

    private fun encode(value: String?) = URLEncoder.encode(value.orEmpty(), Charsets.UTF_8)

    private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
    }

    private companion object {
        /** Seconds an access token lives: under a day, so the app's refresh path is reachable. */
        const val LIFETIME = 3600L
    }
}
