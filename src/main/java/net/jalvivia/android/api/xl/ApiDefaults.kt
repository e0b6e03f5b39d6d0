package net.jalvivia.android.api.xl

import net.jalvivia.android.api.xl.models.enums.Age

interface ApiDefaults {

    companion object DefaultValues {
        /**
         * Lives in the companion, so callers can read ApiDefaults.defaultAge without an instance.
         */
        val defaultAge = Age.TWENTY

        /**
         * Page size of the paged lists.
         */
        val perPage = 20
    }
}
