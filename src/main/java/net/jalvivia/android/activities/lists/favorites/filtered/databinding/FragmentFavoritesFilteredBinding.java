/*
 * Binds the filtered favorites screen: a ConstraintLayout root with an image, a title, an
 * empty-state view, an error layout, a loader, a members list, a toolbar and a ViewFlipper.
 * inflate creates the tree from FilteredFavoritesLayoutId.layout and hands it to bind. bind
 * resolves the eight children in that order and wraps the empty-state view in a
 * FilteredFavoritesItemBinding. The first lookup that returns null ends binding with a
 * NullPointerException naming that view's resource.
 */
package net.jalvivia.android.activities.lists.favorites.filtered.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.lists.favorites.filtered.FilteredFavoritesViewIds;
import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.members.list.ui.ErrorListLayout;
import net.jalvivia.android.members.list.ui.LoaderLayout;
import net.jalvivia.android.members.list.ui.MembersListLayout;

public final class FragmentFavoritesFilteredBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Nested binding for the empty-state view, built by FilteredFavoritesItemBinding.bind inside
     * this class's bind.
     */
    @NonNull
    public final FilteredFavoritesItemBinding emptyBinding;

    @NonNull
    public final ErrorListLayout errorLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MembersListLayout membersLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CenteredToolbar toolbar;

    @NonNull
    public final ViewFlipper flipper;

    public FragmentFavoritesFilteredBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView imageView,
                                     @NonNull TextView titleText,
                                     @NonNull FilteredFavoritesItemBinding emptyBinding,
                                     @NonNull ErrorListLayout errorLayout,
                                     @NonNull ConstraintLayout rootContainer,
                                     @NonNull LoaderLayout loadingLayout,
                                     @NonNull MembersListLayout membersLayout,
                                     @NonNull CenteredToolbar toolbar,
                                     @NonNull ViewFlipper flipper) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.emptyBinding = emptyBinding;
        this.errorLayout = errorLayout;
        this.membersLayout = membersLayout;
        this.toolbar = toolbar;
        this.flipper = flipper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavoritesFilteredBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflates against parent without attaching, so the root gets layout params generated from
        // parent, then attaches manually only when asked. With attachToParent true, parent must
        // not be null, or addView throws NullPointerException.
        View root = inflater.inflate(net.jalvivia.android.activities.lists.favorites.filtered.FilteredFavoritesLayoutId.layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing child still throws even though the root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentFavoritesFilteredBinding bind(@NonNull View rootView) {
        int id;
        // Every failed check drops to the break with id still set to the missing view. For
        // example, if the toolbar lookup returns null, id equals toolbarId, and the message reads
        // Missing required view with ID: followed by that resource name.
        missingId:
        {
            id = FilteredFavoritesViewIds.imageViewId;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = FilteredFavoritesViewIds.titleTextId;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = FilteredFavoritesViewIds.emptyViewId;
                    // FilteredFavoritesItemBinding.bind looks up titleTextId again inside this
                    // view. So the empty-state subtree must contain a view with that id too, along
                    // with its action button and top image.
                    View emptyViewBinding = ViewBindings.findChildViewById(rootView, id);
                    if (emptyViewBinding != null) {
                        // If the empty-state view lacks one of its children, this nested bind
                        // throws and names that inner id, before errorLayout and the later views
                        // are checked.
                        FilteredFavoritesItemBinding emptyBinding = FilteredFavoritesItemBinding.bind(emptyViewBinding);
                        id = FilteredFavoritesViewIds.errorLayoutId;
                        ErrorListLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
                        if (errorLayout != null) {
                            // rootContainer is the root itself, passed to the constructor again
                            // under a second parameter.
                            ConstraintLayout rootContainer = (ConstraintLayout) rootView;
                            id = FilteredFavoritesViewIds.loaderLayoutId;
                            LoaderLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
                            if (loadingLayout != null) {
                                id = FilteredFavoritesViewIds.membersLayoutId;
                                MembersListLayout membersLayout = ViewBindings.findChildViewById(rootView, id);
                                if (membersLayout != null) {
                                    id = FilteredFavoritesViewIds.toolbarId;
                                    CenteredToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                        id = FilteredFavoritesViewIds.flipperId;
                                        ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
                                        if (flipper != null) {
                                            // The root must be a ConstraintLayout; otherwise this
                                            // cast throws ClassCastException even after all eight
                                            // children were found.
                                            return new FragmentFavoritesFilteredBinding((ConstraintLayout) rootView,
                                                    imageView,
                                                    titleText,
                                                    emptyBinding,
                                                    errorLayout,
                                                    rootContainer,
                                                    loadingLayout,
                                                    membersLayout,
                                                    toolbar,
                                                    flipper);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
