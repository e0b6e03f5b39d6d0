/*
 * Binds a form layout whose root is a NestedScrollView. The layout holds three LaraQuestionLayout
 * inputs, three CheckBoxes, a LinearLayout with a Button and a ButtonLoadingLayout, and three
 * TextViews. inflate builds the tree detached, optionally adds it to the parent, and passes the
 * root to bind. bind looks up twelve descendants in a fixed order and throws at the first absent
 * one, naming it by resource. The root itself serves as both rootView and scrollView, and all
 * references end up in final fields.
 */
package net.jalvivia.android.reg.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.loading.layout.ButtonLoadingLayout;
import net.jalvivia.android.reg.form.FormIds;
import net.jalvivia.android.reg.form.FormLayouts;
import net.jalvivia.android.reg.form.ui.LaraQuestionLayout;

public final class RegformQuestionsBinding implements ViewBinding {
    public final LinearLayout buttonsContainer;
    public final TextView footerText;
    public final CheckBox marketingCheckBox;
    /**
     * The root NestedScrollView; when built by bind it is the same object as scrollView.
     */
    public final NestedScrollView rootView;
    public final CheckBox termsCheckBox;
    public final Button submitButton;
    public final LaraQuestionLayout nameQuestion;
    public final LaraQuestionLayout emailQuestion;
    public final LaraQuestionLayout phoneQuestion;
    public final ButtonLoadingLayout loadingButton;
    public final CheckBox newsCheckBox;
    /**
     * Not a separate child: bind fills it with the root view, so calls made on it act on the whole
     * form.
     */
    public final NestedScrollView scrollView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Parameters follow bind's lookup order, and the root is passed twice, first and again as
     * scrollView. Several parameters share a type, so swapping them compiles but wires the wrong
     * view.
     */
    public RegformQuestionsBinding(
        NestedScrollView rootView,
        LaraQuestionLayout nameQuestion,
        LaraQuestionLayout emailQuestion,
        LaraQuestionLayout phoneQuestion,
        CheckBox termsCheckBox,
        CheckBox newsCheckBox,
        CheckBox marketingCheckBox,
        LinearLayout buttonsContainer,
        Button submitButton,
        ButtonLoadingLayout loadingButton,
        NestedScrollView scrollView,
        TextView titleText,
        TextView subtitleText,
        TextView footerText
    ) {
        this.rootView = rootView;
        this.nameQuestion = nameQuestion;
        this.emailQuestion = emailQuestion;
        this.phoneQuestion = phoneQuestion;
        this.termsCheckBox = termsCheckBox;
        this.newsCheckBox = newsCheckBox;
        this.marketingCheckBox = marketingCheckBox;
        this.buttonsContainer = buttonsContainer;
        this.submitButton = submitButton;
        this.loadingButton = loadingButton;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Each id is assigned before its lookup, so the fall-through path names the first missing
     * view. Example: all three questions and termsCheckBox are present but newsCheckBox is absent.
     * Then id is FormIds.newsCheckBox, the remaining seven lookups are skipped, and the message
     * names that id.
     */
    public static RegformQuestionsBinding bind(View view) {
        int id = FormIds.nameQuestion;
        LaraQuestionLayout laraQuestionLayout = (LaraQuestionLayout) ViewBindings.findChildViewById(view, id);
        if (laraQuestionLayout != null) {
            id = FormIds.emailQuestion;
            LaraQuestionLayout laraQuestionLayout2 = (LaraQuestionLayout) ViewBindings.findChildViewById(view, id);
            if (laraQuestionLayout2 != null) {
                id = FormIds.phoneQuestion;
                LaraQuestionLayout laraQuestionLayout3 = (LaraQuestionLayout) ViewBindings.findChildViewById(view, id);
                if (laraQuestionLayout3 != null) {
                    id = FormIds.termsCheckBox;
                    // Three CheckBox lookups in a row; the casts cannot tell them apart, so only
                    // the ids decide which box lands in which field.
                    CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
                    if (checkBox != null) {
                        id = FormIds.newsCheckBox;
                        CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(view, id);
                        if (checkBox2 != null) {
                            id = FormIds.marketingCheckBox;
                            CheckBox checkBox3 = (CheckBox) ViewBindings.findChildViewById(view, id);
                            if (checkBox3 != null) {
                                id = FormIds.buttonsContainer;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (linearLayout != null) {
                                    id = FormIds.submitButton;
                                    Button button = (Button) ViewBindings.findChildViewById(view, id);
                                    if (button != null) {
                                        id = FormIds.loadingButton;
                                        // The cast throws ClassCastException if the view under
                                        // this id is not a ButtonLoadingLayout.
                                        ButtonLoadingLayout buttonLoadingLayout = (ButtonLoadingLayout) ViewBindings.findChildViewById(view, id);
                                        if (buttonLoadingLayout != null) {
                                            // The root is reused as scrollView rather than found
                                            // by id, since findChildViewById searches only below
                                            // the root and could not return it. The cast happens
                                            // mid-chain, so a root that is not a NestedScrollView
                                            // fails here before the three text lookups run.
                                            NestedScrollView nestedScrollView = (NestedScrollView) view;
                                            id = FormIds.titleText;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView != null) {
                                                id = FormIds.subtitleText;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView2 != null) {
                                                    id = FormIds.footerText;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView3 != null) {
                                                        // This second cast yields the same object as
                                                        // nestedScrollView, so rootView and scrollView end
                                                        // up identical.
                                                        return new RegformQuestionsBinding(
                                                            (NestedScrollView) view,
                                                            laraQuestionLayout,
                                                            laraQuestionLayout2,
                                                            laraQuestionLayout3,
                                                            checkBox,
                                                            checkBox2,
                                                            checkBox3,
                                                            linearLayout,
                                                            button,
                                                            buttonLoadingLayout,
                                                            nestedScrollView,
                                                            textView,
                                                            textView2,
                                                            textView3
                                                        );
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
            }
        }
        // Reached from any of the twelve nested checks; getResourceName gives a package:type/entry
        // string for id, which becomes the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * attachToParent is false so that bind receives the inflated layout's own root, while
     * viewGroup still supplies layout params. When attachToParent is true, viewGroup must be non-null or
     * addView throws.
     */
    public static RegformQuestionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(FormLayouts.regformQuestions, viewGroup, false);
        if (attachToParent) {
            // addView without params keeps the LayoutParams that inflate generated from viewGroup,
            // so the width and height from the XML are kept.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the NestedScrollView root, which is also the scrollView field.
     */
    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
