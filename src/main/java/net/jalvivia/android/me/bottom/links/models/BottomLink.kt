package net.jalvivia.android.me.bottom.links.models

/** One link of a bottom link list: its label, the address under it (none hides it) and its icon. */
data class BottomLink(
    val label: String,
    val subtitle: String?,
    val resourcesId: Int
)
