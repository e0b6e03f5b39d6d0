package net.jalvivia.android.api.xl.models.apixl.interactions

import java.time.OffsetDateTime

data class Interaction(
    var type: String? = null,
    var status: String? = null,
    var date: OffsetDateTime? = null,
    var links: InteractionLinks? = null,
    var origin: String? = null,
    var answer: String? = null
) {
    /** "sent" or "received"; an interaction the member posts carries it as its status ("sent"), which stands for it. */
    var direction: String? = null
        get() = field ?: status
}
