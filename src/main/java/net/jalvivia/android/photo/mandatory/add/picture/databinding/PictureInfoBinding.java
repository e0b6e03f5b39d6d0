/*
 * Maps the info layout to its views. inflate creates the tree from
 * PictureLayouts.pictureInfoLayout. bind then resolves the caption, action button, subtitle and
 * title by their PictureIds constants and returns a binding only when all four exist. The root
 * must be a LinearLayout, since bind casts it. This class has only the three-argument inflate.
 */
package net.jalvivia.android.photo.mandatory.add.picture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.photo.mandatory.add.picture.PictureIds;
import net.jalvivia.android.photo.mandatory.add.picture.PictureLayouts;

public final class PictureInfoBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button action;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView caption;

    /**
     * The parameter order (caption, action, subtitle, title) differs from the field order. bind
     * passes its arguments in this parameter order.
     */
    public PictureInfoBinding(@NonNull LinearLayout rootView,
                               @NonNull TextView caption, @NonNull Button action,
                               @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.action = action;
        this.subtitle = subtitle;
        this.title = title;
        this.caption = caption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PictureInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. A true attachToParent needs a non-null
        // parent, or addView throws a NullPointerException.
        View root = inflater.inflate(PictureLayouts.pictureInfoLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PictureInfoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order: caption, action, subtitle, title. If both subtitle and
        // title are missing, only subtitle's ID is reported, because the first failure breaks out.
        missingId: {
            id = PictureIds.infoCaption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = PictureIds.actionButton;
            Button action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = PictureIds.infoSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = PictureIds.infoTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // A root of any other type than LinearLayout fails here with a ClassCastException.
            return new PictureInfoBinding((LinearLayout) rootView, caption, action, subtitle,
                    title);
        }
        // The resource name of the failed ID becomes the exception message, so the missing view
        // can be found in the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
