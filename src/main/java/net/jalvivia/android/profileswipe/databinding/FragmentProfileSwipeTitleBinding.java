/*
 * Inflates the swipe title layout, whose root must be a Toolbar, and finds its title text and icon
 * inside that toolbar.
 */
package net.jalvivia.android.profileswipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import net.jalvivia.android.profileswipe.R;

/** View binding of fragment_profile_swipe_title (the swipe screen's title bar). */
public final class FragmentProfileSwipeTitleBinding implements ViewBinding {
    public final Toolbar toolbar;
    public final TextView titleText;
    public final ImageView titleIcon;

    private FragmentProfileSwipeTitleBinding(Toolbar toolbar) {
        this.toolbar = toolbar;
        // findViewById returns null for a missing id, so titleText or titleIcon can end up null
        // instead of throwing.
        this.titleText = toolbar.findViewById(R.id.profile_swipe_title_text);
        this.titleIcon = toolbar.findViewById(R.id.profile_swipe_title_icon);
    }

    @Override
    public Toolbar getRoot() {
        return toolbar;
    }

    public static FragmentProfileSwipeTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_swipe_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast throws ClassCastException if the layout root is not a Toolbar, and a null
        // parent with attachToParent true fails earlier at addView.
        return new FragmentProfileSwipeTitleBinding((Toolbar) root);
    }
}
