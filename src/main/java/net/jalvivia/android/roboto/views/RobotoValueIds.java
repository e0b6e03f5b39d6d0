package net.jalvivia.android.roboto.views;

// Attribute resource id used by the roboto views.
public final class RobotoValueIds {
    /**
     * A compile-time constant, so callers inline the value and need recompiling when it changes.
     */
    public static final int value = 2130773063;

}
