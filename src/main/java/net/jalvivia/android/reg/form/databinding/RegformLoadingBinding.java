/*
 * Wraps a layout holding a LaraLoadingLayout, an EditText, a FloatingActionButton, a
 * LaraQuestionLayout, a LinearLayout and a NestedScrollView in typed final fields. inflate creates
 * the view tree detached, attaches it only when asked, then calls bind. bind requires six children
 * and searches for each in turn. It stops at the first absent one and reports it by resource name
 * through a NullPointerException. Otherwise the root, cast to ConstraintLayout, and the six views
 * go to the constructor.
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

public final class RegformLoadingBinding implements ViewBinding {
    public final FloatingActionButton actionButton;
    public final EditText inputField;
    public final LaraQuestionLayout questionLayout;
    public final ConstraintLayout rootView;
    public final LinearLayout headerLayout;
    public final LaraLoadingLayout loadingLayout;
    public final NestedScrollView scrollView;

    /**
     * Copies references into final fields with no checks, so a binding never points at different
     * views after construction.
     */
    public RegformLoadingBinding(
        ConstraintLayout rootView,
        LinearLayout headerLayout,
        LaraLoadingLayout loadingLayout,
        EditText inputField,
        FloatingActionButton actionButton,
        LaraQuestionLayout questionLayout,
        NestedScrollView scrollView
    ) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.loadingLayout = loadingLayout;
        this.inputField = inputField;
        this.actionButton = actionButton;
        this.questionLayout = questionLayout;
        this.scrollView = scrollView;
    }

    /**
     * The lookups run in the order buttonsContainer, loadingLayout, inputField, actionButton,
     * inputQuestion, scrollView, and id tracks the current one. If inputField is absent, the
     * message names FormIds.inputField and the last three lookups are skipped.
     */
    public static RegformLoadingBinding bind(View view) {
        int id = FormIds.buttonsContainer;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = FormIds.loadingLayout;
            LaraLoadingLayout laraLoadingLayout = (LaraLoadingLayout) ViewBindings.findChildViewById(view, id);
            if (laraLoadingLayout != null) {
                id = FormIds.inputField;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                if (editText != null) {
                    id = FormIds.actionButton;
                    FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
                    if (floatingActionButton != null) {
                        id = FormIds.inputQuestion;
                        LaraQuestionLayout laraQuestionLayout = (LaraQuestionLayout) ViewBindings.findChildViewById(view, id);
                        if (laraQuestionLayout != null) {
                            id = FormIds.scrollView;
                            // The scroll view is a separate descendant found by id, not the root;
                            // the root still has to be a ConstraintLayout for the cast below.
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                            if (nestedScrollView != null) {
                                // The root cast comes after all six lookups, so a wrong root type
                                // surfaces as ClassCastException only when every child exists.
                                return new RegformLoadingBinding((ConstraintLayout) view,
                                    linearLayout,
                                    laraLoadingLayout,
                                    editText,
                                    floatingActionButton,
                                    laraQuestionLayout,
                                    nestedScrollView
                                );
                            }
                        }
                    }
                }
            }
        }
        // id here is the one whose lookup returned null; getResourceName turns it into a readable
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflated without attaching so bind receives the layout root. When attachToParent is true, viewGroup must
     * be non-null.
     */
    public static RegformLoadingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup lets layout params for the XML root be created for the parent's type,
        // even though nothing is attached at this point.
        View inflate = layoutInflater.inflate(FormLayouts.regformLoading, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same ConstraintLayout that bind received as view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
