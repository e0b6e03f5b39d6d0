/*
 * Binds the sharing liquidity layout, resolving its layout and ids through the app-wide R class
 * rather than this module's. bind looks up one text view and two buttons in turn and throws on the
 * first one that is missing.
 */
package net.jalvivia.android.profilecapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.R;

public final class FragmentSharingLiquidityBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final Button primaryButton;
    public final Button secondaryButton;

    private FragmentSharingLiquidityBinding(LinearLayout rootView, TextView title, Button primaryButton, Button secondaryButton) {
        this.rootView = rootView;
        this.title = title;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public static FragmentSharingLiquidityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters, and addView attaches the root when asked, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sharing_liquidity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSharingLiquidityBinding bind(View rootView) {
        int id = R.id.sharing_liquidity_text;
        // Field names differ from ids: title is sharing_liquidity_text, primaryButton is
        // sharing_liquidity_refuse and secondaryButton is sharing_liquidity_accept. A click wired
        // to primaryButton therefore acts on the refuse button.
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.sharing_liquidity_refuse;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton != null) {
                id = R.id.sharing_liquidity_accept;
                Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
                if (secondaryButton != null) {
                    return new FragmentSharingLiquidityBinding((LinearLayout) rootView, title, primaryButton, secondaryButton);
                }
            }
        }
        // Reached only when a lookup returned null, and getResourceName turns the last id tried
        // into its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
