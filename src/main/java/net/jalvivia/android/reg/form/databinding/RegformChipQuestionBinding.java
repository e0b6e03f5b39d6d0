/*
 * Binds one inflated layout to typed final fields. inflate builds the layout unattached,
 * optionally adds it to a parent, then hands the root to bind. bind looks up five required
 * children by id in a fixed order and stops at the first one that is absent, throwing with that
 * view's resource name. Only when all five are present does it cast the root to ConstraintLayout
 * and call the constructor. The resulting object only holds references and does no further
 * lookups.
 */
package net.jalvivia.android.reg.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.jalvivia.android.reg.form.FormIds;
import net.jalvivia.android.reg.form.FormLayouts;
import net.jalvivia.android.reg.form.ui.LaraQuestionLayout;

public final class RegformChipQuestionBinding implements ViewBinding {
    public final ChipGroup chipGroup;
    public final FloatingActionButton fab;
    public final Chip firstChip;
    public final LaraQuestionLayout questionLayout;
    public final ConstraintLayout rootView;

    /**
     * Stores the references it is given with no null checks of its own; bind is the path that
     * guarantees each one is non-null.
     */
    public RegformChipQuestionBinding(
        ConstraintLayout rootView,
        Chip firstChipView,
        LaraQuestionLayout questionLayout,
        Chip firstChip,
        ChipGroup chipGroup,
        FloatingActionButton fab
    ) {
        this.rootView = rootView;
        this.questionLayout = questionLayout;
        this.firstChip = firstChip;
        this.chipGroup = chipGroup;
        this.fab = fab;
    }

    /**
     * id is reassigned before every lookup, so when a lookup returns null, id still holds that
     * view's id for the code after the nested ifs. Example: if firstOptionChip and chipQuestion
     * are found but secondOptionChip is not, id equals FormIds.secondOptionChip, and the message
     * names that resource.
     */
    public static RegformChipQuestionBinding bind(View view) {
        int id = FormIds.firstOptionChip;
        // findChildViewById searches the root's descendants and returns null rather than throwing
        // when none matches; the cast throws ClassCastException if the matching view has another
        // type.
        Chip chip = (Chip) ViewBindings.findChildViewById(view, id);
        if (chip != null) {
            id = FormIds.chipQuestion;
            LaraQuestionLayout laraQuestionLayout = (LaraQuestionLayout) ViewBindings.findChildViewById(view, id);
            if (laraQuestionLayout != null) {
                id = FormIds.secondOptionChip;
                Chip chip2 = (Chip) ViewBindings.findChildViewById(view, id);
                if (chip2 != null) {
                    id = FormIds.chipGroup;
                    ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, id);
                    if (chipGroup != null) {
                        id = FormIds.chipFab;
                        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
                        if (floatingActionButton != null) {
                            // The root itself is cast here, so a root that is not a
                            // ConstraintLayout fails with ClassCastException only after all five
                            // children were found.
                            return new RegformChipQuestionBinding((ConstraintLayout) view,
                                chip,
                                laraQuestionLayout,
                                chip2,
                                chipGroup,
                                floatingActionButton
                            );
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName throws
        // Resources.NotFoundException instead if id has no resource entry.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflated unattached so bind sees the layout root. When attachToParent is true, viewGroup must be
     * non-null.
     */
    public static RegformChipQuestionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(FormLayouts.regformChipQuestion, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root given to the constructor, typed as ConstraintLayout rather than plain View.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
