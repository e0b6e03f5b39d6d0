package net.jalvivia.android.api.xl.models.apixl.members

data class JsonCompatibility(val criteria: List<String>? = null, val score: Int? = null)
