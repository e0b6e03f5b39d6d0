/*
 * Binds a layout with two LaraQuestionLayout views, two ChipGroups, two LinearLayouts, four Chips
 * and a FloatingActionButton to typed fields. inflate creates the layout without attaching it,
 * adds it to the parent only on request, and passes the new root to bind. bind checks eleven child
 * ids one after another in nested conditions. The first null result skips the rest and falls
 * through to an exception naming that id. Only a complete set reaches the constructor, with the
 * root cast to ConstraintLayout.
 */
package net.jalvivia.android.reg.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.jalvivia.android.reg.form.FormIds;
import net.jalvivia.android.reg.form.FormLayouts;
import net.jalvivia.android.reg.form.ui.LaraQuestionLayout;

public final class RegformChipsBinding implements ViewBinding {
    public final Chip firstChip;
    public final ChipGroup firstChipGroup;
    public final LaraQuestionLayout firstQuestion;
    public final FloatingActionButton fab;
    public final LinearLayout headerLayout;
    /**
     * The inflated root; when the binding comes from bind, every other field refers to a
     * descendant of this view.
     */
    public final ConstraintLayout rootView;
    public final Chip secondChip;
    public final ChipGroup secondChipGroup;
    public final LaraQuestionLayout secondQuestion;

    /**
     * Parameters follow the order in which bind performs its lookups. The four Chip parameters
     * share a type, as do the two ChipGroups and the two LaraQuestionLayouts, so swapping two of
     * them still compiles but binds the wrong view.
     */
    public RegformChipsBinding(
        ConstraintLayout rootView,
        LinearLayout headerLayout,
        ChipGroup firstChipGroup,
        LaraQuestionLayout firstQuestion,
        LinearLayout linearLayout2,
        ChipGroup secondChipGroup,
        LaraQuestionLayout secondQuestion,
        FloatingActionButton fab,
        Chip firstChipView,
        Chip firstChip,
        Chip secondChipView,
        Chip secondChip
    ) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.firstChipGroup = firstChipGroup;
        this.firstQuestion = firstQuestion;
        this.secondChipGroup = secondChipGroup;
        this.secondQuestion = secondQuestion;
        this.fab = fab;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
    }

    /**
     * At the fall-through, id holds the id of the first view that was missing. Worked case:
     * headerLayout through fab are all found, firstChip is found, and secondChip is missing. Then
     * id is FormIds.secondChip, the thirdChip and fourthChip lookups never run, and the message
     * names secondChip's resource.
     */
    public static RegformChipsBinding bind(View view) {
        int id = FormIds.headerLayout;
        // A null here means no descendant of view carries this id; it is also null when view is
        // not a ViewGroup, so such a root fails on this first check.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = FormIds.firstChipGroup;
            ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, id);
            if (chipGroup != null) {
                id = FormIds.firstQuestion;
                LaraQuestionLayout laraQuestionLayout = (LaraQuestionLayout) ViewBindings.findChildViewById(view, id);
                if (laraQuestionLayout != null) {
                    id = FormIds.secondHeaderLayout;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout2 != null) {
                        id = FormIds.secondChipGroup;
                        ChipGroup chipGroup2 = (ChipGroup) ViewBindings.findChildViewById(view, id);
                        if (chipGroup2 != null) {
                            id = FormIds.secondQuestion;
                            LaraQuestionLayout laraQuestionLayout2 = (LaraQuestionLayout) ViewBindings.findChildViewById(view, id);
                            if (laraQuestionLayout2 != null) {
                                id = FormIds.fab;
                                FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
                                if (floatingActionButton != null) {
                                    // The four chip lookups run last, so a layout missing an
                                    // earlier view reports that view even if chips are missing
                                    // too.
                                    id = FormIds.firstChip;
                                    Chip chip = (Chip) ViewBindings.findChildViewById(view, id);
                                    if (chip != null) {
                                        id = FormIds.secondChip;
                                        Chip chip2 = (Chip) ViewBindings.findChildViewById(view, id);
                                        if (chip2 != null) {
                                            id = FormIds.thirdChip;
                                            Chip chip3 = (Chip) ViewBindings.findChildViewById(view, id);
                                            if (chip3 != null) {
                                                id = FormIds.fourthChip;
                                                Chip chip4 = (Chip) ViewBindings.findChildViewById(view, id);
                                                if (chip4 != null) {
                                                    // Arguments are passed by position in lookup order;
                                                    // the root cast to ConstraintLayout happens only
                                                    // after all eleven children are found.
                                                    return new RegformChipsBinding((ConstraintLayout) view,
                                                        linearLayout,
                                                        chipGroup,
                                                        laraQuestionLayout,
                                                        linearLayout2,
                                                        chipGroup2,
                                                        laraQuestionLayout2,
                                                        floatingActionButton,
                                                        chip,
                                                        chip2,
                                                        chip3,
                                                        chip4
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exception type is NullPointerException even though nothing was dereferenced, so
        // callers that catch a specific type must expect this one.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * attachToParent is false so that bind works on the inflated root. Adding to viewGroup happens
     * afterwards and needs it non-null when attachToParent is true.
     */
    public static RegformChipsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is passed only so the root's layout parameters can be resolved against it;
        // with attachToRoot false it is not modified, and it may be null.
        View inflate = layoutInflater.inflate(FormLayouts.regformChips, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Satisfies ViewBinding with a narrower return type, so callers get the ConstraintLayout
     * without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
