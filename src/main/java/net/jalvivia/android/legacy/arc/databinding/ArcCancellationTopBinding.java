/*
 * Binds a NestedScrollView layout holding a button and an ARCancellationTopView header. bind finds
 * the button by ArcViewIds.confirmButton, then the header by ArcViewIds.topView, and throws naming
 * the first id it could not find.
 */
package net.jalvivia.android.legacy.arc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.legacy.arc.ArcLayoutIds;
import net.jalvivia.android.legacy.arc.ArcViewIds;
import net.jalvivia.android.payment.auto.renewal.cancellation.ARCancellationTopView;

public final class ArcCancellationTopBinding implements ViewBinding {
  public final NestedScrollView rootView;

  /**
   * Holds the button bound from ArcViewIds.confirmButton; no saveButton id is looked up in this
   * binding.
   */
  public final Button saveButton;

  public final ARCancellationTopView topView;

  public ArcCancellationTopBinding(NestedScrollView nestedScrollView, Button saveButton,
      ARCancellationTopView headerInformation) {
    this.rootView = nestedScrollView;
    this.saveButton = saveButton;
    this.topView = headerInformation;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ArcCancellationTopBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached, then adds to parent only when asked, so a null parent is fine only with
    // attachToParent false.
    View root = inflater.inflate(ArcLayoutIds.cancellationTopLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ArcCancellationTopBinding bind(View rootView) {
    int id;
    missingId: {
      View saveButton;
      // The confirm button is checked first, so a layout missing both children reports
      // confirmButton.
      saveButton = ViewBindings.findChildViewById(rootView, ArcViewIds.confirmButton);
      if (saveButton != null) {
        Button saveButtonView = (Button) saveButton;
        View topView;
        topView = ViewBindings.findChildViewById(rootView, ArcViewIds.topView);
        if (topView != null) {
          ARCancellationTopView headerInformation = (ARCancellationTopView) topView;

          // The root cast to NestedScrollView runs only after both lookups succeed.
          return new ArcCancellationTopBinding((NestedScrollView) rootView, saveButtonView, headerInformation);
        }
        else {
          id = ArcViewIds.topView;
        }
      }
      else {
        id = ArcViewIds.confirmButton;
      }
      break missingId;
    }
    // Turns the recorded id into its package:type/name string for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
