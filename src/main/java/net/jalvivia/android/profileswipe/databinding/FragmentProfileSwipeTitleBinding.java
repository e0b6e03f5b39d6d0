package net.jalvivia.android.profileswipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.profileswipe.R;

/**
 * Binding for the swipe title toolbar: the root is the toolbar, holding the title icon and text.
 */
public final class FragmentProfileSwipeTitleBinding implements ViewBinding {

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView titleIcon;

    @NonNull
    public final TextView titleText;

    private FragmentProfileSwipeTitleBinding(@NonNull Toolbar toolbar, @NonNull ImageView titleIcon, @NonNull TextView titleText) {
        this.toolbar = toolbar;
        this.titleIcon = titleIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return toolbar;
    }

    @NonNull
    public static FragmentProfileSwipeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_swipe_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileSwipeTitleBinding bind(@NonNull View view) {
        int id = R.id.profile_swipe_title_icon;
        ImageView titleIcon = ViewBindings.findChildViewById(view, id);
        if (titleIcon != null) {
            id = R.id.profile_swipe_title_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                return new FragmentProfileSwipeTitleBinding((Toolbar) view, titleIcon, titleText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
