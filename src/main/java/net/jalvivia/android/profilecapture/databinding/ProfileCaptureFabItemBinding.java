/*
 * Binds a floating action button and its label, which are inflated directly into a parent supplied
 * by the caller. inflate here takes no attach flag. It always adds the layout's content to parent
 * and then binds against parent, so the binding's root is the caller's own view group.
 */
package net.jalvivia.android.profilecapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.jalvivia.android.profilecapture.ProfileCaptureIds;
import net.jalvivia.android.profilecapture.ProfileCaptureLayouts;

import java.util.Objects;

public final class ProfileCaptureFabItemBinding implements ViewBinding {
    /**
     * Holds whatever view bind received, without a cast, so a root of any View type is accepted.
     */
    public final View rootView;

    public final FloatingActionButton itemFab;

    public final TextView itemLabel;

    public ProfileCaptureFabItemBinding(View rootView, FloatingActionButton itemFab, TextView itemLabel) {
        this.rootView = rootView;
        this.itemFab = itemFab;
        this.itemLabel = itemLabel;
    }

    public static ProfileCaptureFabItemBinding bind(View view) {
        int i = ProfileCaptureIds.itemFab;
        FloatingActionButton itemFab = ViewBindings.findChildViewById(view, i);
        if (itemFab != null) {
            i = ProfileCaptureIds.itemLabel;
            TextView itemLabel = ViewBindings.findChildViewById(view, i);
            if (itemLabel != null)
                return new ProfileCaptureFabItemBinding(view, itemFab, itemLabel);
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The layout is merged into the parent, which then serves as the root.
    public static ProfileCaptureFabItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Fails fast with a NullPointerException whose message is "parent", since the content is
        // added to parent and parent is then the view searched.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(ProfileCaptureLayouts.fabItemLayout, parent);
        // Lookups walk parent's children in order and return the first match, so if parent already
        // holds views with these IDs, those are bound instead of the newly inflated ones.
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
