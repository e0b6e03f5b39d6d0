/*
 * Binds the photo actions layout, a LinearLayout holding a title, a button, a subtitle and a
 * caption, to typed fields. inflate creates the layout and delegates to bind, which resolves the
 * four children in a fixed order and builds the binding only when every one is found.
 */
package net.jalvivia.android.photo.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jalvivia.android.photo.PhotoIds;
import net.jalvivia.android.photo.PhotoLayouts;

public final class PhotoActionsBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout root;
    public final TextView title;
    public final Button button;
    public final TextView subtitle;
    public final TextView caption;

    public PhotoActionsBinding(LinearLayout root, TextView title, Button button, TextView subtitle, TextView caption) {
        this.root = root;
        this.title = title;
        this.button = button;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching, so the parent only shapes layout params, then attaches with
     * addView when asked. A null parent with attachToParent true fails there with
     * NullPointerException.
     */
    public static PhotoActionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        android.view.View view = inflater.inflate(PhotoLayouts.photoActions, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * i always holds the id of the last lookup tried, so when a child is missing the exception
     * names that id. For example, if the title is found but the button is not, the message ends
     * with the resource name of photoActionsButton.
     */
    public static PhotoActionsBinding bind(android.view.View rootView) {
        int i = PhotoIds.photoActionsTitle;
        TextView title_ = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (title_ != null) {
            i = PhotoIds.photoActionsButton;
            Button button_ = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (button_ != null) {
                i = PhotoIds.photoActionsSubtitle;
                TextView subtitle_ = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (subtitle_ != null) {
                    i = PhotoIds.photoActionsCaption;
                    TextView caption_ = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (caption_ != null) {
                        return new PhotoActionsBinding((LinearLayout) rootView, title_, button_, subtitle_, caption_);
                    }
                }
            }
        }
        String resName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
