package net.jalvivia.android.profile.swiperating.repository

import java.time.Clock
import net.jalvivia.android.members.interactions.InteractionsStore

/** The shuffle stack's ratings, from the date-roulette origin. */
class SwipeRatingRepository(store: InteractionsStore, clock: Clock) : SwipeRatingRepositoryDefault(store, clock, "dateroulette")
