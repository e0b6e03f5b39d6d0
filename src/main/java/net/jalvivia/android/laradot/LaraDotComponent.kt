/*
 * Wires the dot feature: the view is wrapped in a presenter, which together with the state store
 * and clock forms the interactor exposed as the controller use case.
 */
package net.jalvivia.android.laradot

import net.jalvivia.android.laradot.core.LaraDotController
import net.jalvivia.android.laradot.core.LaraDotInteractor
import net.jalvivia.android.laradot.presentation.LaraDotView
import net.jalvivia.android.laradot.presentation.LaraDotViewPresenter
import java.time.Clock

internal class LaraDotComponent(
    view: LaraDotView,
    state: LaraDotState,
    clock: Clock
) {

    val useCase: LaraDotController = LaraDotInteractor(
        presenter = LaraDotViewPresenter(view),
        state = state,
        clock = clock
    )
}
