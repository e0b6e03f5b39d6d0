/*
 * Binds the top-level care flow screen: a LinearLayout with a back button, a ViewFlipper and five
 * nested sections, each turned into its own binding object within one bind call. bind walks the
 * ids in a fixed order (header, status, message, back button, form, flipper, input) and binds each
 * section fully before moving on. A missing view anywhere in the tree therefore throws
 * NullPointerException from the first place it is detected. inflate creates the view from
 * FlowCareLayouts.layout, optionally attaches it, and binds it.
 */
package net.jalvivia.android.flow.care.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.flow.care.FlowCareLayouts;
import net.jalvivia.android.flow.care.R;

public final class FlowCareScreenBinding implements ViewBinding {

    /**
     * The form binding.
     */
    @NonNull
    public final FlowCareInputBinding formBinding;

    /**
     * The input binding.
     */
    @NonNull
    public final CareLayoutBinding inputBinding;

    /**
     * The flipper for the different screen states.
     */
    @NonNull
    public final ViewFlipper flipper;

    /**
     * The message binding.
     */
    @NonNull
    public final FlowCareMessageBinding messageBinding;

    /**
     * The header binding.
     */
    @NonNull
    public final FlowCareHeaderBinding headerBinding;

    /**
     * The same view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * The back button.
     */
    @NonNull
    public final ImageButton backButton;

    /**
     * The status binding.
     */
    @NonNull
    public final FlowCareFormBinding statusBinding;


    /**
     * Every argument is stored unchanged. When called from bind, the nested bindings arrive
     * already bound, so no lookups happen here.
     */
    public FlowCareScreenBinding(@NonNull LinearLayout rootView, @NonNull FlowCareHeaderBinding headerBinding, @NonNull FlowCareFormBinding statusBinding, @NonNull FlowCareMessageBinding messageBinding, @NonNull ImageButton backButton, @NonNull FlowCareInputBinding formBinding, @NonNull ViewFlipper flipper, @NonNull CareLayoutBinding inputBinding) {
        this.root = rootView;
        this.headerBinding = headerBinding;
        this.statusBinding = statusBinding;
        this.messageBinding = messageBinding;
        this.backButton = backButton;
        this.formBinding = formBinding;
        this.flipper = flipper;
        this.inputBinding = inputBinding;
    }

    @NonNull
    public static FlowCareScreenBinding bind(@NonNull View rootView) {
        // Find the header binding
        int idheaderBinding = R.id.headerBinding;
        View headerViewBinding = ViewBindings.findChildViewById(rootView, idheaderBinding);
        if (headerViewBinding != null) {
            // The header section is bound before the status view is looked up, so a header fault
            // is reported even when later sections are also broken.
            FlowCareHeaderBinding headerBinding = FlowCareHeaderBinding.bind(headerViewBinding);
            // Find the status binding
            int idstatusBinding = R.id.statusBinding;
            View compstatusBinding = ViewBindings.findChildViewById(rootView, idstatusBinding);
            if (compstatusBinding != null) {
                // The view with id statusBinding is wrapped as a FlowCareFormBinding.
                FlowCareFormBinding statusBinding = FlowCareFormBinding.bind(compstatusBinding);
                // Find the message binding
                int idmessageBinding = R.id.messageBinding;
                View messageViewBinding = ViewBindings.findChildViewById(rootView, idmessageBinding);
                if (messageViewBinding != null) {
                    FlowCareMessageBinding messageBinding = FlowCareMessageBinding.bind(messageViewBinding);
                    // Find the back button
                    int idbackButton = R.id.backButton;
                    ImageButton compbackButton = ViewBindings.findChildViewById(rootView, idbackButton);
                    if (compbackButton != null) {
                        // Find the form binding
                        int idformBinding = R.id.formBinding;
                        View formViewBinding = ViewBindings.findChildViewById(rootView, idformBinding);
                        if (formViewBinding != null) {
                            // The view with id formBinding is bound as a FlowCareInputBinding,
                            // which also fetches its errorLayout during construction.
                            FlowCareInputBinding formBinding = FlowCareInputBinding.bind(formViewBinding);
                            // Find the flipper
                            int idflipper = R.id.flipper;
                            ViewFlipper flipper = ViewBindings.findChildViewById(rootView, idflipper);
                            if (flipper != null) {
                                // Find the input binding
                                int idinputBinding = R.id.inputBinding;
                                View inputViewBinding = ViewBindings.findChildViewById(rootView, idinputBinding);
                                if (inputViewBinding != null) {
                                    // The last section, with id inputBinding, is bound through
                                    // CareLayoutBinding.bind and stored in the inputBinding field.
                                    CareLayoutBinding inputBinding = CareLayoutBinding.bind(inputViewBinding);
                                    // Reached only when all seven ids resolve and every nested
                                    // bind returns. The root must be a LinearLayout, or the cast
                                    // throws ClassCastException.
                                    return new FlowCareScreenBinding((LinearLayout)rootView, headerBinding, statusBinding, messageBinding, compbackButton, formBinding, flipper, inputBinding);
                                } else {
                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idinputBinding)));
                                }
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idflipper)));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idformBinding)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idbackButton)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idmessageBinding)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idstatusBinding)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idheaderBinding)));
        }
    }

    @NonNull
    public static FlowCareScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params matching parent while this
        // method decides attachment. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(FlowCareLayouts.layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so when a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
