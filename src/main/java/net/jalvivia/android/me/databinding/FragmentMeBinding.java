/*
 * Finds the Me tab's views once, when the binding is built, and exposes them as final fields
 * grouped into nested holders for the flipper content, header, error layout and counters. inflate
 * creates fragment_me without attaching it, adds it to the parent if asked, then casts the root to
 * LinearLayout and runs every lookup against it. Each holder searches the whole root rather than a
 * sub-view, so ids must be unique across the layout.
 */
package net.jalvivia.android.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import jalvivia.android.me.breaker.view.MeBreakerView;
import net.jalvivia.android.R;

/** The Me tab (layout fragment_me): member header in a flipper, counters, promo breaker and the cards. */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * rootView is private and reached through getRoot; the other fields are public for direct use.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final ScrollView scrollView;
  @NonNull public final Content content;
  @NonNull public final ViewCounters viewCounters;
  @NonNull public final MeBreakerView breaker;

  /**
   * All holders are built here, so their fields are fixed for the life of the binding.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.scrollView = rootView.findViewById(R.id.me_scroll_view);
    this.content = new Content(rootView);
    this.viewCounters = new ViewCounters(rootView);
    this.breaker = rootView.findViewById(R.id.me_breaker);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root itself, which the cast below needs, while
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException if the root of fragment_me is not a LinearLayout.
    return new FragmentMeBinding((LinearLayout) root);
  }

  /** The flipper: 0 loading, 1 the member's header, 2 the error with its retry button. */
  public static final class Content {
    @NonNull public final ViewFlipper flipper;
    @NonNull public final Header header;
    @NonNull public final ErrorLayout errorLayout;

    Content(View root) {
      flipper = root.findViewById(R.id.me_flipper);
      header = new Header(root);
      errorLayout = new ErrorLayout(root);
    }
  }

  public static final class Header {
    @NonNull public final Toolbar toolbar;
    @NonNull public final Button editButton;
    @NonNull public final TextView nickname;
    @NonNull public final TextView ageCity;
    @NonNull public final ImageView photo;

    Header(View root) {
      toolbar = root.findViewById(R.id.me_toolbar);
      editButton = root.findViewById(R.id.me_edit_button);
      nickname = root.findViewById(R.id.me_nickname);
      ageCity = root.findViewById(R.id.me_age_city);
      photo = root.findViewById(R.id.me_photo);
    }
  }

  public static final class ErrorLayout {
    @NonNull public final Button retryButton;

    ErrorLayout(View root) {
      retryButton = root.findViewById(R.id.me_retry_button);
    }
  }

  /**
   * Favourites and visits each pair an ImageView with a TextView, while the nrc counter pairs its
   * text with a LottieAnimationView instead of a still image.
   */
  public static final class ViewCounters {
    @NonNull public final View container;
    @NonNull public final ImageView favoriteImageView;
    @NonNull public final TextView favoriteTextView;
    @NonNull public final ImageView visitImageView;
    @NonNull public final TextView visitTextView;
    @NonNull public final TextView nrcTextView;
    @NonNull public final LottieAnimationView nrcImageView;
    @NonNull public final ImageView contactFilterImageView;

    ViewCounters(View root) {
      // container is typed as a plain View, so only View members such as visibility are reachable
      // through it.
      container = root.findViewById(R.id.me_counters);
      favoriteImageView = root.findViewById(R.id.me_favorite_image);
      favoriteTextView = root.findViewById(R.id.me_favorite_text);
      visitImageView = root.findViewById(R.id.me_visit_image);
      visitTextView = root.findViewById(R.id.me_visit_text);
      nrcTextView = root.findViewById(R.id.me_nrc_text);
      nrcImageView = root.findViewById(R.id.me_nrc_image);
      contactFilterImageView = root.findViewById(R.id.me_contact_filter_image);
    }
  }
}
