package net.jalvivia.android.profile.swiperating.repository

import java.time.Clock
import net.jalvivia.android.members.interactions.InteractionsStore

/** The shuffle stack's ratings: date-roulette interactions, which the members store counts against the day's quota. */
class SwipeRatingRepository(store: InteractionsStore, clock: Clock) : SwipeRatingRepositoryDefault(store, clock, "dateroulette", "dateroulette")
