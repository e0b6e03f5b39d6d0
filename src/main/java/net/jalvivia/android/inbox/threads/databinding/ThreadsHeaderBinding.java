/*
 * Binds a header layout rooted at a NestedScrollView, requiring a button, an image and a text
 * child before building the binding. The root and button are the only fields kept. A missing child
 * makes bind throw a NullPointerException that names the id of that child.
 */
package net.jalvivia.android.inbox.threads.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.threads.ThreadsViewIds;

public final class ThreadsHeaderBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final Button button;
    
    /**
     * The image and text views are accepted but not stored; bind uses them only to confirm they
     * exist.
     */
    public ThreadsHeaderBinding(final NestedScrollView rootView, final Button button, final ImageView imageView, final TextView textView) {
        this.rootView = rootView;
        this.button = button;
    }
    
    public static ThreadsHeaderBinding bind(final View view) {
        // Order is button, image, text; id tracks the current lookup so the error names the first
        // view not found.
        int id = ThreadsViewIds.headerButton;
        final Button button = (Button)ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = ThreadsViewIds.headerImage;
            final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = ThreadsViewIds.headerText;
                final TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // The cast assumes the root is a NestedScrollView.
                    return new ThreadsHeaderBinding((NestedScrollView)view, button, imageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
