package net.jalvivia.android

/**
 * Boolean flag that runs its side effect on every assignment.
 */
class ObservableFlag(private val sideEffect: () -> Unit) {
    var value = false
        set(newValue) {
            // Runs before the field is stored, so the side effect still reads the old value.
            sideEffect()
            field = newValue
        }
}
