/*
 * Wraps a profile screen whose root is an AppBarLayout and holds typed references to five of its
 * child views. bind casts the root, then looks up each child by its ProfileViewIds constant in a
 * fixed order. It either returns a filled binding or throws, naming the first id it could not
 * find. The constructor only stores what it is given and checks nothing, so a binding built
 * directly can hold null fields.
 */
package net.jalvivia.android.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import net.jalvivia.android.common.profile.full.header.ProfileHeaderView;
import net.jalvivia.android.profile.ProfileViewIds;

public final class ProfileActivityBinding implements ViewBinding {
    public final AppBarLayout root;

    /**
     * When built by bind, this is the same object as root, because bind passes the cast rootView
     * for both arguments.
     */
    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final ImageView image;

    public final TextView title;

    public final MaterialToolbar toolbar;

    public final ProfileHeaderView header;

    public ProfileActivityBinding(AppBarLayout root, AppBarLayout appBar,
        CollapsingToolbarLayout collapsingToolbar, ImageView image, TextView title,
        MaterialToolbar toolbar, ProfileHeaderView header) {
        this.root = root;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.image = image;
        this.title = title;
        this.toolbar = toolbar;
        this.header = header;
    }

    @Override
    public AppBarLayout getRoot() {
        return root;
    }

    /**
     * Fails fast on the first absent child, so later ids are never checked and the error names
     * only one of them.
     */
    public static ProfileActivityBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not an AppBarLayout fails with
            // ClassCastException rather than with the missing-view error.
            final AppBarLayout appBar = (AppBarLayout) rootView;
            id = ProfileViewIds.collapsingToolbarId;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = ProfileViewIds.imageId;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = ProfileViewIds.titleId;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = ProfileViewIds.toolbarId;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = ProfileViewIds.headerId;
            ProfileHeaderView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Reached only when all five lookups returned non-null views.
            return new ProfileActivityBinding((AppBarLayout) rootView, appBar, collapsingToolbar, image, title, toolbar, header);
        }
        // id still holds the value assigned just before the failed lookup. For example, if the
        // collapsing toolbar is present but the image is absent, id is ProfileViewIds.imageId and
        // the message names that resource. getResourceName throws Resources.NotFoundException for
        // an id unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
