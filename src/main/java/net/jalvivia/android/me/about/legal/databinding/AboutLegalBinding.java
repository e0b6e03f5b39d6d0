/*
 * Wraps the legal about screen's root LinearLayout and its nine MeBottomLink children so callers
 * get typed references to them. inflate builds the view tree from LegalLayoutIds.layoutId, adds it
 * to a parent only on request, and passes it to bind. bind looks up the links by their
 * LegalLinkIds entries in a fixed order, first to ninth, and builds the binding only when all nine
 * are present. Otherwise it throws and names the first missing ID. getRoot returns the same
 * LinearLayout that was passed to bind.
 */
package net.jalvivia.android.me.about.legal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.me.about.legal.LegalLayoutIds;
import net.jalvivia.android.me.about.legal.LegalLinkIds;
import net.jalvivia.android.me.bottom.links.MeBottomLink;

public final class AboutLegalBinding implements ViewBinding {
    @NonNull
    public final MeBottomLink eighthLink;

    @NonNull
    public final MeBottomLink fifthLink;

    @NonNull
    public final MeBottomLink firstLink;

    @NonNull
    public final MeBottomLink fourthLink;

    @NonNull
    public final MeBottomLink ninthLink;

    @NonNull
    public final MeBottomLink secondLink;

    @NonNull
    public final MeBottomLink seventhLink;

    @NonNull
    public final MeBottomLink sixthLink;

    @NonNull
    public final MeBottomLink thirdLink;

    /**
     * The view that bind received, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Arguments map by position: meBottomLink through meBottomLink9 become firstLink through
     * ninthLink. linearLayout2 is accepted but not stored, and bind passes the same object for
     * both layout parameters.
     */
    public AboutLegalBinding(@NonNull LinearLayout linearLayout, @NonNull MeBottomLink meBottomLink,
            @NonNull MeBottomLink meBottomLink2, @NonNull MeBottomLink meBottomLink3,
            @NonNull MeBottomLink meBottomLink4, @NonNull MeBottomLink meBottomLink5,
            @NonNull MeBottomLink meBottomLink6, @NonNull MeBottomLink meBottomLink7,
            @NonNull MeBottomLink meBottomLink8, @NonNull MeBottomLink meBottomLink9,
            @NonNull LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.firstLink = meBottomLink;
        this.secondLink = meBottomLink2;
        this.thirdLink = meBottomLink3;
        this.fourthLink = meBottomLink4;
        this.fifthLink = meBottomLink5;
        this.sixthLink = meBottomLink6;
        this.seventhLink = meBottomLink7;
        this.eighthLink = meBottomLink8;
        this.ninthLink = meBottomLink9;
    }

    @NonNull
    public static AboutLegalBinding bind(@NonNull View view) {
        // resourceID is reassigned before each lookup, so when a lookup returns null the throw
        // below reports that ID. For example, if the first four links are found and the fifth is
        // absent, control leaves the nesting with resourceID equal to fifthLinkId.
        int resourceID = LegalLinkIds.firstLinkId;
        // findChildViewById searches the views under view, not view itself, and returns null when
        // nothing matches.
        MeBottomLink meBottomLink = ViewBindings.findChildViewById(view, resourceID);
        if (meBottomLink != null) {
            resourceID = LegalLinkIds.secondLinkId;
            MeBottomLink meBottomLink2 = ViewBindings.findChildViewById(view, resourceID);
            if (meBottomLink2 != null) {
                resourceID = LegalLinkIds.thirdLinkId;
                MeBottomLink meBottomLink3 = ViewBindings.findChildViewById(view, resourceID);
                if (meBottomLink3 != null) {
                    resourceID = LegalLinkIds.fourthLinkId;
                    MeBottomLink meBottomLink4 = ViewBindings.findChildViewById(view, resourceID);
                    if (meBottomLink4 != null) {
                        resourceID = LegalLinkIds.fifthLinkId;
                        MeBottomLink meBottomLink5 = ViewBindings.findChildViewById(view, resourceID);
                        if (meBottomLink5 != null) {
                            resourceID = LegalLinkIds.sixthLinkId;
                            MeBottomLink meBottomLink6 = ViewBindings.findChildViewById(view, resourceID);
                            if (meBottomLink6 != null) {
                                resourceID = LegalLinkIds.seventhLinkId;
                                MeBottomLink meBottomLink7 = ViewBindings.findChildViewById(view, resourceID);
                                if (meBottomLink7 != null) {
                                    resourceID = LegalLinkIds.eighthLinkId;
                                    MeBottomLink meBottomLink8 = ViewBindings.findChildViewById(view, resourceID);
                                    if (meBottomLink8 != null) {
                                        resourceID = LegalLinkIds.ninthLinkId;
                                        MeBottomLink meBottomLink9 = ViewBindings.findChildViewById(view, resourceID);
                                        if (meBottomLink9 != null) {
                                            // The cast throws ClassCastException if the inflated
                                            // root is not a LinearLayout.
                                            LinearLayout linearLayout = (LinearLayout) view;
                                            return new AboutLegalBinding(linearLayout, meBottomLink, meBottomLink2,
                                                    meBottomLink3, meBottomLink4, meBottomLink5, meBottomLink6,
                                                    meBottomLink7, meBottomLink8, meBottomLink9, linearLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nine lookups returned null; getResourceName turns the
        // numeric ID into its resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(resourceID));
    }

    @NonNull
    public static AboutLegalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // attachToRoot is false so the parent's layout params are applied without adding the view
        // yet. When attachToParent is true, viewGroup must be non-null or addView throws.
        View inflate = layoutInflater.inflate(LegalLayoutIds.layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView call, so if a child is missing the exception is thrown while
        // the inflated view is already attached to viewGroup.
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
