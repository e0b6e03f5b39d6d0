/*
 * Wraps a layout whose root is an AnswerView. bind null-checks the root, casts it, and stores the
 * one view as both rootView and answerView.
 */
package net.jalvivia.android.user.edit.profile.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import net.jalvivia.android.app.ui.profile.AnswerView;

public final class EditProfileThematicAnnounceItemBinding implements ViewBinding {

    public final AnswerView rootView;

    public final AnswerView answerView;

    public EditProfileThematicAnnounceItemBinding(AnswerView rootView, AnswerView answerView) {
        this.rootView = rootView;
        this.answerView = answerView;
    }

    @Override
    public AnswerView getRoot() { return rootView; }

    public static EditProfileThematicAnnounceItemBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root of any other type throws ClassCastException here.
        AnswerView answerView = (AnswerView) rootView;
        return new EditProfileThematicAnnounceItemBinding(answerView, answerView);
    }
}
