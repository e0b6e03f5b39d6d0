/*
 * Wraps a frame layout that must contain one Lottie animation view. bind finds it under the
 * frameLottieView ID and throws a NullPointerException with its resource name when it is missing.
 */
package net.jalvivia.android.inbox.conversation.messages.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvivia.android.inbox.conversation.messages.ConversationViewIds;

public final class LottieFrameBinding implements ViewBinding {
    public final FrameLayout rootField;

    public final LottieAnimationView lottieView;

    public LottieFrameBinding(FrameLayout rootView, LottieAnimationView lottieView) {
      this.rootField = rootView;
      this.lottieView = lottieView;
    }

    @Override public FrameLayout getRoot() {
      return rootField;
    }

    public static LottieFrameBinding bind(View rootView) {

      int id;
      id = ConversationViewIds.frameLottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      // The cast throws ClassCastException if the root is not a FrameLayout; the caller supplies
      // an already inflated view.
      return new LottieFrameBinding((FrameLayout) rootView, lottieView);
    }
  }
