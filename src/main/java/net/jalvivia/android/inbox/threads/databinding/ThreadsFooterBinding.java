/*
 * Binds a footer layout rooted at a NestedScrollView after checking that its button, title, image
 * and text children all exist. Only the root and the button are kept as fields. The other three
 * views are looked up and passed to the constructor so that their absence still makes bind fail. A
 * failed lookup ends in a NullPointerException naming the id last tried.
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

public final class ThreadsFooterBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final Button button;
    
    /**
     * Only rootView and button are assigned; the remaining arguments exist so bind can require
     * those views.
     */
    public ThreadsFooterBinding(final NestedScrollView rootView, final Button button, final TextView textView, final ImageView imageView, final TextView textView2) {
        this.rootView = rootView;
        this.button = button;
    }
    
    public static ThreadsFooterBinding bind(final View view) {
        // Lookups run in the order button, title, image, text, and id is reassigned before each
        // one, so the exception reports the first absent child.
        int id = ThreadsViewIds.footerButton;
        final Button button = (Button)ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = ThreadsViewIds.footerTitle;
            final TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = ThreadsViewIds.footerImage;
                final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = ThreadsViewIds.footerText;
                    final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        // The cast assumes the view passed to bind is a NestedScrollView.
                        return new ThreadsFooterBinding((NestedScrollView)view, button, textView, imageView, textView2);
                    }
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
