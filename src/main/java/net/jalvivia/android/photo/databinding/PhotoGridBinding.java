/*
 * Binds the photo grid layout, a RelativeLayout holding a title, a progress bar and a
 * RecyclerView. inflate builds the tree and passes it to bind, which requires all three children
 * and throws naming the first missing one.
 */
package net.jalvivia.android.photo.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvivia.android.photo.PhotoIds;
import net.jalvivia.android.photo.PhotoLayouts;

public final class PhotoGridBinding implements androidx.viewbinding.ViewBinding {

    public final RelativeLayout root;
    public final TextView title;
    public final ProgressBar progress;
    public final RecyclerView list;

    public PhotoGridBinding(RelativeLayout root, TextView title, ProgressBar progress, RecyclerView list) {
        this.root = root;
        this.title = title;
        this.progress = progress;
        this.list = list;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToParent false, so parent only supplies layout params, then adds the
     * view by hand when asked. A null parent with attachToParent true throws NullPointerException
     * at addView.
     */
    public static PhotoGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        android.view.View view = inflater.inflate(PhotoLayouts.photoGrid, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups go title, progress, list. If the title and progress bar exist but the list does not,
     * i ends as photoGridList and the exception message carries that resource name.
     */
    public static PhotoGridBinding bind(android.view.View rootView) {
        int i = PhotoIds.photoGridTitle;
        TextView title_ = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (title_ != null) {
            i = PhotoIds.photoGridProgress;
            ProgressBar progress_ = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (progress_ != null) {
                i = PhotoIds.photoGridList;
                RecyclerView list_ = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (list_ != null) {
                    return new PhotoGridBinding((RelativeLayout) rootView, title_, progress_, list_);
                }
            }
        }
        String resName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
