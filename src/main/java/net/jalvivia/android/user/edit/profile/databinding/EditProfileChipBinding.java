/*
 * Wraps a layout whose root view is itself a Material Chip; bind null-checks the root, casts it,
 * and stores that same Chip as both rootView and chip.
 */
package net.jalvivia.android.user.edit.profile.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import java.util.Objects;

public final class EditProfileChipBinding implements ViewBinding {

    public final Chip rootView;

    public final Chip chip;

    public EditProfileChipBinding(Chip rootView, Chip chip) {
        this.rootView = rootView;
        this.chip = chip;
    }

    @Override
    public Chip getRoot() { return rootView; }

    public static EditProfileChipBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a Chip fails here with ClassCastException.
        Chip chip = (Chip) rootView;
        return new EditProfileChipBinding(chip, chip);
    }
}
