/*
 * Binds the similarities list screen, holding a divider, two icons, two texts, a recycler view and
 * containers found by ids from SimilaritiesViewIds. inflate inflates the layout from
 * SimilaritiesLayoutIds without attaching it, optionally adds it to the parent, and passes it to
 * bind. bind checks nine ids in a fixed order and fails on the first missing one. Every looked-up
 * view, including the first container and the Space, must exist before a binding is created.
 */
package net.jalvivia.android.common.profile.similarities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.common.profile.similarities.SimilaritiesLayoutIds;
import net.jalvivia.android.common.profile.similarities.SimilaritiesViewIds;

public final class SimilaritiesListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView firstText;

    /**
     * This is the same object as rootView: bind passes the cast root for this field rather than a
     * looked-up child.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout secondContainer;

    @NonNull
    public final TextView secondText;

    public SimilaritiesListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View dividerView,
            @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon,
            @NonNull ConstraintLayout firstContainer,
            @NonNull TextView firstText,
            @NonNull ConstraintLayout container,
            @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout secondContainer,
            @NonNull TextView secondText,
            @NonNull Space marginView
    ) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstText = firstText;
        this.container = container;
        this.recyclerView = recyclerView;
        this.secondContainer = secondContainer;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimilaritiesListBinding bind(@NonNull View rootView) {
        // id tracks the current lookup; on a miss it is left holding that id, which the exception
        // at the end turns into a resource name.
        int id = SimilaritiesViewIds.listDivider;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView != null) {

            id = SimilaritiesViewIds.firstIcon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon != null) {

                id = SimilaritiesViewIds.secondIcon;
                ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
                if (secondIcon != null) {

                    id = SimilaritiesViewIds.firstContainer;
                    ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
                    if (firstContainer != null) {

                        id = SimilaritiesViewIds.firstText;
                        TextView firstText = ViewBindings.findChildViewById(rootView, id);
                        if (firstText != null) {
                            // The root is cast here, mid-chain, so a root that is not a
                            // ConstraintLayout throws ClassCastException once the first five views
                            // are found, before the recycler view is checked.
                            ConstraintLayout container = (ConstraintLayout) rootView;

                            id = SimilaritiesViewIds.recyclerView;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {

                                id = SimilaritiesViewIds.secondContainer;
                                ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
                                if (secondContainer != null) {

                                    id = SimilaritiesViewIds.secondText;
                                    TextView secondText = ViewBindings.findChildViewById(rootView, id);
                                    if (secondText != null) {

                                        // The Space is the last required child; a layout that
                                        // lacks it fails even when every other view is present.
                                        id = SimilaritiesViewIds.marginSpace;
                                        Space margin = ViewBindings.findChildViewById(rootView, id);
                                        if (margin != null) {
                                            return new SimilaritiesListBinding((ConstraintLayout) rootView, dividerView,
                                                    firstIcon, secondIcon, firstContainer, firstText, container,
                                                    recyclerView, secondContainer, secondText, margin);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached from any of the nine failed checks; getResourceName turns the last id tried into
        // a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static SimilaritiesListBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        int id = SimilaritiesLayoutIds.similaritiesListLayout;
        // With attachToRoot false, inflate returns the layout's own root rather than parent, while
        // still taking layout params from parent, so bind searches the new tree.
        View view = inflater.inflate(id, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
