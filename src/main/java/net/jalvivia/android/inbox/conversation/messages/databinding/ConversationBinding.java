/*
 * Holds typed references to the views of the conversation screen, found once so callers avoid
 * repeated lookups. inflate creates the layout and passes its root to bind. bind looks up each
 * required child by ID in a fixed order and hands the scroll item and member header sub-trees to
 * ScrollItemBinding.bind and MemberHeaderBinding.bind. It builds the instance only after every
 * check passes. Any missing view stops binding with an exception naming the resource, so a partly
 * filled binding is never returned.
 */
package net.jalvivia.android.inbox.conversation.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;

import net.jalvivia.android.inbox.conversation.messages.ConversationViewIds;
import net.jalvivia.android.inbox.conversation.messages.InterestLayoutIds;
import net.jalvivia.android.inbox.conversation.views.MemberNotActiveView;
import net.jalvivia.android.inbox.write.view.KeyboardCustomView;
import net.jalvivia.android.keyboard.detector.KeyboardDetectorLinearLayout;

public final class ConversationBinding implements ViewBinding {
    /**
     * The root view that getRoot returns; the same view is also stored in keyboardLayout.
     */
    public final KeyboardDetectorLinearLayout rootField;

    public final KeyboardCustomView inputView;

    public final FrameLayout contentFrame;

    public final LottieAnimationView lottieView;

    public final ViewFlipper contentFlipper;

    /**
     * Nested binding for the scroll item sub-tree, already bound by bind.
     */
    public final ScrollItemBinding scrollBinding;

    public final ViewFlipper secondaryFlipper;

    public final MemberNotActiveView notActiveView;

    public final KeyboardDetectorLinearLayout keyboardLayout;

    public final RecyclerView messageList;

    public final MaterialToolbar toolbar;

    /**
     * Nested binding for the member header sub-tree.
     */
    public final MemberHeaderBinding headerBinding;

    /**
     * Takes every view already resolved; bind is the usual way to get an instance, since it checks
     * each view before calling this.
     */
    public ConversationBinding(KeyboardDetectorLinearLayout rootView,
        KeyboardCustomView inputView, FrameLayout contentFrame, LottieAnimationView lottieView,
        ViewFlipper contentFlipper, ScrollItemBinding scrollBinding, ViewFlipper secondaryFlipper,
        MemberNotActiveView notActiveView, KeyboardDetectorLinearLayout keyboardLayout,
        ProgressBar progressBar, RecyclerView messageList, MaterialToolbar toolbar,
        MemberHeaderBinding headerBinding) {
      this.rootField = rootView;
      this.inputView = inputView;
      this.contentFrame = contentFrame;
      this.lottieView = lottieView;
      this.contentFlipper = contentFlipper;
      this.scrollBinding = scrollBinding;
      this.secondaryFlipper = secondaryFlipper;
      this.notActiveView = notActiveView;
      this.keyboardLayout = keyboardLayout;
      this.messageList = messageList;
      this.toolbar = toolbar;
      this.headerBinding = headerBinding;
    }

    @Override public KeyboardDetectorLinearLayout getRoot() {
      return rootField;
    }

    /**
     * Resolves each required view from the inflated root. The first ID with no matching descendant
     * throws a NullPointerException carrying its resource name. For example, a layout without the
     * toolbar fails at that lookup after all the earlier ones have succeeded.
     */
    public static ConversationBinding bind(View rootView) {

      int id;
      id = ConversationViewIds.inputView;
      // findChildViewById searches the root's descendants, and the generic call casts the result
      // to the declared type.
      KeyboardCustomView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        // getResourceName turns the numeric ID into its full package, type and name form, so the
        // message identifies the view.
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = ConversationViewIds.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = ConversationViewIds.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = ConversationViewIds.contentFlipper;
      ViewFlipper contentFlipper = ViewBindings.findChildViewById(rootView, id);
      if (contentFlipper == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = ConversationViewIds.scrollItem;
      View scrollBinding = ViewBindings.findChildViewById(rootView, id);
      if (scrollBinding == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      // The child view is bound as its own binding, which runs its own required-view checks and
      // may throw in turn.
      ScrollItemBinding binding_scrollBinding = ScrollItemBinding.bind(scrollBinding);
      id = ConversationViewIds.secondaryFlipper;
      ViewFlipper secondaryFlipper = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFlipper == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = ConversationViewIds.memberNotActiveView;
      MemberNotActiveView notActiveView = ViewBindings.findChildViewById(rootView, id);
      if (notActiveView == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }

      // The root itself serves as the keyboard layout; the cast throws ClassCastException if the
      // layout's root is another type.
      KeyboardDetectorLinearLayout rootView_ = (KeyboardDetectorLinearLayout) rootView;

      id = ConversationViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = ConversationViewIds.messageList;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = ConversationViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = ConversationViewIds.memberHeader;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        throw   new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      // Same delegation as for the scroll item, here for the member header sub-tree.
      MemberHeaderBinding binding_headerBinding = MemberHeaderBinding.bind(headerBinding);

      // The root is passed twice: once as the binding root and once, as rootView_, for
      // keyboardLayout.
      return new ConversationBinding((KeyboardDetectorLinearLayout) rootView,
          inputView,
          contentFrame,
          lottieView,
          contentFlipper,
          binding_scrollBinding,
          secondaryFlipper,
          notActiveView,
          rootView_,
          progressBar,
          messageList,
          toolbar,
          binding_headerBinding);
    }

    /**
     * Inflates without attaching, so the returned view is the layout root itself and takes its
     * layout params from parent. When attachToParent is true, it is then added to parent by hand.
     * A null parent with attachToParent true throws from addView.
     */
    public static ConversationBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
      View root = inflater.inflate(InterestLayoutIds.conversationLayout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // Binding runs after any attach, so a missing view throws with the root already added to
      // parent.
      return bind(root);
    }
  }
