/*
 * Inflates or wraps the password settings layout, whose root must be a LinearLayout, and exposes
 * its buttons, password fields, icons, label, inner layouts and toolbar as final fields. inflate
 * inflates detached, attaches by hand when asked and hands the view to bind. bind looks up
 * eighteen child views one after another and builds the binding only if every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first id that was not found. The
 * constructor also receives the hint views and the footer text, but keeps no field for them.
 */
package net.jalvivia.android.settings.password.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.settings.password.PasswordBindingIds;
import net.jalvivia.android.settings.password.PasswordLayoutResources;
import net.jalvivia.android.utils.ui.views.roboto.RobotoEditText;
import net.jalvivia.android.utils.ui.views.roboto.RobotoTextView;

/**
 * View binding for the password settings layout.
 */
public final class PasswordFragmentBinding implements ViewBinding {

  /**
   * The inflated layout's root view, which getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button submitButton;
  @NonNull
  public final RobotoEditText currentPasswordField;
  @NonNull
  public final LinearLayout currentPasswordLayout;
  @NonNull
  public final RobotoTextView currentPasswordLabel;
  @NonNull
  public final RobotoEditText newPasswordField;
  @NonNull
  public final ImageView newPasswordIcon;
  @NonNull
  public final RobotoEditText confirmPasswordField;
  @NonNull
  public final ImageView confirmPasswordIcon;
  @NonNull
  public final RobotoEditText extraPasswordField;
  @NonNull
  public final ImageView extraPasswordIcon;
  @NonNull
  public final Button cancelButton;
  @NonNull
  public final LinearLayout buttonLayout;
  @NonNull
  public final CenteredToolbar toolbar;

  /**
   * Parameters come in the same order in which bind looks the views up, with the inflated root
   * first. The nullable hint and footer views are accepted but not retained.
   */
  public PasswordFragmentBinding(
    @NonNull LinearLayout root,
    @NonNull Button submitButton,
    @NonNull RobotoEditText currentPasswordField,
    @Nullable RobotoTextView currentPasswordHint,
    @NonNull LinearLayout currentPasswordLayout,
    @NonNull RobotoTextView currentPasswordLabel,
    @NonNull RobotoEditText newPasswordField,
    @Nullable RobotoTextView newPasswordHint,
    @NonNull ImageView newPasswordIcon,
    @NonNull RobotoEditText confirmPasswordField,
    @Nullable RobotoTextView confirmPasswordHint,
    @NonNull ImageView confirmPasswordIcon,
    @NonNull RobotoEditText extraPasswordField,
    @Nullable RobotoTextView extraPasswordHint,
    @NonNull ImageView extraPasswordIcon,
    @NonNull Button cancelButton,
    @NonNull LinearLayout buttonLayout,
    @Nullable TextView footerText,
    @NonNull CenteredToolbar toolbar
  ) {
    this.root = root;
    this.submitButton = submitButton;
    this.currentPasswordField = currentPasswordField;
    this.currentPasswordLayout = currentPasswordLayout;
    this.currentPasswordLabel = currentPasswordLabel;
    this.newPasswordField = newPasswordField;
    this.newPasswordIcon = newPasswordIcon;
    this.confirmPasswordField = confirmPasswordField;
    this.confirmPasswordIcon = confirmPasswordIcon;
    this.extraPasswordField = extraPasswordField;
    this.extraPasswordIcon = extraPasswordIcon;
    this.cancelButton = cancelButton;
    this.buttonLayout = buttonLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PasswordFragmentBinding inflate(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup root,
    boolean attachToRoot
  ) {
    // Inflating with false returns the layout's own root view, which bind needs, while a non-null
    // root still lets the inflater build layout params for it.
    View view = inflater.inflate(PasswordLayoutResources.resId, root, false);
    // A true attachToRoot needs a non-null root, since addView is called on it directly.
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static PasswordFragmentBinding bind(@NonNull View rootView) {
    // It needs no initializer, because each lookup assigns it inside its own argument list before
    // the call. After the chain it holds the id of the lookup that returned null.
    int missingId;
    // Each lookup stores its id in missingId first. When a result is null, the matching if is
    // skipped and control falls through every enclosing block to the throw, with that id still
    // set. For example, if both the current password field and the toolbar are missing, the chain
    // stops at the second lookup and the message names the current password field's id, never the
    // toolbar's.
    Button submitButton = ViewBindings.findChildViewById(rootView, missingId = PasswordBindingIds.submitButtonId);
    if (submitButton != null) {
      // findChildViewById is generic, so the cast to the declared type happens at assignment. A
      // view of the wrong class under one of these ids therefore throws ClassCastException instead
      // of being reported as missing.
      RobotoEditText currentPasswordField = ViewBindings.findChildViewById(rootView, missingId = PasswordBindingIds.currentPasswordFieldId);
      if (currentPasswordField != null) {
        // A missing hint view stops binding like any other lookup, although the constructor
        // accepts null for it.
        RobotoTextView currentPasswordHint = ViewBindings.findChildViewById(rootView, missingId = PasswordBindingIds.currentPasswordHintId);
        if (currentPasswordHint != null) {
          LinearLayout currentPasswordLayout = ViewBindings.findChildViewById(rootView, missingId = PasswordBindingIds.currentPasswordLayoutId);
          if (currentPasswordLayout != null) {
            RobotoTextView currentPasswordLabel = ViewBindings.findChildViewById(rootView, missingId = PasswordBindingIds.currentPasswordLabelId);
            if (currentPasswordLabel != null) {
              RobotoEditText newPasswordField = ViewBindings.findChildViewById(rootView, missingId = PasswordBindingIds.newPasswordFieldId);
              if (newPasswordField != null) {
                RobotoTextView newPasswordHint = ViewBindings.findChildViewById(rootView, missingId = PasswordBindingIds.newPasswordHintId);
                if (newPasswordHint != null) {
                  ImageView newPasswordIcon = ViewBindings.findChildViewById(rootView, missingId = PasswordBindingIds.newPasswordIconId);
                  if (newPasswordIcon != null) {
                    RobotoEditText confirmPasswordField = ViewBindings.findChildViewById(rootView, missingId = PasswordBindingIds.confirmPasswordFieldId);
                    if (confirmPasswordField != null) {
                      RobotoTextView confirmPasswordHint = ViewBindings.findChildViewById(rootView, missingId = PasswordBindingIds.confirmPasswordHintId);
                      if (confirmPasswordHint != null) {
                        ImageView confirmPasswordIcon = ViewBindings.findChildViewById(rootView, missingId = PasswordBindingIds.confirmPasswordIconId);
                        if (confirmPasswordIcon != null) {
                          RobotoEditText extraPasswordField = ViewBindings.findChildViewById(rootView, missingId = PasswordBindingIds.extraPasswordFieldId);
                          if (extraPasswordField != null) {
                            RobotoTextView extraPasswordHint = ViewBindings.findChildViewById(rootView, missingId = PasswordBindingIds.extraPasswordHintId);
                            if (extraPasswordHint != null) {
                              ImageView extraPasswordIcon = ViewBindings.findChildViewById(rootView, missingId = PasswordBindingIds.extraPasswordIconId);
                              if (extraPasswordIcon != null) {
                                Button cancelButton = ViewBindings.findChildViewById(rootView, missingId = PasswordBindingIds.cancelButtonId);
                                if (cancelButton != null) {
                                  LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, missingId = PasswordBindingIds.buttonLayoutId);
                                  if (buttonLayout != null) {
                                    // The footer text is required in the same way as the hints,
                                    // even though its constructor parameter is nullable.
                                    TextView footerText = ViewBindings.findChildViewById(rootView, missingId = PasswordBindingIds.footerTextId);
                                    if (footerText != null) {
                                      CenteredToolbar toolbar = ViewBindings.findChildViewById(rootView, missingId = PasswordBindingIds.toolbarId);
                                      if (toolbar != null) {
                                        // This is reached only when all eighteen lookups returned
                                        // non-null views. The root cast throws ClassCastException
                                        // if the layout's root is not a LinearLayout.
                                        return new PasswordFragmentBinding(
                                            (LinearLayout) rootView,
                                            submitButton,
                                            currentPasswordField,
                                            currentPasswordHint,
                                            currentPasswordLayout,
                                            currentPasswordLabel,
                                            newPasswordField,
                                            newPasswordHint,
                                            newPasswordIcon,
                                            confirmPasswordField,
                                            confirmPasswordHint,
                                            confirmPasswordIcon,
                                            extraPasswordField,
                                            extraPasswordHint,
                                            extraPasswordIcon,
                                            cancelButton,
                                            buttonLayout,
                                            footerText,
                                            toolbar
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
              }
            }
          }
        }
      }
    }
    // This runs only on failure, because the successful path returns inside the innermost block.
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // it throws Resources.NotFoundException if the id is unknown.
    String missingIdName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
