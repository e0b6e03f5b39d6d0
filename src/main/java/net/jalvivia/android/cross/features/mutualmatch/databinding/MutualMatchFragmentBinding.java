/*
 * Binds the mutual-match fragment layout to typed fields. inflate builds the tree from
 * MutualMatchLayouts.fragment, attaches it to parent only on request, and hands the new root to
 * bind. bind looks up ten views in a fixed order under a FrameLayout root. It either returns one
 * binding holding all of them or throws a NullPointerException naming the first id it could not
 * find. The root itself doubles as contentContainer.
 */
package net.jalvivia.android.cross.features.mutualmatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.cross.features.mutualmatch.MutualMatchIds;
import net.jalvivia.android.cross.features.mutualmatch.MutualMatchLayouts;
import net.jalvivia.android.mutualmatch.view.message.MutualMatchMessageInputView;

public final class MutualMatchFragmentBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView title;
    public final ImageView avatar;
    public final FrameLayout avatarContainer;
    public final MutualMatchMessageInputView messageInput;
    public final ImageView closeIcon;
    /**
     * Not looked up by id: bind fills it with the root FrameLayout, so it is the same object as
     * root.
     */
    public final FrameLayout contentContainer;
    public final Button sendButton;
    public final FrameLayout buttonContainer;
    public final TextView subtitle;
    public final TextView footer;
    public final ViewFlipper flipper;

    /**
     * Parameters are positional and several share a type (FrameLayout, TextView, ImageView), so
     * swapping two of them still compiles; bind passes the root twice, as root and as rootView.
     */
    public MutualMatchFragmentBinding(FrameLayout root, TextView title, ImageView avatar, FrameLayout avatarContainer, MutualMatchMessageInputView messageInput, ImageView closeIcon, FrameLayout rootView, Button sendButton, FrameLayout buttonContainer, TextView subtitle, TextView footer, ViewFlipper flipper) {
        this.root = root;
        this.title = title;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.messageInput = messageInput;
        this.closeIcon = closeIcon;
        this.contentContainer = rootView;
        this.sendButton = sendButton;
        this.buttonContainer = buttonContainer;
        this.subtitle = subtitle;
        this.footer = footer;
        this.flipper = flipper;
    }

    public static MutualMatchFragmentBinding bind(View root) {
        // id is reassigned before each lookup so the final error reports the view that broke the
        // chain; e.g. title and avatar found but avatarContainer missing gives the avatarContainer
        // resource name.
        int id = MutualMatchIds.title;
        TextView title = (TextView) ViewBindings.findChildViewById(root, id);
        if (title != null) {
            id = MutualMatchIds.avatar;
            ImageView avatar = (ImageView) ViewBindings.findChildViewById(root, id);
            if (avatar != null) {
                id = MutualMatchIds.avatarContainer;
                FrameLayout avatarContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
                if (avatarContainer != null) {
                    id = MutualMatchIds.messageInput;
                    MutualMatchMessageInputView messageInput = (MutualMatchMessageInputView) ViewBindings.findChildViewById(root, id);
                    if (messageInput != null) {
                        id = MutualMatchIds.closeIcon;
                        ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                        if (closeIcon != null) {
                            // The cast sits after the first five lookups, so a non-FrameLayout
                            // root fails with ClassCastException only once those views exist;
                            // earlier misses still report NullPointerException.
                            FrameLayout rootView = (FrameLayout) root;
                            id = MutualMatchIds.sendButton;
                            Button sendButton = (Button) ViewBindings.findChildViewById(root, id);
                            if (sendButton != null) {
                                // buttonContainer is a separate FrameLayout child found by its own
                                // id, unlike contentContainer, which is the root.
                                id = MutualMatchIds.buttonContainer;
                                FrameLayout buttonContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
                                if (buttonContainer != null) {
                                    id = MutualMatchIds.subtitle;
                                    TextView subtitle = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (subtitle != null) {
                                        id = MutualMatchIds.footer;
                                        TextView footer = (TextView) ViewBindings.findChildViewById(root, id);
                                        if (footer != null) {
                                            id = MutualMatchIds.flipper;
                                            // Last of ten checks; only when it succeeds is a
                                            // binding built.
                                            ViewFlipper flipper = (ViewFlipper) ViewBindings.findChildViewById(root, id);
                                            if (flipper != null) {
                                                return new MutualMatchFragmentBinding(rootView, title, avatar, avatarContainer, messageInput, closeIcon, rootView, sendButton, buttonContainer, subtitle, footer, flipper);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName resolves the last id tried into a
        // readable name for the message.
        String resName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public static MutualMatchFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only. The child joins parent only when attachToParent is
        // true, and a null parent then throws.
        View child = inflater.inflate(MutualMatchLayouts.fragment, parent, false);
        if (attachToParent) {
            parent.addView(child);
        }
        // The binding always wraps child, never parent, whatever attachToParent says.
        return bind(child);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
