/*
 * Finds the views of the search form layout by id and holds them in one object, turning the two
 * included switch cards into their own bindings. bind does the lookups in a fixed order and fails
 * on the first missing view, and inflate builds the layout and then calls bind. After construction
 * the object only hands out the views it was given and keeps no other state.
 */
package net.jalvivia.android.search.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.design.ErrorView;
import net.jalvivia.android.search.form.SearchFormLayouts;
import net.jalvivia.android.search.form.SearchFormViewIds;
import net.jalvivia.android.search.form.view.SearchAgeView;

/**
 * View binding for the search form layout.
 */
public final class SearchFormBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final SearchAgeView ageView;

    public final TextView subtitleView;

    public final View dividerView;

    public final TextInputEditText inputEditText;

    public final TextInputLayout inputLayout;

    public final RecyclerView recyclerView;

    public final Slider slider;

    public final TextView labelView;

    public final TextView valueView;

    public final Button actionButton;

    public final ImageButton clearButton;

    public final ImageView iconView;

    /**
     * Holds the nested binding of the first switch card, not the raw view, so its children are
     * reached through that binding.
     */
    public final SearchFormSwitchBinding switchBlock;

    public final CardView cardView;

    /**
     * Holds the nested binding of the card that bind finds under the secondSwitchBlock id.
     */
    public final SearchFormSecondSwitchBinding cardSwitchBlock;

    public final ErrorView errorView;

    public final ViewFlipper flipper;

    public final CenteredToolbar toolbar;

    /**
     * Does no checks of its own. Only bind guarantees that every argument is non-null.
     */
    public SearchFormBinding(
            ConstraintLayout rootView,
            SearchAgeView ageView,
            TextView subtitleView,
            View dividerView,
            TextInputEditText inputEditText,
            TextInputLayout inputLayout,
            RecyclerView recyclerView,
            Slider slider,
            TextView labelView,
            TextView valueView,
            Button actionButton,
            ImageButton clearButton,
            ImageView iconView,
            SearchFormSwitchBinding switchBlock,
            CardView cardView,
            SearchFormSecondSwitchBinding cardSwitchBlock,
            ErrorView errorView,
            ViewFlipper flipper,
            CenteredToolbar toolbar) {

        this.rootView = rootView;

        this.ageView = ageView;

        this.subtitleView = subtitleView;

        this.dividerView = dividerView;

        this.inputEditText = inputEditText;

        this.inputLayout = inputLayout;

        this.recyclerView = recyclerView;

        this.slider = slider;

        this.labelView = labelView;

        this.valueView = valueView;

        this.actionButton = actionButton;

        this.clearButton = clearButton;

        this.iconView = iconView;

        this.switchBlock = switchBlock;

        this.cardView = cardView;

        this.cardSwitchBlock = cardSwitchBlock;

        this.errorView = errorView;

        this.flipper = flipper;

        this.toolbar = toolbar;

    }

    @Override
    public ConstraintLayout getRoot() {

        return rootView;

    }

    /**
     * Throws NullPointerException with the resource name of the first absent view. Throws
     * ClassCastException if view itself is not a ConstraintLayout.
     */
    public static SearchFormBinding bind(View view) {

        // Declared outside the labeled block so that the failure path below can still read the id
        // that was being searched when the block was left.
        int id;

        // Each missing child leaves the block with the id of that child.
        missingId: {
        // Each step assigns id before it searches, which lets the failure path report the right
        // view. Swapping these two lines would report the previous id.
        id = SearchFormViewIds.ageView;
        SearchAgeView ageView = ViewBindings.findChildViewById(view, id);
        if (ageView == null) {
            break missingId;
        }

        id = SearchFormViewIds.subtitleView;
        TextView subtitleView = ViewBindings.findChildViewById(view, id);
        if (subtitleView == null) {
            break missingId;
        }

        id = SearchFormViewIds.dividerView;
        View dividerView = ViewBindings.findChildViewById(view, id);
        if (dividerView == null) {
            break missingId;
        }

        id = SearchFormViewIds.inputEditText;
        TextInputEditText inputEditText = ViewBindings.findChildViewById(view, id);
        if (inputEditText == null) {
            break missingId;
        }

        id = SearchFormViewIds.inputLayout;
        TextInputLayout inputLayout = ViewBindings.findChildViewById(view, id);
        if (inputLayout == null) {
            break missingId;
        }

        id = SearchFormViewIds.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            break missingId;
        }

        id = SearchFormViewIds.slider;
        Slider slider = ViewBindings.findChildViewById(view, id);
        if (slider == null) {
            break missingId;
        }

        id = SearchFormViewIds.labelView;
        TextView labelView = ViewBindings.findChildViewById(view, id);
        if (labelView == null) {
            break missingId;
        }

        id = SearchFormViewIds.valueView;
        TextView valueView = ViewBindings.findChildViewById(view, id);
        if (valueView == null) {
            break missingId;
        }

        id = SearchFormViewIds.actionButton;
        Button actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton == null) {
            break missingId;
        }

        id = SearchFormViewIds.clearButton;
        ImageButton clearButton = ViewBindings.findChildViewById(view, id);
        if (clearButton == null) {
            break missingId;
        }

        id = SearchFormViewIds.iconView;
        ImageView iconView = ViewBindings.findChildViewById(view, id);
        if (iconView == null) {
            break missingId;
        }

        id = SearchFormViewIds.switchBlock;
        View switchBlock = ViewBindings.findChildViewById(view, id);
        if (switchBlock == null) {
            break missingId;
        }
        // The nested binding is built at once, so a missing child inside the first switch card
        // throws from SearchFormSwitchBinding.bind before cardView or any later view is checked.
        SearchFormSwitchBinding binding_switchBlock = SearchFormSwitchBinding.bind(switchBlock);

        id = SearchFormViewIds.cardView;
        CardView cardView = ViewBindings.findChildViewById(view, id);
        if (cardView == null) {
            break missingId;
        }

        id = SearchFormViewIds.secondSwitchBlock;
        View cardSwitchBlock = ViewBindings.findChildViewById(view, id);
        if (cardSwitchBlock == null) {
            break missingId;
        }
        // As with the first card, the second card's own children are checked here, before
        // errorView, flipper and toolbar.
        SearchFormSecondSwitchBinding binding_cardSwitchBlock = SearchFormSecondSwitchBinding.bind(cardSwitchBlock);

        id = SearchFormViewIds.errorView;
        ErrorView errorView = ViewBindings.findChildViewById(view, id);
        if (errorView == null) {
            break missingId;
        }

        id = SearchFormViewIds.flipper;
        ViewFlipper flipper = ViewBindings.findChildViewById(view, id);
        if (flipper == null) {
            break missingId;
        }

        id = SearchFormViewIds.toolbar;
        CenteredToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            break missingId;
        }

        // Reached only when every lookup has succeeded. The root itself is cast, not looked up.
        return new SearchFormBinding((ConstraintLayout) view, ageView, subtitleView, dividerView, inputEditText, inputLayout, recyclerView, slider, labelView, valueView, actionButton, clearButton, iconView, binding_switchBlock, cardView, binding_cardSwitchBlock, errorView, flipper, toolbar);
        }
        // getResourceName turns the numeric id into its resource name for the message. It throws
        // Resources.NotFoundException if the id has no name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SearchFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {

        // Always inflates without attaching. parent is still passed so the inflater can give the
        // root its layout params from it. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(SearchFormLayouts.layoutSearchForm, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after any attach, so a failed lookup can leave the root already added to
        // parent.
        return bind(root);

    }

}
