/*
 * Validates the placeholder layout for the filter screen: a ConstraintLayout with three
 * ShimmerLoadingView bars, nine included switch rows, a header and a footer card. bind looks up
 * twenty children in a fixed sequence and delegates each switch row to SwitchRowBinding.bind. The
 * only field kept is root, so the useful outcome of bind is that the hierarchy was found complete.
 * FilterHomeScreenBinding.bind calls this for its loadingShimmer child and then discards the
 * result.
 */
package net.jalvivia.android.contact.filter.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import net.jalvivia.android.contact.filter.home.FilterHomeIds;
import net.jalvivia.android.utils.ui.ShimmerLoadingView;

public final class ShimmerFilterBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Takes all twenty validated children but stores only root. The shimmer bars, rows, header and
     * footer views are not reachable through this binding and must be found on the root if needed.
     */
    public ShimmerFilterBinding(ConstraintLayout root, ShimmerLoadingView shimmerOne, ShimmerLoadingView shimmerTwo, ShimmerLoadingView shimmerThree, SwitchRowBinding switchRowOne, SwitchRowBinding switchRowTwo, SwitchRowBinding switchRowThree, SwitchRowBinding switchRowFour, SwitchRowBinding switchRowFive, SwitchRowBinding switchRowSix, SwitchRowBinding switchRowSeven, SwitchRowBinding switchRowEight, SwitchRowBinding switchRowNine, TextView headerTitle, ImageView headerIcon, ConstraintLayout footerLayout, SwitchMaterial footerSwitch, TextView footerTitle, TextView footerSubtitle, CardView footerCard) {
        this.root = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Checks children in this order: the three shimmer bars, then switchRowOne to switchRowNine,
     * then headerTitle and headerIcon, then the six footer views. It returns only when every
     * lookup succeeds. i always holds the ID of the most recent lookup.
     */
    public static ShimmerFilterBinding bind(View rootView) {
        // The three shimmer bars are checked first, so a layout missing shimmerTwo fails before
        // any switch row is bound.
        int i = FilterHomeIds.shimmerOne;
        ShimmerLoadingView shimmerOne = (ShimmerLoadingView) ViewBindings.findChildViewById(rootView, i);
        if (shimmerOne != null) {
            i = FilterHomeIds.shimmerTwo;
            ShimmerLoadingView shimmerTwo = (ShimmerLoadingView) ViewBindings.findChildViewById(rootView, i);
            if (shimmerTwo != null) {
                i = FilterHomeIds.shimmerThree;
                ShimmerLoadingView shimmerThree = (ShimmerLoadingView) ViewBindings.findChildViewById(rootView, i);
                if (shimmerThree != null) {
                    i = FilterHomeIds.switchRowOne;
                    // Each row is located as a plain View and then passed to
                    // SwitchRowBinding.bind. That call checks the row's own switch, so a found row
                    // can still fail inside the nested bind.
                    View switchRowOneView = ViewBindings.findChildViewById(rootView, i);
                    if (switchRowOneView != null) {
                        // A row missing its inner switch throws from SwitchRowBinding and names
                        // FilterHomeIds.switchMaterial, not this row's ID.
                        SwitchRowBinding switchRowOne = SwitchRowBinding.bind(switchRowOneView);
                        i = FilterHomeIds.switchRowTwo;
                        View switchRowTwoView = ViewBindings.findChildViewById(rootView, i);
                        if (switchRowTwoView != null) {
                            SwitchRowBinding switchRowTwo = SwitchRowBinding.bind(switchRowTwoView);
                            i = FilterHomeIds.switchRowThree;
                            View switchRowThreeView = ViewBindings.findChildViewById(rootView, i);
                            if (switchRowThreeView != null) {
                                SwitchRowBinding switchRowThree = SwitchRowBinding.bind(switchRowThreeView);
                                i = FilterHomeIds.switchRowFour;
                                View switchRowFourView = ViewBindings.findChildViewById(rootView, i);
                                if (switchRowFourView != null) {
                                    // Rows are bound one at a time as they are found. If
                                    // switchRowFour's inner switch is missing, rows five to nine
                                    // are never looked up.
                                    SwitchRowBinding switchRowFour = SwitchRowBinding.bind(switchRowFourView);
                                    i = FilterHomeIds.switchRowFive;
                                    View switchRowFiveView = ViewBindings.findChildViewById(rootView, i);
                                    if (switchRowFiveView != null) {
                                        SwitchRowBinding switchRowFive = SwitchRowBinding.bind(switchRowFiveView);
                                        i = FilterHomeIds.switchRowSix;
                                        View switchRowSixView = ViewBindings.findChildViewById(rootView, i);
                                        if (switchRowSixView != null) {
                                            SwitchRowBinding switchRowSix = SwitchRowBinding.bind(switchRowSixView);
                                            i = FilterHomeIds.switchRowSeven;
                                            View switchRowSevenView = ViewBindings.findChildViewById(rootView, i);
                                            if (switchRowSevenView != null) {
                                                SwitchRowBinding switchRowSeven = SwitchRowBinding.bind(switchRowSevenView);
                                                i = FilterHomeIds.switchRowEight;
                                                View switchRowEightView = ViewBindings.findChildViewById(rootView, i);
                                                if (switchRowEightView != null) {
                                                    SwitchRowBinding switchRowEight = SwitchRowBinding.bind(switchRowEightView);
                                                    i = FilterHomeIds.switchRowNine;
                                                    View switchRowNineView = ViewBindings.findChildViewById(rootView, i);
                                                    if (switchRowNineView != null) {
                                                        // switchRowNine is the last of the nine rows. Rows
                                                        // one to nine must all be present, and each must
                                                        // contain its switch.
                                                        SwitchRowBinding switchRowNine = SwitchRowBinding.bind(switchRowNineView);
                                                        // Header views are checked only after all nine rows
                                                        // pass, so a missing header is reported only for a
                                                        // layout whose rows are complete.
                                                        i = FilterHomeIds.headerTitle;
                                                        TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (headerTitle != null) {
                                                            i = FilterHomeIds.headerIcon;
                                                            ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                            if (headerIcon != null) {
                                                                // The footer group is checked last: footerLayout,
                                                                // footerSwitch, footerTitle, footerSubtitle and then
                                                                // footerCard, the final lookup before construction.
                                                                i = FilterHomeIds.footerLayout;
                                                                ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                if (footerLayout != null) {
                                                                    i = FilterHomeIds.footerSwitch;
                                                                    SwitchMaterial footerSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, i);
                                                                    if (footerSwitch != null) {
                                                                        i = FilterHomeIds.footerTitle;
                                                                        TextView footerTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (footerTitle != null) {
                                                                            i = FilterHomeIds.footerSubtitle;
                                                                            TextView footerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (footerSubtitle != null) {
                                                                                i = FilterHomeIds.footerCard;
                                                                                CardView footerCard = (CardView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (footerCard != null) {
                                                                                    // The root is cast to ConstraintLayout here, after
                                                                                    // all twenty lookups. A root of another type passes
                                                                                    // every check and then fails with a
                                                                                    // ClassCastException.
                                                                                    return new ShimmerFilterBinding((ConstraintLayout) rootView, shimmerOne, shimmerTwo, shimmerThree, switchRowOne, switchRowTwo, switchRowThree, switchRowFour, switchRowFive, switchRowSix, switchRowSeven, switchRowEight, switchRowNine, headerTitle, headerIcon, footerLayout, footerSwitch, footerTitle, footerSubtitle, footerCard);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the ID in i. For example, if switchRowFive itself is absent, i was set to
        // FilterHomeIds.switchRowFive just before the failed lookup, so the message names that
        // row.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
