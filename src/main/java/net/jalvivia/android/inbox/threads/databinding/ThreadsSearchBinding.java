/*
 * Binds a search layout rooted at a NestedScrollView, requiring a button, an image, a title and a
 * text child. Only the root and the button are stored. All four lookups must succeed, or bind
 * throws a NullPointerException naming the first missing id.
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

public final class ThreadsSearchBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final Button button;
    
    /**
     * The image and both text views are accepted only so bind can check that they are present.
     */
    public ThreadsSearchBinding(final NestedScrollView rootView, final Button button, final ImageView imageView, final TextView textView, final TextView textView2) {
        this.rootView = rootView;
        this.button = button;
    }
    
    public static ThreadsSearchBinding bind(final View view) {
        // Order is button, image, title, text; id is updated before each lookup so a failure
        // reports that view's resource name.
        int id = ThreadsViewIds.searchButton;
        final Button button = (Button)ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = ThreadsViewIds.searchImage;
            final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = ThreadsViewIds.searchTitle;
                final TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = ThreadsViewIds.searchText;
                    final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        // The cast assumes the root passed to bind is a NestedScrollView.
                        return new ThreadsSearchBinding((NestedScrollView)view, button, imageView, textView, textView2);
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
