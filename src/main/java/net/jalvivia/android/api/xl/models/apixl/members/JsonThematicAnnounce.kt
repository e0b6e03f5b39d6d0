package net.jalvivia.android.api.xl.models.apixl.members

data class JsonThematicAnnounce(val type: String? = null, val value: String? = null)
