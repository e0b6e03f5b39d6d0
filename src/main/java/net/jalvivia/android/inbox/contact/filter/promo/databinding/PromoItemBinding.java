/*
 * Binds a promo item layout, whose root is a ConstraintLayout, to typed fields for its child
 * views. inflate loads PromoLayoutIds.id and hands the new root to bind. bind looks up ten
 * required children by id below that root, in a fixed order. If any child is absent, it throws a
 * NullPointerException naming the first missing id. Only when every lookup succeeds does bind call
 * the constructor. All fields are final, so a binding never changes after it is built.
 */
package net.jalvivia.android.inbox.contact.filter.promo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.contact.filter.promo.PromoIds;
import net.jalvivia.android.inbox.contact.filter.promo.PromoLayoutIds;
import net.jalvivia.android.rounded.avatar.RoundedAvatarLayout;

/**
 * A view binding implementation.
 */
public final class PromoItemBinding implements ViewBinding {

  public final ImageView avatar;

  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns this same instance.
   */
  public final ConstraintLayout root;

  public final ImageView badge;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final TextView title;

  public final TextView subtitle;

  public final ImageView icon;

  /**
   * Assigns fields from the matching arguments without checking them, so code calling this
   * constructor directly gets none of bind's presence checks.
   */
  public PromoItemBinding(ConstraintLayout root, ImageView avatar, RoundedAvatarLayout mainAvatar,
      RoundedAvatarLayout secondaryAvatar, ImageView badge, Button primaryButton,
      Button secondaryButton, TextView title, TextView subtitle, ImageView icon,
      RoundedAvatarLayout trailingAvatar) {
    this.root = root;
    this.avatar = avatar;
    this.badge = badge;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
  }

  /**
   * Returns the field set at construction; for a binding made by bind this is the view that was
   * passed in.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Creates a new instance of this view binding based on the declaring XML elements.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the layout.
   * @param parent
   *     Optional root which View hierarchy will be attached to.
   * @param attachToParent
   *     Whether to attach View hierarchy to the parent root.
   *
   * @return A newly created instance of the view binding.
   */
  public static PromoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // while false keeps the root detached. parent may be null only when attachToParent is false,
    // since it is dereferenced below otherwise.
    View root = inflater.inflate(PromoLayoutIds.id, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the inflated layout. Inflating with attach set to true
      // would return parent instead, and bind would then search for ids under the wrong view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Creates a new instance of this view binding based on the declaring XML elements.
   *
   * @param view Root of the view hierarchy to bind.
   *
   * @return A newly-created instance of the view binding.
   */
  public static PromoItemBinding bind(View view) {
    // Each lookup uses ViewBindings.findChildViewById, which searches the children of view and
    // their descendants but not view itself. Because lookups run in this order, the error names
    // the first absent id.
    int idAvatar = PromoIds.avatar;
    ImageView avatar = ViewBindings.findChildViewById(view, idAvatar);
    if (avatar == null) {
      // The resource name is read only on failure, turning the int id into a readable message
      // before the throw.
      String missingId = view.getResources().getResourceName(idAvatar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    int idMainAvatar = PromoIds.mainAvatar;
    RoundedAvatarLayout mainAvatar = ViewBindings.findChildViewById(view, idMainAvatar);
    if (mainAvatar == null) {
      String missingId = view.getResources().getResourceName(idMainAvatar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    int idSecondaryAvatar = PromoIds.secondaryAvatar;
    RoundedAvatarLayout secondaryAvatar = ViewBindings.findChildViewById(view, idSecondaryAvatar);
    if (secondaryAvatar == null) {
      String missingId = view.getResources().getResourceName(idSecondaryAvatar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    int idBadge = PromoIds.badge;
    ImageView badge = ViewBindings.findChildViewById(view, idBadge);
    if (badge == null) {
      String missingId = view.getResources().getResourceName(idBadge);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    int idPrimaryButton = PromoIds.primaryButton;
    Button primaryButton = ViewBindings.findChildViewById(view, idPrimaryButton);
    if (primaryButton == null) {
      String missingId = view.getResources().getResourceName(idPrimaryButton);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    int idSecondaryButton = PromoIds.secondaryButton;
    Button secondaryButton = ViewBindings.findChildViewById(view, idSecondaryButton);
    if (secondaryButton == null) {
      String missingId = view.getResources().getResourceName(idSecondaryButton);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    int idTitle = PromoIds.title;
    TextView title = ViewBindings.findChildViewById(view, idTitle);
    if (title == null) {
      String missingId = view.getResources().getResourceName(idTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    int idSubtitle = PromoIds.subtitle;
    TextView subtitle = ViewBindings.findChildViewById(view, idSubtitle);
    if (subtitle == null) {
      String missingId = view.getResources().getResourceName(idSubtitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    int idIcon = PromoIds.icon;
    ImageView icon = ViewBindings.findChildViewById(view, idIcon);
    if (icon == null) {
      String missingId = view.getResources().getResourceName(idIcon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Last of the required lookups. Past this point every child has been found, so the binding is
    // built with no nulls from bind.
    int idTrailingAvatar = PromoIds.trailingAvatar;
    RoundedAvatarLayout trailingAvatar = ViewBindings.findChildViewById(view, idTrailingAvatar);
    if (trailingAvatar == null) {
      String missingId = view.getResources().getResourceName(idTrailingAvatar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs after all lookups. A root that is not a ConstraintLayout therefore fails with
    // ClassCastException only once every child has been found.
    return new PromoItemBinding((ConstraintLayout) view,
        avatar,
        mainAvatar,
        secondaryAvatar,
        badge,
        primaryButton,
        secondaryButton,
        title,
        subtitle,
        icon,
        trailingAvatar);
  }
}
