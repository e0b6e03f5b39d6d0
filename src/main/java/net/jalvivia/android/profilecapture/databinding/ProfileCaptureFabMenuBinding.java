/*
 * Checks and binds the views of a floating action button menu under a FrameLayout root. bind
 * performs sixteen lookups in this order: the menu button, five floating action buttons and ten
 * text views. It returns a binding only when every one is found and otherwise throws naming the
 * first absent ID. inflate builds the layout, optionally adds it to a parent and then delegates to
 * bind.
 */
package net.jalvivia.android.profilecapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.jalvivia.android.profilecapture.ProfileCaptureIds;
import net.jalvivia.android.profilecapture.ProfileCaptureLayouts;

public final class ProfileCaptureFabMenuBinding implements ViewBinding {
    /**
     * Set from a cast in bind, so bind needs a FrameLayout root and throws ClassCastException for
     * any other root type.
     */
    public final FrameLayout rootView;

    /**
     * The first lookup in bind, so a layout lacking it fails before any other view is checked.
     */
    public final Button menuButton;

    /**
     * The third, sixth and seventh menu texts are the only text views kept; the other seven are
     * checked in bind and go no further than the constructor's arguments.
     */
    public final TextView thirdMenuText;

    public final TextView sixthMenuText;

    public final TextView seventhMenuText;

    // Views without a field here are only checked for presence in bind().
    public ProfileCaptureFabMenuBinding(FrameLayout rootView, Button menuButton, FloatingActionButton firstMenuFab, FloatingActionButton secondMenuFab, FloatingActionButton thirdMenuFab, FloatingActionButton fourthMenuFab, FloatingActionButton fifthMenuFab, TextView firstMenuText, TextView secondMenuText, TextView thirdMenuText, TextView fourthMenuText, TextView fifthMenuText, TextView sixthMenuText, TextView seventhMenuText, TextView eighthMenuText, TextView ninthMenuText, TextView tenthMenuText) {
        // Arguments are matched only by position, so swapping two TextView or FloatingActionButton
        // arguments still compiles but stores the wrong view; keep the order bind uses.
        this.rootView = rootView;
        this.menuButton = menuButton;
        this.thirdMenuText = thirdMenuText;
        this.sixthMenuText = sixthMenuText;
        this.seventhMenuText = seventhMenuText;
    }

    public static ProfileCaptureFabMenuBinding bind(View view) {
        // Every branch overwrites i before searching, so after the nested ifs it identifies the
        // exact view that came back null.
        int i = ProfileCaptureIds.menuButton;
        Button menuButton = ViewBindings.findChildViewById(view, i);
        if (menuButton != null) {
            i = ProfileCaptureIds.firstMenuFab;
            // Each result is cast to its declared class on assignment, so a view with the right ID
            // but another class throws ClassCastException here instead of a missing-view error.
            FloatingActionButton firstMenuFab = ViewBindings.findChildViewById(view, i);
            if (firstMenuFab != null) {
                i = ProfileCaptureIds.secondMenuFab;
                FloatingActionButton secondMenuFab = ViewBindings.findChildViewById(view, i);
                if (secondMenuFab != null) {
                    i = ProfileCaptureIds.thirdMenuFab;
                    FloatingActionButton thirdMenuFab = ViewBindings.findChildViewById(view, i);
                    if (thirdMenuFab != null) {
                        i = ProfileCaptureIds.fourthMenuFab;
                        FloatingActionButton fourthMenuFab = ViewBindings.findChildViewById(view, i);
                        if (fourthMenuFab != null) {
                            i = ProfileCaptureIds.fifthMenuFab;
                            FloatingActionButton fifthMenuFab = ViewBindings.findChildViewById(view, i);
                            if (fifthMenuFab != null) {
                                i = ProfileCaptureIds.firstMenuText;
                                TextView firstMenuText = ViewBindings.findChildViewById(view, i);
                                if (firstMenuText != null) {
                                    i = ProfileCaptureIds.secondMenuText;
                                    TextView secondMenuText = ViewBindings.findChildViewById(view, i);
                                    if (secondMenuText != null) {
                                        i = ProfileCaptureIds.thirdMenuText;
                                        TextView thirdMenuText = ViewBindings.findChildViewById(view, i);
                                        if (thirdMenuText != null) {
                                            i = ProfileCaptureIds.fourthMenuText;
                                            TextView fourthMenuText = ViewBindings.findChildViewById(view, i);
                                            if (fourthMenuText != null) {
                                                i = ProfileCaptureIds.fifthMenuText;
                                                TextView fifthMenuText = ViewBindings.findChildViewById(view, i);
                                                if (fifthMenuText != null) {
                                                    i = ProfileCaptureIds.sixthMenuText;
                                                    TextView sixthMenuText = ViewBindings.findChildViewById(view, i);
                                                    if (sixthMenuText != null) {
                                                        i = ProfileCaptureIds.seventhMenuText;
                                                        TextView seventhMenuText = ViewBindings.findChildViewById(view, i);
                                                        if (seventhMenuText != null) {
                                                            i = ProfileCaptureIds.eighthMenuText;
                                                            TextView eighthMenuText = ViewBindings.findChildViewById(view, i);
                                                            if (eighthMenuText != null) {
                                                                i = ProfileCaptureIds.ninthMenuText;
                                                                TextView ninthMenuText = ViewBindings.findChildViewById(view, i);
                                                                if (ninthMenuText != null) {
                                                                    i = ProfileCaptureIds.tenthMenuText;
                                                                    TextView tenthMenuText = ViewBindings.findChildViewById(view, i);
                                                                    // The innermost branch is the only path that
                                                                    // returns; any null result above falls through to
                                                                    // the throw below.
                                                                    if (tenthMenuText != null)
                                                                        return new ProfileCaptureFabMenuBinding((FrameLayout)view, menuButton, firstMenuFab, secondMenuFab, thirdMenuFab, fourthMenuFab, fifthMenuFab, firstMenuText, secondMenuText, thirdMenuText, fourthMenuText, fifthMenuText, sixthMenuText, seventhMenuText, eighthMenuText, ninthMenuText, tenthMenuText);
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
        // Example: if the layout has the menu button, all five floating buttons and menu texts one
        // to five but no sixth menu text, eleven lookups succeed, i ends as
        // ProfileCaptureIds.sixthMenuText, and the message names that resource. An ID unknown to
        // the resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProfileCaptureFabMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the new root layout params from parent
        // without attaching it; the attach, when asked for, happens on the next line.
        View view = inflater.inflate(ProfileCaptureLayouts.fabMenuLayout, parent, false);
        if (attachToParent)
            parent.addView(view);
        // Because addView comes first, a failed bind leaves the inflated root already inside
        // parent.
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        // Narrows ViewBinding's View return to FrameLayout.
        return this.rootView;
    }
}
