/*
 * Binds a chip-pair layout whose root must be a Chip; bind stores that one instance in both
 * rootView and chip.
 */
package net.jalvivia.android.user.edit.profile.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import java.util.Objects;

public final class EditProfileChipPairBinding implements ViewBinding {

    public final Chip rootView;

    public final Chip chip;

    public EditProfileChipPairBinding(Chip rootView, Chip chip) {
        this.rootView = rootView;
        this.chip = chip;
    }

    @Override
    public Chip getRoot() { return rootView; }

    public static EditProfileChipPairBinding bind(View rootView) {
        // A null root fails here with a NullPointerException carrying the message "rootView",
        // before the cast is tried.
        Objects.requireNonNull(rootView, "rootView");
        Chip chip = (Chip) rootView;
        return new EditProfileChipPairBinding(chip, chip);
    }
}
