/*
 * Binds the header section of the care flow: a ConstraintLayout with an action button, a title, a
 * subtitle and an icon. FlowCareScreenBinding.bind calls bind first among its sections, on the
 * view found under headerBinding. bind requires all four children in that order and throws
 * NullPointerException naming the first missing id. The icon is checked but not stored.
 */
package net.jalvivia.android.flow.care.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.flow.care.R;

public final class FlowCareHeaderBinding implements ViewBinding {

    /**
     * The same view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The action button.
     */
    @NonNull
    public final Button actionButton;

    /**
     * The title text.
     */
    @NonNull
    public final TextView titleText;

    /**
     * The subtitle text.
     */
    @NonNull
    public final TextView subtitleText;


    /**
     * The icon argument is not kept; the other views go straight into the public fields.
     */
    public FlowCareHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView iconView) {
        this.root = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static FlowCareHeaderBinding bind(@NonNull View rootView) {
        // Find the action button
        int idactionButton = R.id.actionButton;
        // Order is action button, title, subtitle, icon. For example, if only the icon is missing,
        // the three earlier lookups succeed and the message names iconView.
        Button compactionButton = ViewBindings.findChildViewById(rootView, idactionButton);
        if (compactionButton != null) {
            // Find the title text
            int idtitleText = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, idtitleText);
            if (titleText != null) {
                // Find the subtitle text
                int idsubtitleText = R.id.subtitleText;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, idsubtitleText);
                if (subtitleText != null) {
                    // Find the image view
                    int idiconView = R.id.iconView;
                    ImageView iconView = ViewBindings.findChildViewById(rootView, idiconView);
                    if (iconView != null) {
                        // The cast is the final step, so a wrong root type surfaces only after
                        // every child check passes.
                        return new FlowCareHeaderBinding((ConstraintLayout) rootView, compactionButton, titleText, subtitleText, iconView);
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idiconView)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idsubtitleText)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idtitleText)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idactionButton)));
        }
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
