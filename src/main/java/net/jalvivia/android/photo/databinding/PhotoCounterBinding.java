/*
 * Binds the counter layout, a LinearLayout with a title and a subtitle TextView. inflate builds
 * the tree and passes it to bind, which needs both children or throws.
 */
package net.jalvivia.android.photo.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jalvivia.android.photo.PhotoIds;
import net.jalvivia.android.photo.PhotoLayouts;

public final class PhotoCounterBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout root;
    public final TextView title;
    public final TextView subtitle;

    public PhotoCounterBinding(LinearLayout root, TextView title, TextView subtitle) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflation never attaches directly; the parent only provides layout params. addView attaches
     * the view when attachToParent is true and throws NullPointerException if parent is then null.
     */
    public static PhotoCounterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        android.view.View view = inflater.inflate(PhotoLayouts.photoCounter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * If the title is missing, i still holds photoCounterTitle and the message names it. If only
     * the subtitle is missing, i has moved on to photoCounterSubtitle.
     */
    public static PhotoCounterBinding bind(android.view.View rootView) {
        int i = PhotoIds.photoCounterTitle;
        TextView title_ = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (title_ != null) {
            i = PhotoIds.photoCounterSubtitle;
            TextView subtitle_ = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (subtitle_ != null) {
                return new PhotoCounterBinding((LinearLayout) rootView, title_, subtitle_);
            }
        }
        String resName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
