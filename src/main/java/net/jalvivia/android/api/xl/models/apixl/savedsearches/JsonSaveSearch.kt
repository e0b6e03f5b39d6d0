package net.jalvivia.android.api.xl.models.apixl.savedsearches

/**
 * Body of POST /searches and PUT /searches/{id}: the name, the alert opt-in (1 or 0) and the search's criteria.
 */
data class JsonSaveSearch(
    val name: String,
    val optin: Int,
    val criteria: Map<String, String>
)
