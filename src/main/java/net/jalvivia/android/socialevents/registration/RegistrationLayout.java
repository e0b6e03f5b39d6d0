/*
 * Holds the layout resource id that RegistrationFlipperBinding.inflate passes to
 * LayoutInflater.inflate.
 */
package net.jalvivia.android.socialevents.registration;

import androidx.annotation.LayoutRes;

public final class RegistrationLayout {
    @LayoutRes
    public static final int layoutId;

    static {
        layoutId = 2131624139;
    }
}
