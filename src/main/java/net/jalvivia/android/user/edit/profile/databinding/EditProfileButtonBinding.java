/*
 * Binds the views of the edit_profile_button layout to typed fields. bind looks up four required
 * children under a FrameLayout root and returns the binding only when all are found; otherwise it
 * throws a NullPointerException naming the first missing id. inflate creates the layout and hands
 * its root to bind. bind passes the root FrameLayout as both rootView and overlay.
 */
package net.jalvivia.android.user.edit.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.user.edit.profile.R;
import net.jalvivia.android.utils.ui.views.roboto.RobotoTextView;

public final class EditProfileButtonBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final ImageButton closeButton;

    public final FrameLayout contentLayout;

    public final RobotoTextView nameText;

    public final FrameLayout overlay;

    public EditProfileButtonBinding(FrameLayout rootView,
            ImageButton closeButton,
            FrameLayout content,
            RobotoTextView loaderContent,
            ProgressBar progress,
            FrameLayout overlay) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.contentLayout = content;
        // nameText receives the RobotoTextView that bind finds under R.id.name and passes in as
        // loaderContent.
        this.nameText = loaderContent;
        this.overlay = overlay;
    }

    @Override
    public FrameLayout getRoot() { return rootView; }

    public static EditProfileButtonBinding bind(View rootView) {
        // id is set before each lookup, so after a break it still holds the id that failed. For
        // example, if no child has R.id.hello, the exception message carries that resource name
        // and the later ids are never searched.
        int id;
        missingId: {
            id = R.id.contentNotFountLayout;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.hello;
            FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.name;
            RobotoTextView loaderContent = (RobotoTextView) ViewBindings.findChildViewById(rootView,
                id);
            if (loaderContent == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress != null) {
                // The cast requires the root to be a FrameLayout; any other type throws
                // ClassCastException instead of building the binding.
                FrameLayout rootView1 = (FrameLayout) rootView;
                return new EditProfileButtonBinding(rootView1, closeButton,
                        content, loaderContent, progress, rootView1);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static EditProfileButtonBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets a non-null parent supply layout params while
        // returning the layout's own root, which bind needs; with true, inflate would return the
        // parent. attachToParent true also requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.edit_profile_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
