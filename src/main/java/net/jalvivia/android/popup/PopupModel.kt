package net.jalvivia.android.popup

/**
 * A set of popup rules, in the order the scheduler tries them.
 */
interface PopupModel {
    val rules: List<PopupRule>
}
