package net.jalvivia.android.search.form.config.presentation

import net.jalvivia.android.search.form.SearchCriteria

/** One criterion of the form: its referential values (id to label) and the value chosen. */
data class CriteriaItem(
    val key: String,
    val title: String,
    val items: Map<Int, String>,
    val isRange: Boolean,
    val value: SearchCriteria.Criterion? = null
)
