/*
 * Wraps one private SharedPreferences file behind typed reads and writes. Each single put opens
 * its own editor and applies it, so readers see the value at once while it is written to disk
 * later. putAll and remove batch their changes into one editor and one apply.
 */
package unnamed

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's key-value settings. A missing string reads as "" (or the given default), a missing
 * number as 0 and a missing flag as false.
 */
@Singleton
class PreferencesWrapper @Inject constructor(context: Context) {
    private val preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    fun get(key: String): String = getString(key)

    fun getOrDefault(key: String, default: String): String = getString(key, default)

    /**
     * The elvis keeps the Kotlin result non-null, since the platform method is declared to return
     * a nullable String.
     */
    fun getString(key: String, default: String = ""): String = preferences.getString(key, default) ?: default

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun putAll(entries: List<Pair<String, String>>) {
        val editor = preferences.edit()
        // A key repeated in entries keeps its last value, because each putString on the same
        // editor replaces the earlier one.
        entries.forEach { (key, value) -> editor.putString(key, value) }
        editor.apply()
    }

    fun remove(vararg keys: String) {
        val editor = preferences.edit()
        keys.forEach { editor.remove(it) }
        editor.apply()
    }
}
