package net.jalvivia.android.criteria.presentation

/**
 * Like DefaultNameCriteriaFormatter, with values such as heights shown with their unit.
 */
class ValueCriteriaFormatter(
    defaultItemId: Int,
    formatValue: (String) -> String = { it.formatCriteriaValue() }
) : CriteriaFormatter by DefaultNameCriteriaFormatter(defaultItemId, formatValue)

fun formatHeight(value: String): String = value.formatCriteriaValue()
