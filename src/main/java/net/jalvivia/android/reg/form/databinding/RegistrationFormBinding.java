/*
 * Wraps the registration-form layout in typed references to its ConstraintLayout root and eleven
 * child views: a header, two question layouts, a loading layout, a scroll view, a text field, a
 * submit button and four password requirement layouts. inflate loads FormLayouts.registrationForm
 * and passes the root to bind, which looks the children up in a fixed order and throws at the
 * first ID not found. Field names differ from the IDs in several places, so the mapping between
 * them is fixed inside bind rather than following from the names.
 */
package net.jalvivia.android.reg.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.jalvivia.android.reg.form.FormIds;
import net.jalvivia.android.reg.form.FormLayouts;
import net.jalvivia.android.reg.form.ui.LaraLoadingLayout;
import net.jalvivia.android.reg.form.ui.LaraQuestionLayout;
import net.jalvivia.android.reg.form.ui.PasswordRequirementLayout;

public final class RegistrationFormBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final LinearLayout header;

    public final LaraQuestionLayout firstQuestion;

    public final LaraQuestionLayout secondQuestion;

    public final LaraLoadingLayout loadingLayout;

    public final NestedScrollView scrollView;

    public final EditText editText;

    public final FloatingActionButton submitButton;

    /**
     * The four requirement fields are filled from FormIds.passwordRequirement1 to 4 in matching
     * order, so passwordRule1 always comes from passwordRequirement1.
     */
    public final PasswordRequirementLayout passwordRule1;

    public final PasswordRequirementLayout passwordRule2;

    public final PasswordRequirementLayout passwordRule3;

    public final PasswordRequirementLayout passwordRule4;

    /**
     * Arguments are stored without checks; because the two question layouts and the four
     * requirement layouts share types, swapping any of them would still compile and bind the wrong
     * view.
     */
    public RegistrationFormBinding(
            ConstraintLayout root,
            LinearLayout header,
            LaraQuestionLayout firstQuestion,
            LaraQuestionLayout secondQuestion,
            LaraLoadingLayout loadingLayout,
            NestedScrollView scrollView,
            EditText editText,
            FloatingActionButton submitButton,
            PasswordRequirementLayout passwordRule1,
            PasswordRequirementLayout passwordRule2,
            PasswordRequirementLayout passwordRule3,
            PasswordRequirementLayout passwordRule4) {
        this.root = root;
        this.header = header;
        this.firstQuestion = firstQuestion;
        this.secondQuestion = secondQuestion;
        this.loadingLayout = loadingLayout;
        this.scrollView = scrollView;
        this.editText = editText;
        this.submitButton = submitButton;
        this.passwordRule1 = passwordRule1;
        this.passwordRule2 = passwordRule2;
        this.passwordRule3 = passwordRule3;
        this.passwordRule4 = passwordRule4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static RegistrationFormBinding bind(View rootView) {
        // Tracks the lookup in progress so the exception below names the first missing view; with
        // every view present but the fourth requirement, for example, it ends as
        // FormIds.passwordRequirement4.
        int id;
        missingId: {
            id = FormIds.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // The first question is bound to FormIds.question and the second to
            // FormIds.secondaryQuestion.
            id = FormIds.question;
            LaraQuestionLayout firstQuestion = ViewBindings.findChildViewById(rootView, id);
            if (firstQuestion == null) {
                break missingId;
            }

            id = FormIds.secondaryQuestion;
            LaraQuestionLayout secondQuestion = ViewBindings.findChildViewById(rootView, id);
            if (secondQuestion == null) {
                break missingId;
            }

            id = FormIds.loadingLayout;
            LaraLoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = FormIds.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The text field and submit button are taken from the password-specific IDs, not
            // FormIds.editText and FormIds.submitButton.
            id = FormIds.passwordEditText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = FormIds.passwordSubmitButton;
            FloatingActionButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = FormIds.passwordRequirement1;
            PasswordRequirementLayout passwordRule1 = ViewBindings.findChildViewById(rootView, id);
            if (passwordRule1 == null) {
                break missingId;
            }

            id = FormIds.passwordRequirement2;
            PasswordRequirementLayout passwordRule2 = ViewBindings.findChildViewById(rootView, id);
            if (passwordRule2 == null) {
                break missingId;
            }

            id = FormIds.passwordRequirement3;
            PasswordRequirementLayout passwordRule3 = ViewBindings.findChildViewById(rootView, id);
            if (passwordRule3 == null) {
                break missingId;
            }

            id = FormIds.passwordRequirement4;
            PasswordRequirementLayout passwordRule4 = ViewBindings.findChildViewById(rootView, id);
            if (passwordRule4 == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the cast to ConstraintLayout then
            // fails with ClassCastException if the root is another type.
            return new RegistrationFormBinding((ConstraintLayout) rootView, header, firstQuestion,
                    secondQuestion, loadingLayout, scrollView, editText, submitButton,
                    passwordRule1, passwordRule2, passwordRule3, passwordRule4);
        }
        // getResourceName converts the leftover id into its package:type/entry name; a missing
        // view is reported as NullPointerException here rather than left as a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RegistrationFormBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // The layout is inflated against parent for layout params but attached by hand, so bind
        // receives the form's own root; with attachToParent true, parent must be non-null.
        View root = inflater.inflate(FormLayouts.registrationForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
