/*
 * Binds the onboarding layout. inflate builds the view tree, always detached at first, and then
 * bind looks up the toolbar title, the title and the button by id and wraps them together with the
 * LinearLayout root.
 */
package net.jalvivia.android.contact.filter.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.contact.filter.onboarding.R;

public final class FragmentContactFilterOnboardingBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final Button button;

    private FragmentContactFilterOnboardingBinding(@NonNull LinearLayout rootView, @NonNull TextView toolbarTitle, @NonNull TextView title, @NonNull Button button) {
        this.rootView = rootView;
        this.toolbarTitle = toolbarTitle;
        this.title = title;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactFilterOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that bind receives the layout's own root; when
        // attaching is asked for, addView follows, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_contact_filter_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactFilterOnboardingBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a view is missing the exception names the
        // first id that was not found.
        int id = R.id.toolbarTitle;
        TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
        if (toolbarTitle != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.button;
                Button button = ViewBindings.findChildViewById(rootView, id);
                if (button != null) {
                    // The root is cast to LinearLayout, so a layout whose root is another view
                    // type fails here with ClassCastException.
                    return new FragmentContactFilterOnboardingBinding((LinearLayout) rootView, toolbarTitle, title, button);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
