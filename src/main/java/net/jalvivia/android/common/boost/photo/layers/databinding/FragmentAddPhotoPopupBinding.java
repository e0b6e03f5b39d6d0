/*
 * Binds the popup layout. inflate always inflates detached and adds the root itself when asked,
 * then the constructor looks up the card and the close image by id under the root frame.
 */
package net.jalvivia.android.common.boost.photo.layers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.jalvivia.android.R;

/** The photo reminder popup (layout fragment_add_photo_popup): a dimmed frame, a card for the content, a close image. */
public final class FragmentAddPhotoPopupBinding implements ViewBinding {
  @NonNull public final FrameLayout frame;
  @NonNull public final FrameLayout card;
  @NonNull public final ImageView image;

  private FragmentAddPhotoPopupBinding(@NonNull FrameLayout frame) {
    this.frame = frame;
    this.card = frame.findViewById(R.id.add_photo_popup_card);
    this.image = frame.findViewById(R.id.add_photo_popup_close);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return frame;
  }

  @NonNull
  public static FragmentAddPhotoPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below keeps the returned view the inflated frame rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_add_photo_popup, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return new FragmentAddPhotoPopupBinding((FrameLayout) root);
  }
}
