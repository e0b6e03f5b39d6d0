/*
 * Binds the full profile header layout to typed fields. bind walks thirteen required children
 * under a root view in a fixed order: the image views, the badge view, the container, the
 * dividers, the texts and finally the vaccine status view. It throws on the first one it cannot
 * find. inflate differs from the other bindings here: it inflates the layout straight into a
 * required parent and then binds from that parent, so the parent becomes the binding's root.
 */
package net.jalvivia.android.common.profile.full.header.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import net.jalvivia.android.common.profile.full.header.HeaderIds;
import net.jalvivia.android.common.profile.full.header.HeaderLayoutId;
import net.jalvivia.android.common.profile.vaccine.status.view.VaccineStatusView;
import net.jalvivia.android.gentlemanbadge.view.GentlemanBadgeView;

/**
 * View binding for the full profile header layout.
 */
public final class HeaderBinding implements ViewBinding {
  /** Root view */
  @androidx.annotation.NonNull
  public final View root;

  /** First header image */
  @androidx.annotation.NonNull
  public final ImageView firstImage;

  /** Second header image */
  @androidx.annotation.NonNull
  public final ImageView secondImage;

  /** Third header image */
  @androidx.annotation.NonNull
  public final ImageView thirdImage;

  /** Fourth header image */
  @androidx.annotation.NonNull
  public final ImageView fourthImage;

  /** Container */
  @androidx.annotation.NonNull
  public final ConstraintLayout container;

  /** First divider */
  @androidx.annotation.NonNull
  public final View firstDivider;

  /** Second divider */
  @androidx.annotation.NonNull
  public final View secondDivider;

  /** Fifth header image */
  @androidx.annotation.NonNull
  public final ImageView fifthImage;

  /** Sixth header image */
  @androidx.annotation.NonNull
  public final ImageView sixthImage;

  /** Title text */
  @androidx.annotation.NonNull
  public final TextView titleText;

  /** Subtitle text */
  @androidx.annotation.NonNull
  public final TextView subtitleText;

  /** Vaccine status view */
  @androidx.annotation.NonNull
  public final VaccineStatusView vaccineStatus;

  /**
   * Takes views in the order bind finds them. The root is typed as a plain View because it is
   * whatever view bind was given; through inflate, that is the parent ViewGroup.
   */
  public HeaderBinding(
      @androidx.annotation.NonNull View root,
      @androidx.annotation.NonNull ImageView firstImage,
      @androidx.annotation.NonNull ImageView secondImage,
      @androidx.annotation.NonNull ImageView thirdImage,
      @androidx.annotation.NonNull GentlemanBadgeView gentlemanBadge,
      @androidx.annotation.NonNull ImageView fourthImage,
      @androidx.annotation.NonNull ConstraintLayout container,
      @androidx.annotation.NonNull View firstDivider,
      @androidx.annotation.NonNull View secondDivider,
      @androidx.annotation.NonNull ImageView fifthImage,
      @androidx.annotation.NonNull ImageView sixthImage,
      @androidx.annotation.NonNull TextView titleText,
      @androidx.annotation.NonNull TextView subtitleText,
      @androidx.annotation.NonNull VaccineStatusView vaccineStatus
  ) {
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.container = container;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.vaccineStatus = vaccineStatus;
  }

  @androidx.annotation.NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static HeaderBinding bind(
      @androidx.annotation.NonNull View rootView
  ) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id set to the view just tried. For
    // example, if the title text is absent, all ten earlier lookups have succeeded, id equals
    // HeaderIds.titleText, and the message after the block names that view.
    missingId: {
      id = HeaderIds.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = HeaderIds.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = HeaderIds.thirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = HeaderIds.gentlemanBadge;
      GentlemanBadgeView gentlemanBadge = ViewBindings.findChildViewById(rootView, id);
      if (gentlemanBadge == null) {
        break missingId;
      }

      id = HeaderIds.fourthImage;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = HeaderIds.container;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with the right id but another class throws ClassCastException here rather than
      // breaking out.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = HeaderIds.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = HeaderIds.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = HeaderIds.fifthImage;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = HeaderIds.sixthImage;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = HeaderIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = HeaderIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = HeaderIds.vaccineStatus;
      VaccineStatusView vaccineStatus = ViewBindings.findChildViewById(rootView, id);
      if (vaccineStatus == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. rootView is passed without a cast,
      // matching the View-typed root field.
      return new HeaderBinding(rootView, firstImage, secondImage, thirdImage, gentlemanBadge, fourthImage, container, firstDivider, secondDivider, fifthImage, sixthImage, titleText, subtitleText, vaccineStatus);
    }
    // Turns the last attempted id into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static HeaderBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.NonNull ViewGroup parent
  ) {
    // A null parent throws a NullPointerException with the message "parent" before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated views to parent at once.
    // The returned view is ignored because binding works from parent.
    inflater.inflate(HeaderLayoutId.headerLayout, parent);
    // Lookups run under parent, so they search every child parent holds, including any it had
    // before. The root field of the result is parent itself.
    return bind(parent);
  }
}
