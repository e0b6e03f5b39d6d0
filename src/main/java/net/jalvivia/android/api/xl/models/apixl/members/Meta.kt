package net.jalvivia.android.api.xl.models.apixl.members

data class Meta(
    var total: Int? = null,
    var links: MetaLinks? = null
)
