/*
 * Interaction kinds that ExecutorInteractionSingleFactory maps to a repository.
 */
package net.jalvivia.android.members.interactions

enum class InteractionType {

    FAVORITE,
    VISIT
}
