/*
 * Binds the input form section of the care flow. This is a ConstraintLayout with an input
 * container, a validate button, a ButtonLoadingLayout, an EditText, a label, and a footer row with
 * an icon and hint text. FlowCareScreenBinding.bind calls bind on the view found under formBinding
 * and stores the result in its formBinding field. bind checks eight children in order and throws
 * NullPointerException naming the first missing id. The constructor then stores most of them and
 * fetches errorLayout itself by id from the root.
 */
package net.jalvivia.android.flow.care.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.flow.care.R;
import net.jalvivia.android.loading.layout.ButtonLoadingLayout;

public final class FlowCareInputBinding implements ViewBinding {

    /**
     * The ButtonLoadingLayout found under id inputLoadingButton, stored as passed.
     */
    @NonNull
    public final ButtonLoadingLayout loadingButton;

    /**
     * The input container layout.
     */
    @NonNull
    public final LinearLayout containerLayout;

    /**
     * The label text.
     */
    @NonNull
    public final TextView labelText;

    /**
     * The interaction button.
     */
    @NonNull
    public final Button confirmButton;

    /**
     * The input field.
     */
    @NonNull
    public final EditText inputField;

    /**
     * The footer layout.
     */
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * The root of this view.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Unlike the other fields, this one is not part of the lookups in bind; the constructor fills
     * it from the root by id errorLayout.
     */
    @NonNull
    public final LinearLayout errorLayout;


    /**
     * bind requires the footer icon and hint text, but they are not kept. This constructor also
     * performs its own lookup, for errorLayout.
     */
    public FlowCareInputBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutInput, @NonNull Button button, @NonNull ButtonLoadingLayout loadingButton, @NonNull EditText editText, @NonNull TextView textTitle, @NonNull LinearLayout layoutFooterInput, @NonNull ImageView iconView, @NonNull TextView textHelp) {
        this.root = rootView;
        this.containerLayout = layoutInput;
        this.confirmButton = button;
        this.loadingButton = loadingButton;
        this.inputField = editText;
        this.labelText = textTitle;
        this.footerLayout = layoutFooterInput;
        // View.findViewById checks rootView itself and then its descendants for R.id.errorLayout.
        this.errorLayout = rootView.findViewById(R.id.errorLayout);
    }

    @NonNull
    public static FlowCareInputBinding bind(@NonNull View rootView) {
        // Find the input layout
        int idlayoutInput = R.id.layoutInput;
        // Lookup order is layoutInput, buttonValidate, inputLoadingButton, inputField, labelText,
        // layoutFooterInput, footerIconView, hintText. For example, with both inputField and
        // hintText missing, the message names inputField.
        LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, idlayoutInput);
        if (layoutInput != null) {
            // Find the validate button
            int idbuttonValidate = R.id.buttonValidate;
            Button buttonValidate = ViewBindings.findChildViewById(rootView, idbuttonValidate);
            if (buttonValidate != null) {
                // Find the loading button
                int idloadingButton = R.id.inputLoadingButton;
                ButtonLoadingLayout loadingButton = ViewBindings.findChildViewById(rootView, idloadingButton);
                if (loadingButton != null) {
                    // Find the edit text
                    int idinputField = R.id.inputField;
                    EditText editText = ViewBindings.findChildViewById(rootView, idinputField);
                    if (editText != null) {
                        // Find the label text
                        int idlabelText = R.id.labelText;
                        TextView labelText = ViewBindings.findChildViewById(rootView, idlabelText);
                        if (labelText != null) {
                            // Find the footer input layout
                            int idlayoutFooterInput = R.id.layoutFooterInput;
                            LinearLayout layoutFooterInput = ViewBindings.findChildViewById(rootView, idlayoutFooterInput);
                            if (layoutFooterInput != null) {
                                // Find the icon view
                                int idiconView = R.id.footerIconView;
                                ImageView iconView = ViewBindings.findChildViewById(rootView, idiconView);
                                if (iconView != null) {
                                    // Find the help text
                                    int idhintText = R.id.hintText;
                                    TextView hintText = ViewBindings.findChildViewById(rootView, idhintText);
                                    if (hintText != null) {
                                        // Reached only when all eight lookups succeed. The root
                                        // cast to ConstraintLayout comes last, so a wrong root
                                        // type fails with ClassCastException only after every
                                        // child is found.
                                        return new FlowCareInputBinding((ConstraintLayout) rootView, layoutInput, buttonValidate, loadingButton, editText, labelText, layoutFooterInput, iconView, hintText);
                                    } else {
                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idhintText)));
                                    }
                                } else {
                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idiconView)));
                                }
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idlayoutFooterInput)));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idlabelText)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idinputField)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idloadingButton)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idbuttonValidate)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idlayoutInput)));
        }
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
