/*
 * Stores and reads settings in a private SharedPreferences file named after the app package, so
 * every instance opens the same file. Booleans are stored as booleans and every other value as its
 * toString text: put(key, 1) stores "1", which can be read back only through getString.
 */
package com.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored settings, kept in its SharedPreferences.
 */
class PreferenceHelper private constructor(private val preferences: SharedPreferences) {

    fun put(key: String, value: Any) {
        when (value) {
            is Boolean -> preferences.edit().putBoolean(key, value).apply()

            else -> preferences.edit().putString(key, value.toString()).apply()
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String = ""): String {
        return preferences.getString(key, defaultValue) ?: defaultValue
    }

    companion object {

        fun getInstance(context: Context?): PreferenceHelper {
            // A null context throws NullPointerException.
            return PreferenceHelper(context!!.getSharedPreferences(context.packageName, Context.MODE_PRIVATE))
        }
    }
}
