package net.jalvivia.android.app.push

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject

/**
 * The pushes received for one notification group, newest first, kept until the group's summary is
 * dismissed or opened.
 */
class NotificationStore(private val preferences: SharedPreferences) {

    /** Stores the push and returns every push of the group, this one first. */
    fun itemsFor(data: PushData): List<PushData> {
        val items = listOf(data) + read()
        val array = JSONArray()
        items.forEach { array.put(JSONObject().put("title", it.title).put("message", it.message)) }
        preferences.edit().putString(KEY, array.toString()).apply()
        return items
    }

    fun clear() {
        preferences.edit().remove(KEY).apply()
    }

    private fun read(): List<PushData> {
        val array = JSONArray(preferences.getString(KEY, null) ?: return emptyList())
        return (0 until array.length()).map { array.getJSONObject(it) }.map { PushData(it.getString("title"), it.getString("message")) }
    }

    companion object {
        private const val KEY = "items"

        fun create(groupName: String, context: Context) =
            NotificationStore(context.getSharedPreferences("notifications_group_$groupName", Context.MODE_PRIVATE))
    }
}
