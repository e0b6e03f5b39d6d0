/*
 * Binds the photo manager screen, a ConstraintLayout holding a title, a ButtonLoadingLayout, a
 * RecyclerView, a subtitle, a CenteredToolbar, a button and a ViewFlipper. inflate builds the tree
 * and delegates to bind, which walks seven child lookups in a fixed order and returns a binding
 * only after every one succeeds. The root view is exposed twice, as root and as content.
 */
package net.jalvivia.android.photo.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.loading.layout.ButtonLoadingLayout;
import net.jalvivia.android.photo.PhotoIds;
import net.jalvivia.android.photo.PhotoLayouts;

public final class PhotoManagerBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;
    public final TextView title;
    public final ButtonLoadingLayout loading;
    public final ConstraintLayout content;
    public final RecyclerView list;
    public final TextView subtitle;
    public final CenteredToolbar toolbar;
    public final Button button;
    public final ViewFlipper flipper;

    public PhotoManagerBinding(ConstraintLayout root, TextView title, ButtonLoadingLayout loading, ConstraintLayout content, RecyclerView list, TextView subtitle, CenteredToolbar toolbar, Button button, ViewFlipper flipper) {
        this.root = root;
        this.title = title;
        this.loading = loading;
        this.content = content;
        this.list = list;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
        this.button = button;
        this.flipper = flipper;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The inflater gets parent only to derive layout params and never attaches. addView attaches
     * afterwards when attachToParent is true, and throws NullPointerException if parent is null in
     * that case.
     */
    public static PhotoManagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        android.view.View view = inflater.inflate(PhotoLayouts.photoManager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * i is reassigned before each lookup, so a missing child leaves its own id in i and the
     * exception reports it. For example, with the title, loading layout and list present but no
     * subtitle, the message ends with the resource name of photoManagerSubtitle.
     */
    public static PhotoManagerBinding bind(android.view.View rootView) {
        int i = PhotoIds.photoManagerTitle;
        TextView title_ = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (title_ != null) {
            i = PhotoIds.photoManagerLoading;
            ButtonLoadingLayout loading_ = (ButtonLoadingLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (loading_ != null) {
                // content is the root cast to ConstraintLayout rather than a child lookup, so it
                // has no id check. A root of another type throws ClassCastException here, once the
                // title and the loading layout have been found.
                ConstraintLayout content_ = (ConstraintLayout) rootView;
                i = PhotoIds.photoManagerList;
                RecyclerView list_ = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (list_ != null) {
                    i = PhotoIds.photoManagerSubtitle;
                    TextView subtitle_ = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (subtitle_ != null) {
                        i = PhotoIds.photoManagerToolbar;
                        CenteredToolbar toolbar_ = (CenteredToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                        if (toolbar_ != null) {
                            i = PhotoIds.photoManagerButton;
                            Button button_ = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                            if (button_ != null) {
                                i = PhotoIds.photoManagerFlipper;
                                ViewFlipper flipper_ = (ViewFlipper) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                if (flipper_ != null) {
                                    // Constructor arguments follow the field order, with content_
                                    // passed in both the first and fourth positions.
                                    return new PhotoManagerBinding(content_, title_, loading_, content_, list_, subtitle_, toolbar_, button_, flipper_);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
