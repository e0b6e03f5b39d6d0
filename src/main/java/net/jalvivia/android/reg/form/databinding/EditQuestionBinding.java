/*
 * Wraps an inflated edit-question layout in typed references to its ConstraintLayout root and six
 * child views. Callers either call inflate, which loads FormLayouts.editQuestion and hands its
 * root to bind, or call bind on a view they already hold. bind looks up each child by its FormIds
 * entry in a fixed order, stops at the first one not found and throws with that ID's resource
 * name, so a binding is built only when all six are present. The fields are final, so a binding
 * keeps pointing at the same views for its whole life.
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

public final class EditQuestionBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final LinearLayout header;

    public final EditText editText;

    public final LaraQuestionLayout firstQuestion;

    public final LaraLoadingLayout loadingLayout;

    public final NestedScrollView scrollView;

    public final FloatingActionButton submitButton;

    public EditQuestionBinding(
            ConstraintLayout root,
            LinearLayout header,
            EditText editText,
            LaraQuestionLayout firstQuestion,
            LaraLoadingLayout loadingLayout,
            NestedScrollView scrollView,
            FloatingActionButton submitButton) {
        this.root = root;
        this.header = header;
        this.editText = editText;
        this.firstQuestion = firstQuestion;
        this.loadingLayout = loadingLayout;
        this.scrollView = scrollView;
        this.submitButton = submitButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static EditQuestionBinding bind(View rootView) {
        // Holds the ID of the lookup in progress, so after a break it still names the missing
        // view; for example, if header is found but editText is not, the exception names
        // FormIds.editText.
        int id;
        missingId: {
            id = FormIds.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = FormIds.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = FormIds.question;
            LaraQuestionLayout firstQuestion = ViewBindings.findChildViewById(rootView, id);
            if (firstQuestion == null) {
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

            id = FormIds.submitButton;
            FloatingActionButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The cast runs only after all six lookups succeed, so a root that is not a
            // ConstraintLayout fails with ClassCastException rather than the missing-view message.
            return new EditQuestionBinding((ConstraintLayout) rootView, header, editText,
                    firstQuestion, loadingLayout, scrollView, submitButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static EditQuestionBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // Inflating against parent with attachToParent false still lets parent supply layout
        // params; adding the view by hand afterwards keeps bind working on the layout's own root
        // rather than on parent, and parent must be non-null when attaching.
        View root = inflater.inflate(FormLayouts.editQuestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
