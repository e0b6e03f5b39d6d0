/*
 * View binding for a card-based inbox item. inflate creates the layout and delegates to bind,
 * which requires a label, an icon and a detail view under the root and exposes them together with
 * the root card. The first missing child stops the lookups and raises NullPointerException naming
 * its resource.
 */
package net.jalvivia.android.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.InboxIds;
import net.jalvivia.android.inbox.InboxLayoutIds;

public final class InboxItemBinding implements ViewBinding {
    public final CardView rootView;

    public final TextView label;

    public final ImageView icon;

    public final TextView detail;

    public InboxItemBinding(CardView rootView, TextView label,
            ImageView icon, TextView detail, CardView inboxItem) {
        this.rootView = rootView;
        this.label = label;
        this.icon = icon;
        this.detail = detail;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static InboxItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(InboxLayoutIds.firstId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InboxItemBinding bind(View rootView) {
        // A missing child view breaks out to report its resource name.
        int id;
        // id is reassigned before each lookup, so after a break it names the child that was not
        // found; the label is checked first, then the icon, then the detail.
        missingId: {
            id = InboxIds.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = InboxIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = InboxIds.detail;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }
            // The cast runs only after all children are found, so a root that is not a CardView
            // reports a missing child if one is absent, and ClassCastException otherwise.
            CardView inboxItem = (CardView) rootView;
            return new InboxItemBinding((CardView) rootView, label, icon, detail, inboxItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
