/*
 * Binds a ViewFlipper inflated from BlockedProfilesLayoutIds.flipperLayout to its header, error
 * list, loader and members list children. inflate creates the view and passes it to bind, which
 * checks each child in order. bind wraps the header in BlockedProfilesItemBinding, so the header's
 * button, title, image and empty-list text are checked too. The flipper field and root are the
 * same ViewFlipper, because the root view itself plays the flipper's role.
 */
package net.jalvivia.android.activities.lists.blocked.profiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.lists.blocked.profiles.BlockedProfilesLayoutIds;
import net.jalvivia.android.activities.lists.blocked.profiles.BlockedProfilesViewIds;
import net.jalvivia.android.members.list.ui.ErrorListLayout;
import net.jalvivia.android.members.list.ui.LoaderLayout;
import net.jalvivia.android.members.list.ui.MembersListLayout;

public final class BlockedProfilesFlipperBinding implements ViewBinding {
    public final ViewFlipper root;

    public final BlockedProfilesItemBinding header;
    public final ErrorListLayout errorList;
    public final MembersListLayout membersList;
    public final ViewFlipper flipper;

    public BlockedProfilesFlipperBinding(ViewFlipper rootId, BlockedProfilesItemBinding header,
            ErrorListLayout errorList, LoaderLayout loaderList, MembersListLayout membersList,
            ViewFlipper flipper) {
        this.root = rootId;
        this.header = header;
        this.errorList = errorList;
        this.membersList = membersList;
        this.flipper = flipper;
    }

    @NonNull
    public static BlockedProfilesFlipperBinding bind(@NonNull View rootView) {
        // id follows the lookup order header, errorList, loaderList, membersList. For example, a
        // missing loader leaves id at BlockedProfilesViewIds.loaderList for the exception message.
        int id = BlockedProfilesViewIds.header;
        View headerId = ViewBindings.findChildViewById(rootView, id);
        if (headerId != null) {
            // A header missing any of its own children throws from BlockedProfilesItemBinding.bind
            // before the error list is searched.
            BlockedProfilesItemBinding header = BlockedProfilesItemBinding.bind(headerId);
            id = BlockedProfilesViewIds.errorList;
            ErrorListLayout errorList = ViewBindings.findChildViewById(rootView, id);
            if (errorList != null) {
                id = BlockedProfilesViewIds.loaderList;
                LoaderLayout loaderList = ViewBindings.findChildViewById(rootView, id);
                if (loaderList != null) {
                    id = BlockedProfilesViewIds.membersList;
                    MembersListLayout membersList = ViewBindings.findChildViewById(rootView, id);
                    if (membersList != null) {
                        // rootView is cast to ViewFlipper once for root and once for flipper, so
                        // both fields point at one object. A root of any other type throws
                        // ClassCastException.
                        return new BlockedProfilesFlipperBinding((ViewFlipper) rootView, header, errorList, loaderList, membersList, (ViewFlipper) rootView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; an ID unknown to the resources makes
        // getResourceName throw Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static BlockedProfilesFlipperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        int layoutId = BlockedProfilesLayoutIds.flipperLayout;
        // The parent only supplies layout params during inflation, and the view is added by hand
        // when requested. A null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ViewFlipper getRoot() {
        return root;
    }
}
