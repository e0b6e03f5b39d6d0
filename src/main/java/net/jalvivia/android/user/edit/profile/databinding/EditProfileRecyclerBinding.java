/*
 * Binds a layout merged into a parent. inflate adds the edit_profile_recycler views to parent and
 * binds parent, so rootView is the parent. bind requires a listSubtitle TextView and a
 * RecyclerView below that root.
 */
package net.jalvivia.android.user.edit.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import net.jalvivia.android.user.edit.profile.R;

public final class EditProfileRecyclerBinding implements ViewBinding {

    public final View rootView;

    public final RecyclerView recyclerView;

    public EditProfileRecyclerBinding(View rootView,
            TextView subtitle,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() { return rootView; }

    public static EditProfileRecyclerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.listSubtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            // A missing listSubtitle stops the search before the RecyclerView is checked, and the
            // exception then names listSubtitle.
            if (recyclerView != null) {
                return new EditProfileRecyclerBinding(rootView, subtitle, recyclerView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static EditProfileRecyclerBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // parent is checked first because the views are inflated straight into it and it becomes
        // the root passed to bind. A null parent fails with the message "parent".
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.edit_profile_recycler, parent);
        return bind(parent);
    }
}
