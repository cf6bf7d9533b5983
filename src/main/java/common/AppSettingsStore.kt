package common

import android.content.Context
import android.content.SharedPreferences
import app.di.AppAccessor

/** How the login screen offers its ways in (loginMethod) and the logo it shows. */
data class AppBasicSetting(val loginMethod: Int, val logo: String?)

/**
 * The app's settings and login state, kept in SharedPreferences.
 */
object AppSettingsStore {
    private val prefs: SharedPreferences
        get() = AppAccessor.application.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    fun isLoggedIn(): Boolean = prefs.getBoolean("logged_in", false)

    fun setLoggedIn(loggedIn: Boolean) {
        prefs.edit().putBoolean("logged_in", loggedIn).apply()
    }

    fun setUnionId(unionId: String) {
        prefs.edit().putString("union_id", unionId).apply()
    }

    fun appBasicSetting() = AppBasicSetting(prefs.getInt("login_method", 0), prefs.getString("logo", null))

    /** The H5 topic page's URL, "" when there is none. */
    fun h5TopicUrl(): String = prefs.getString("h5_topic_url", null) ?: ""

    /** Keeps the basic settings the account server answered. */
    fun saveBasicSetting(loginMethod: Int, logo: String?, h5TopicUrl: String?) {
        prefs.edit().putInt("login_method", loginMethod).putString("logo", logo)
            .putString("h5_topic_url", h5TopicUrl).apply()
    }
}
