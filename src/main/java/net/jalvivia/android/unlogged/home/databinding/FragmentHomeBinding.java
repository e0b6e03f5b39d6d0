/*
 * A view binding for the home fragment layout: inflate creates the root and bind looks up the
 * login, image, privacy and register child views by id. It keeps the root and the three buttons. A
 * missing child fails fast with an exception naming that view's resource id.
 */
package net.jalvivia.android.unlogged.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.unlogged.home.HomeLayout;
import net.jalvivia.android.unlogged.home.R;

public final class FragmentHomeBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final Button loginButton;

    public final Button privacyButton;

    public final Button registerButton;

    public FragmentHomeBinding(
            FrameLayout rootView,
            Button loginButton,
            ImageView imageView,
            Button privacyButton,
            Button registerButton) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.privacyButton = privacyButton;
        this.registerButton = registerButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches, so bind runs on the inflated root itself; when attachToParent
        // is true, the root is added afterwards and parent must be non-null.
        View root = inflater.inflate(HomeLayout.fragmentLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to FrameLayout, so a layout with any other root type throws
     * ClassCastException.
     */
    public static FragmentHomeBinding bind(View rootView) {
        int id;
        // id always holds the lookup in progress. If a lookup fails, control falls out of the
        // nested checks to the break, and id still names the failed view; for example, if the
        // login button is found and the image view is not, the error names the image view's id.
        missingId:
        {
            id = R.id.loginButton;
            Button loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton != null) {
                id = R.id.imageView;
                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.privacyButton;
                    Button privacyButton = ViewBindings.findChildViewById(rootView, id);
                    if (privacyButton != null) {
                        id = R.id.registerButton;
                        Button registerButton = ViewBindings.findChildViewById(rootView, id);
                        if (registerButton != null) {
                            return new FragmentHomeBinding(
                                    (FrameLayout) rootView,
                                    loginButton,
                                    imageView,
                                    privacyButton,
                                    registerButton
                            );
                        }
                    }
                }
            }
            break missingId;
        }
        // The resource name is taken from the root's resources, so the message shows the layout id
        // name rather than a raw integer.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
