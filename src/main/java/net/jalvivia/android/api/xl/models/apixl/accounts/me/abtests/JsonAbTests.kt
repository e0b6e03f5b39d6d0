package net.jalvivia.android.api.xl.models.apixl.accounts.me.abtests

/**
 * Body of GET /accounts/me/abtests.
 */
data class JsonAbTests(val abtests: List<JsonAbTest> = emptyList())
