/*
 * Binds a layout that combines a recycler view, a linear container and two included sub-layouts,
 * each wrapped in its own ProfileRefListEmptyBinding. inflate inflates the layout from
 * RefListLayoutIds and passes it to bind. bind walks five child ids in a fixed order and stops at
 * the first absent one. Binding of the includes is delegated, so a view missing inside an include
 * surfaces as that nested bind's exception and names the inner id.
 */
package net.jalvivia.android.common.profile.ref.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.common.profile.ref.list.RefListLayoutIds;
import net.jalvivia.android.common.profile.ref.list.RefListViewIds;

public final class ProfileRefListFullBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final ProfileRefListEmptyBinding headerInclude;

    @NonNull
    public final ProfileRefListEmptyBinding footerInclude;

    public ProfileRefListFullBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout emptyContainer,
            @NonNull ProfileRefListEmptyBinding headerInclude,
            @NonNull ProfileRefListEmptyBinding footerInclude
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyContainer = emptyContainer;
        this.headerInclude = headerInclude;
        this.footerInclude = footerInclude;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileRefListFullBinding bind(@NonNull View rootView) {
        // The barrier must be present for bind to succeed; it is looked up first, so its absence
        // is reported before any other.
        int id = RefListViewIds.barrier;
        Barrier barrier = ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {

            id = RefListViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {

                id = RefListViewIds.emptyContainer;
                LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
                if (emptyContainer != null) {

                    id = RefListViewIds.headerInclude;
                    View headerInclude = ViewBindings.findChildViewById(rootView, id);
                    if (headerInclude != null) {
                        // The nested bind runs as soon as the header include is found, so an
                        // incomplete header throws from here before the footer is even looked up.
                        ProfileRefListEmptyBinding binding = ProfileRefListEmptyBinding.bind(headerInclude);

                        id = RefListViewIds.footerInclude;
                        View footerInclude = ViewBindings.findChildViewById(rootView, id);
                        if (footerInclude != null) {
                            ProfileRefListEmptyBinding binding1 = ProfileRefListEmptyBinding.bind(footerInclude);

                            // rootView must be a ConstraintLayout, and so must both include views,
                            // since their own bind casts them.
                            return new ProfileRefListFullBinding((ConstraintLayout) rootView,
                                    barrier, recyclerView, emptyContainer, binding, binding1);
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ProfileRefListFullBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        int id = RefListLayoutIds.refListEmptyLayout;
        // attachToRoot is false so that the inflated root comes back instead of parent; it is then
        // added by hand when requested, which needs a non-null parent.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
