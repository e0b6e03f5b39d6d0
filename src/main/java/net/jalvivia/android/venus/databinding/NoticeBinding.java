/*
 * Wraps the notice layout. bind expects a LinearLayoutCompat and looks up an icon child and a text
 * child by id, in that order, throwing a NullPointerException that names the first one missing.
 * MembersListBinding uses it for its nested notice view.
 */
package net.jalvivia.android.venus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.venus.VenusIds;

public final class NoticeBinding implements ViewBinding {

    // ----------------------------------------------------------------------------------------------
    // Déclaration des "variables globales"
    // ----------------------------------------------------------------------------------------------
    @NonNull
    public final LinearLayoutCompat root;

    /**
     * The text child found by bind; it is the only child view this binding exposes.
     */
    @NonNull
    public final TextView text;

    // ----------------------------------------------------------------------------------------------
    // Initialisation des "variables globales"
    // ----------------------------------------------------------------------------------------------
    public NoticeBinding(
        @NonNull final LinearLayoutCompat root,
        @NonNull final ImageView icon,
        @NonNull final TextView text
    ) {
        this.root = root;
        this.text = text;
    }

    // ----------------------------------------------------------------------------------------------
    // getRoot
    // ----------------------------------------------------------------------------------------------
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    // ----------------------------------------------------------------------------------------------
    // bind
    // ----------------------------------------------------------------------------------------------
    @NonNull
    public static NoticeBinding bind(@NonNull final View view) {
        // Holds the id of the current lookup, so the error message below names the missing child.
        int id;
        missingId: {
            id = VenusIds.icon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }
            id = VenusIds.text;
            TextView text = ViewBindings.findChildViewById(view, id);
            if (text == null) {
                break missingId;
            }
            // view must be a LinearLayoutCompat; otherwise this cast throws ClassCastException.
            return new NoticeBinding((LinearLayoutCompat) view, icon, text);
        }
        // Reached only through a break, that is, when the icon or the text was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
