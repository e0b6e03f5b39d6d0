package net.jalvivia.android.api.xl.models.apixl.eligibility

/**
 * Body of GET /catalog/eligibility: the products the member may buy now.
 */
data class JsonCatalog(val catalog: JsonCatalogItem)
