/*
 * Holds typed references to the views of the fragment_support layout so callers avoid repeated
 * lookups. inflate builds the layout and hands its root to bind. bind looks up twelve child views
 * in a fixed order and either returns a binding holding all of them or throws an exception naming
 * the first one that is absent. The fields are final and set once in the private constructor, so
 * every instance comes from bind.
 */
package com.evvotia.aeroexpress.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvotia.aeroexpress.AppResources;

public final class FragmentSupportBinding {
  /**
   * The inflated layout root; it is kept private and exposed through getRoot and getRootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final TextView contactsPhoneDescription;

  @NonNull
  public final ImageView ivArrowMail;

  @NonNull
  public final ImageView ivArrowPhone;

  @NonNull
  public final ImageView ivMail;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout llSupport;

  @NonNull
  public final TextView tvContacts;

  @NonNull
  public final TextView tvContactsCaption;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Only bind calls this, after it has checked that none of the looked-up views is null.
   */
  private FragmentSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmail, @NonNull ConstraintLayout clPhone,
      @NonNull TextView contactsPhoneDescription, @NonNull ImageView ivArrowMail,
      @NonNull ImageView ivArrowPhone, @NonNull ImageView ivMail, @NonNull ImageView ivPhone,
      @NonNull LinearLayout llSupport, @NonNull TextView tvContacts,
      @NonNull TextView tvContactsCaption, @NonNull TextView tvMail,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.clEmail = clEmail;
    this.clPhone = clPhone;
    this.contactsPhoneDescription = contactsPhoneDescription;
    this.ivArrowMail = ivArrowMail;
    this.ivArrowPhone = ivArrowPhone;
    this.ivMail = ivMail;
    this.ivPhone = ivPhone;
    this.llSupport = llSupport;
    this.tvContacts = tvContacts;
    this.tvContactsCaption = tvContactsCaption;
    this.tvMail = tvMail;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  /**
   * Returns the same root as getRootLayout, typed as a plain View for callers that only need to
   * add or attach it.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params apply to the root, but attaching is always
    // left to the next step; attachToParent true with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(AppResources.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by id in the order below; the checks short-circuit, so when several views
   * are absent only the first one in that order is reported.
   */
  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Each null check breaks out of this labeled block, which skips the return and falls through
    // to the error path with id still set to the missing view.
    missingId: {
      id = AppResources.id.clEmail;
      ConstraintLayout clEmail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEmail == null) {
        break missingId;
      }

      id = AppResources.id.clPhone;
      ConstraintLayout clPhone = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = AppResources.id.contacts_phone_description;
      TextView contactsPhoneDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactsPhoneDescription == null) {
        break missingId;
      }

      id = AppResources.id.ivArrowMail;
      ImageView ivArrowMail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMail == null) {
        break missingId;
      }

      id = AppResources.id.ivArrowPhone;
      ImageView ivArrowPhone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrowPhone == null) {
        break missingId;
      }

      id = AppResources.id.ivMail;
      ImageView ivMail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMail == null) {
        break missingId;
      }

      id = AppResources.id.ivPhone;
      ImageView ivPhone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = AppResources.id.llSupport;
      LinearLayout llSupport = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSupport == null) {
        break missingId;
      }

      id = AppResources.id.tvContacts;
      TextView tvContacts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContacts == null) {
        break missingId;
      }

      id = AppResources.id.tvContactsCaption;
      TextView tvContactsCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContactsCaption == null) {
        break missingId;
      }

      id = AppResources.id.tvMail;
      TextView tvMail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = AppResources.id.tvPhoneNumber;
      TextView tvPhoneNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentSupportBinding((ConstraintLayout) rootView, clEmail, clPhone,
          contactsPhoneDescription, ivArrowMail, ivArrowPhone, ivMail, ivPhone, llSupport,
          tvContacts, tvContactsCaption, tvMail, tvPhoneNumber);
    }
    // getResourceName turns the numeric id into its resource name, so a missing clPhone is
    // reported by a name ending in id/clPhone rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
