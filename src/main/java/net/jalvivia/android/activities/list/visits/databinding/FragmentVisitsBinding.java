/*
 * Binds a view tree inflated from VisitsLayoutIds.visitsListLayout to typed fields. inflate
 * creates the view and hands it to bind. bind finds each required child by ID, wraps the counter
 * view in a CounterCardBinding, and throws with the missing view's resource name if any lookup
 * comes back null. The resulting object keeps the root, image, counter card and toolbar for
 * callers to read, and getRoot returns the same root that was bound.
 */
package net.jalvivia.android.activities.list.visits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.list.visits.VisitsLayoutIds;
import net.jalvivia.android.activities.list.visits.VisitsViewIds;
import net.jalvivia.android.activities.lists.counter.databinding.CounterCardBinding;
import net.jalvivia.android.design.CenteredToolbar;

public final class FragmentVisitsBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView imageView;
    public final CounterCardBinding counter;
    public final CenteredToolbar toolbar;

    /**
     * rootView becomes the root field; bind passes the same ConstraintLayout as both rootView and
     * root.
     */
    public FragmentVisitsBinding(ConstraintLayout rootView, ImageView imageView, CounterCardBinding counterId,
            FragmentContainerView fragmentContainer, CenteredToolbar toolbar,
            ConstraintLayout root, FragmentContainerView secondFragmentContainer) {
        this.root = rootView;
        this.imageView = imageView;
        this.counter = counterId;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentVisitsBinding bind(@NonNull View rootView) {
        // id always holds the ID of the view about to be looked up, so the message built after the
        // nested checks names the view that failed. For example, if the image view is found but
        // the counter is not, id is VisitsViewIds.counter when the exception is built.
        int id = VisitsViewIds.imageView;
        // ViewBindings.findChildViewById searches the descendants of rootView and returns null
        // when no view has the ID, which sends control to the exception below.
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = VisitsViewIds.counter;
            View counterId = ViewBindings.findChildViewById(rootView, id);
            if (counterId != null) {
                // The counter view is wrapped in its own CounterCardBinding rather than stored as
                // a plain View.
                CounterCardBinding counter = CounterCardBinding.bind(counterId);
                id = VisitsViewIds.fragmentContainer;
                FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
                if (fragmentContainer != null) {
                    id = VisitsViewIds.toolbar;
                    CenteredToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // The cast requires the layout's root to be a ConstraintLayout; any other
                        // type fails here with ClassCastException.
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        id = VisitsViewIds.secondFragmentContainer;
                        FragmentContainerView secondFragmentContainer = ViewBindings.findChildViewById(rootView, id);
                        if (secondFragmentContainer != null) {
                            return new FragmentVisitsBinding(root, imageView, counter, fragmentContainer, toolbar, root, secondFragmentContainer);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the failing ID into a
        // name for the message, and itself throws Resources.NotFoundException if the ID is not a
        // known resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentVisitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        int layoutId = VisitsLayoutIds.visitsListLayout;
        // Inflating with a non-null parent but without attaching lets the parent supply layout
        // params without adding the view yet.
        View root = inflater.inflate(layoutId, parent, false);
        // Passing true with a null parent throws NullPointerException at addView. The view is
        // attached before bind checks it, so a bind failure leaves it in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
