/*
 * View binding for the safety tips layout. inflate builds the view tree, and bind looks up four
 * required children by id and wraps them with the root in one immutable holder. Lookups stop at
 * the first missing child and throw, so a returned binding never holds a null view.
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

import net.jalvivia.android.profilecapture.R;

public final class FragmentSafetyTipsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView safetyTipsItemText3;
    public final Button primaryButton;

    private FragmentSafetyTipsBinding(LinearLayout rootView, TextView secondLabel, TextView thirdLabel, TextView safetyTipsItemText3, Button primaryButton) {
        this.rootView = rootView;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.safetyTipsItemText3 = safetyTipsItemText3;
        this.primaryButton = primaryButton;
    }

    public static FragmentSafetyTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so the parent only supplies layout parameters and
        // attaching is done by hand afterwards. A null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.fragment_safety_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSafetyTipsBinding bind(View rootView) {
        // id always holds the id being looked up, so a failed check names that child. For example,
        // a layout without thirdLabel reports thirdLabel even though secondLabel was found.
        int id = R.id.secondLabel;
        TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
        if (secondLabel != null) {
            id = R.id.thirdLabel;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel != null) {
                id = R.id.safetyTipsItemText3;
                TextView safetyTipsItemText3 = ViewBindings.findChildViewById(rootView, id);
                if (safetyTipsItemText3 != null) {
                    id = R.id.primaryButton;
                    Button primaryButton = ViewBindings.findChildViewById(rootView, id);
                    if (primaryButton != null) {
                        // The cast throws ClassCastException if the root passed in is not a
                        // LinearLayout.
                        return new FragmentSafetyTipsBinding((LinearLayout) rootView, secondLabel, thirdLabel, safetyTipsItemText3, primaryButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
