/*
 * Binds a user info card whose root is a CardView, and offers only bind; AccountFlipperBinding
 * calls it with its userInfo child. bind looks up sixteen child views in a fixed order and throws
 * a NullPointerException naming the first absent id. The constructor stores twelve of them plus
 * the root, and two field names differ from the ids their views were found under.
 */
package net.jalvivia.android.settings.account.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.rounded.avatar.RoundedAvatarLayout;
import net.jalvivia.android.settings.account.AccountViewIds;
import net.jalvivia.android.settings.account.view.UserInformationView;

public final class UserInfoBinding implements ViewBinding {
  public final CardView rootView;

  /**
   * Holds the view found under AccountViewIds.ageText: the constructor assigns its ageText
   * parameter here, not its titleText one.
   */
  public final TextView titleText;

  public final UserInformationView ageInfo;

  public final LinearLayout infoContainer;

  /**
   * Holds the view found under AccountViewIds.titleText, which arrives as the constructor's
   * titleText parameter.
   */
  public final TextView subtitleText;

  public final View divider;

  public final TextView locationText;

  public final ImageView avatarImage;

  public final ViewFlipper contentFlipper;

  public final TextView bioText;

  public final UserInformationView heightInfo;

  public final UserInformationView weightInfo;

  public final ImageView photoImage;

  /**
   * Parameters are positional and must match the argument order in bind. bodyText, bodyWeight,
   * relationText and thumbnailContainer are accepted but not kept.
   */
  public UserInfoBinding(CardView rootView, TextView ageText,
      TextView bodyText, TextView bodyWeight,
      UserInformationView ageInfo, LinearLayout infoContainer,
      TextView titleText, View divider, TextView locationText,
      ImageView avatarImage, ViewFlipper contentFlipper,
      TextView bioText, TextView relationText,
      UserInformationView heightInfo, UserInformationView weightInfo,
      RoundedAvatarLayout thumbnailContainer, ImageView photoImage) {
    this.rootView = rootView;
    this.titleText = ageText;
    this.ageInfo = ageInfo;
    this.infoContainer = infoContainer;
    this.subtitleText = titleText;
    this.divider = divider;
    this.locationText = locationText;
    this.avatarImage = avatarImage;
    this.contentFlipper = contentFlipper;
    this.bioText = bioText;
    this.heightInfo = heightInfo;
    this.weightInfo = weightInfo;
    this.photoImage = photoImage;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The root must be a CardView for the final cast, and every lookup must succeed, including those
   * whose views are not stored.
   */
  public static UserInfoBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = AccountViewIds.ageText;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = AccountViewIds.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = AccountViewIds.bodyWeight;
      TextView bodyWeight = ViewBindings.findChildViewById(rootView, id);
      if (bodyWeight == null) {
        break missingId;
      }

      id = AccountViewIds.ageInfo;
      UserInformationView ageInfo = ViewBindings.findChildViewById(rootView, id);
      if (ageInfo == null) {
        break missingId;
      }

      id = AccountViewIds.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = AccountViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AccountViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AccountViewIds.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = AccountViewIds.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = AccountViewIds.contentFlipper;
      ViewFlipper contentFlipper = ViewBindings.findChildViewById(rootView, id);
      if (contentFlipper == null) {
        break missingId;
      }

      id = AccountViewIds.bioText;
      TextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = AccountViewIds.relationText;
      TextView relationText = ViewBindings.findChildViewById(rootView, id);
      if (relationText == null) {
        break missingId;
      }

      id = AccountViewIds.heightInfo;
      UserInformationView heightInfo = ViewBindings.findChildViewById(rootView, id);
      if (heightInfo == null) {
        break missingId;
      }

      id = AccountViewIds.weightInfo;
      UserInformationView weightInfo = ViewBindings.findChildViewById(rootView, id);
      if (weightInfo == null) {
        break missingId;
      }

      id = AccountViewIds.thumbnailContainer;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException here rather than reaching the missing-id error.
      RoundedAvatarLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = AccountViewIds.photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      // This argument order, together with the constructor's assignments, places ageText in the
      // titleText field and titleText in subtitleText.
      return new UserInfoBinding((CardView) rootView, ageText, bodyText, bodyWeight, ageInfo,
          infoContainer, titleText, divider, locationText, avatarImage, contentFlipper, bioText,
          relationText, heightInfo, weightInfo, thumbnailContainer, photoImage);
    }
    // Only reached through a break, so id is the first lookup that came back null. If ageInfo is
    // missing, the three earlier lookups succeeded and the message names ageInfo's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
