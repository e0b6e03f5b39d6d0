/*
 * Binds the block card layout, rooted in a CardView, to typed title and button fields. bind checks
 * that the image, title and button ids all exist under the root, in that order, before it builds
 * the binding. inflate creates the card from the block layout and reuses bind for those checks.
 */
package net.jalvivia.android.members.block.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.members.block.BlockIds;
import net.jalvivia.android.members.block.BlockLayouts;

public final class BlockCardBinding implements ViewBinding {

  public final CardView rootView;

  // Bound view(s)
  public final TextView blockTitle;

  public final Button blockButton;

  public BlockCardBinding(
      CardView rootView,
      ImageView blockImage,
      TextView blockTitle,
      Button blockButton
  ) {
    this.rootView = rootView;
    this.blockTitle = blockTitle;
    this.blockButton = blockButton;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * A missing view throws NullPointerException with that id's resource name. The CardView cast
   * happens only after all three views are found, so a wrong root type surfaces last, as
   * ClassCastException.
   */
  public static BlockCardBinding bind(View rootView) {
    int resId;

    resId = BlockIds.blockImageId;
    ImageView image = ViewBindings.findChildViewById(rootView, resId);
    if (image == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    resId = BlockIds.blockTitleId;
    TextView title = ViewBindings.findChildViewById(rootView, resId);
    if (title == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    resId = BlockIds.blockButtonId;
    Button button = ViewBindings.findChildViewById(rootView, resId);
    if (button == null) {
      String missingId =
          rootView.getResources().getResourceName(resId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new BlockCardBinding((CardView) rootView, image, title, button);
  }

  public static BlockCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the card itself, not parent. When
    // attachToParent is true, parent must be non-null for addView.
    View view = inflater.inflate(BlockLayouts.blockLayout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
