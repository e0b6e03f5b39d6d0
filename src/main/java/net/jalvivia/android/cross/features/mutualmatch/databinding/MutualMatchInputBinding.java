/*
 * Binds the message-input layout: inflate builds it from MutualMatchLayouts.input and passes the
 * detached or attached root to bind. bind finds two guidelines, the back icon, a container, the
 * text field and a send button under a ConstraintLayout root. All six must exist, or bind throws a
 * NullPointerException naming the first missing id. The binding exposes the root, also as
 * inputLayout, plus the icon, container, field and button.
 */
package net.jalvivia.android.cross.features.mutualmatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.cross.features.mutualmatch.MutualMatchIds;
import net.jalvivia.android.cross.features.mutualmatch.MutualMatchLayouts;

public final class MutualMatchInputBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView backIcon;
    public final FrameLayout container;
    public final EditText input;
    /**
     * Set to the root ConstraintLayout itself, not to a separately looked-up view.
     */
    public final ConstraintLayout inputLayout;
    public final AppCompatImageButton sendButton;

    public MutualMatchInputBinding(ConstraintLayout root, Guideline startGuideline, ImageView backIcon, FrameLayout container, EditText input, ConstraintLayout rootView, AppCompatImageButton sendButton, Guideline endGuideline) {
        this.root = root;
        this.backIcon = backIcon;
        this.container = container;
        this.input = input;
        this.inputLayout = rootView;
        this.sendButton = sendButton;
    }

    public static MutualMatchInputBinding bind(View root) {
        // The guidelines are required even though the binding exposes no guideline field; a layout
        // missing one fails here with its id in the message.
        int id = MutualMatchIds.startGuideline;
        Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(root, id);
        if (startGuideline != null) {
            id = MutualMatchIds.backIcon;
            ImageView backIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (backIcon != null) {
                id = MutualMatchIds.container;
                FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(root, id);
                if (container != null) {
                    id = MutualMatchIds.input;
                    EditText input = (EditText) ViewBindings.findChildViewById(root, id);
                    if (input != null) {
                        // Cast only after the first four lookups succeed, so a root of another
                        // type throws ClassCastException only at this point.
                        ConstraintLayout rootView = (ConstraintLayout) root;
                        // Uses inputSendButton, a different id constant from the fragment
                        // binding's sendButton, and the view must be an AppCompatImageButton.
                        id = MutualMatchIds.inputSendButton;
                        AppCompatImageButton sendButton = (AppCompatImageButton) ViewBindings.findChildViewById(root, id);
                        if (sendButton != null) {
                            id = MutualMatchIds.endGuideline;
                            Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(root, id);
                            if (endGuideline != null) {
                                return new MutualMatchInputBinding(rootView, startGuideline, backIcon, container, input, rootView, sendButton, endGuideline);
                            }
                        }
                    }
                }
            }
        }
        // id holds the failing lookup; e.g. a missing endGuideline, the last check, puts that id's
        // name in the message.
        String resName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public static MutualMatchInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so parent only provides layout params. The child is added to parent
        // only when attachToParent is true.
        View child = inflater.inflate(MutualMatchLayouts.input, parent, false);
        if (attachToParent) {
            parent.addView(child);
        }
        return bind(child);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
