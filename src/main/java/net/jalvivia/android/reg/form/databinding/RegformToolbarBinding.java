/*
 * Binds a ConstraintLayout-rooted layout that holds a LaraQuestionLayout, two Buttons and a
 * MaterialToolbar. inflate builds the layout detached, attaches it only on request, and passes the
 * root to bind. bind searches for the four children in order and, before any binding is built,
 * throws with the name of the first one it cannot find. With all four present, it casts the root
 * and calls the constructor.
 */
package net.jalvivia.android.reg.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.jalvivia.android.reg.form.FormIds;
import net.jalvivia.android.reg.form.FormLayouts;
import net.jalvivia.android.reg.form.ui.LaraQuestionLayout;

public final class RegformToolbarBinding implements ViewBinding {
    public final Button firstButton;
    public final LaraQuestionLayout questionLayout;
    public final ConstraintLayout rootView;
    public final Button secondButton;
    public final MaterialToolbar toolbar;

    /**
     * Argument order matters: firstButton and secondButton share a type, so exchanging them
     * compiles but swaps which view each field holds.
     */
    public RegformToolbarBinding(
        ConstraintLayout rootView,
        LaraQuestionLayout questionLayout,
        Button firstButton,
        Button secondButton,
        MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.questionLayout = questionLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.toolbar = toolbar;
    }

    /**
     * id advances with each lookup. For instance, if both buttons are found but the toolbar is
     * not, id is FormIds.toolbar and the message names it.
     */
    public static RegformToolbarBinding bind(View view) {
        int id = FormIds.questionLayout;
        LaraQuestionLayout laraQuestionLayout = (LaraQuestionLayout) ViewBindings.findChildViewById(view, id);
        if (laraQuestionLayout != null) {
            id = FormIds.firstButton;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = FormIds.secondButton;
                Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                if (button2 != null) {
                    id = FormIds.toolbar;
                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                    if (materialToolbar != null) {
                        // The root cast comes last, so a wrong root type is reported only after
                        // all four children exist.
                        return new RegformToolbarBinding(
                            (ConstraintLayout) view,
                            laraQuestionLayout,
                            button,
                            button2,
                            materialToolbar
                        );
                    }
                }
            }
        }
        // The message uses the resource name of id; if id has no resource entry, getResourceName
        // throws Resources.NotFoundException instead.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflated unattached so bind sees the layout root. When attachToParent is true, viewGroup must be
     * non-null.
     */
    public static RegformToolbarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(FormLayouts.regformToolbar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the ConstraintLayout root stored at construction.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
