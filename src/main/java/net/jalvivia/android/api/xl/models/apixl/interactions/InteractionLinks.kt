package net.jalvivia.android.api.xl.models.apixl.interactions

data class InteractionLinks(var aboId: String? = null)
