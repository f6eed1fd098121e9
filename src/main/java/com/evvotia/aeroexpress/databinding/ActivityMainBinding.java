/*
 * Holds typed references to twelve views found by id in the activity_main layout, plus its
 * ConstraintLayout root, which is exposed both through getRoot and as the container field. Both
 * inflate overloads build the view tree from the layout resource, optionally add it to a parent,
 * and hand it to bind. bind resolves each required id in turn and calls the private constructor
 * only after every lookup has succeeded. A missing id aborts with a NullPointerException naming
 * that resource. All fields are final and set once, so a binding stays tied to the one view tree
 * it was built from.
 */
package com.evvotia.aeroexpress.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an instance exists.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the same object is also stored in container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 aeroPager;

  @NonNull
  public final TabLayout aeroTabs;

  /**
   * Same object as rootView: bind casts the root for this field instead of looking up a child by
   * id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout flAeroTabs;

  @NonNull
  public final AppCompatImageView ivAero;

  @NonNull
  public final AppCompatImageView ivTrains;

  @NonNull
  public final LinearLayout llAero;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llTrains;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAero;

  @NonNull
  public final TextView tvTrains;

  /**
   * Private so that bind's checks always run before an instance exists; it only stores the
   * references it is given.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 aeroPager,
      @NonNull TabLayout aeroTabs, @NonNull ConstraintLayout container,
      @NonNull FrameLayout flAeroTabs, @NonNull AppCompatImageView ivAero,
      @NonNull AppCompatImageView ivTrains, @NonNull LinearLayout llAero,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llTrains, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView tvAero, @NonNull TextView tvTrains) {
    this.rootView = rootView;
    this.aeroPager = aeroPager;
    this.aeroTabs = aeroTabs;
    this.container = container;
    this.flAeroTabs = flAeroTabs;
    this.ivAero = ivAero;
    this.ivTrains = ivTrains;
    this.llAero = llAero;
    this.llButtons = llButtons;
    this.llTrains = llTrains;
    this.title = title;
    this.toolbar = toolbar;
    this.tvAero = tvAero;
    this.tvTrains = tvTrains;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not turned into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false and attachment is done by addView below, so a given
    // parent only supplies layout params for the root.
    View root = inflater.inflate(com.evvotia.aeroexpress.AppResources.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id whose lookup
    // returned null.
    missingId: {
      id = com.evvotia.aeroexpress.AppResources.id.aeroPager;
      ViewPager2 aeroPager = ViewBindings.findChildViewById(rootView, id);
      if (aeroPager == null) {
        break missingId;
      }

      id = com.evvotia.aeroexpress.AppResources.id.aeroTabs;
      TabLayout aeroTabs = ViewBindings.findChildViewById(rootView, id);
      if (aeroTabs == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast. If the layout's root is not a ConstraintLayout,
      // this throws ClassCastException before the remaining checks run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = com.evvotia.aeroexpress.AppResources.id.flAeroTabs;
      FrameLayout flAeroTabs = ViewBindings.findChildViewById(rootView, id);
      if (flAeroTabs == null) {
        break missingId;
      }

      id = com.evvotia.aeroexpress.AppResources.id.ivAero;
      AppCompatImageView ivAero = ViewBindings.findChildViewById(rootView, id);
      if (ivAero == null) {
        break missingId;
      }

      id = com.evvotia.aeroexpress.AppResources.id.ivTrains;
      AppCompatImageView ivTrains = ViewBindings.findChildViewById(rootView, id);
      if (ivTrains == null) {
        break missingId;
      }

      id = com.evvotia.aeroexpress.AppResources.id.llAero;
      LinearLayout llAero = ViewBindings.findChildViewById(rootView, id);
      if (llAero == null) {
        break missingId;
      }

      id = com.evvotia.aeroexpress.AppResources.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = com.evvotia.aeroexpress.AppResources.id.llTrains;
      LinearLayout llTrains = ViewBindings.findChildViewById(rootView, id);
      if (llTrains == null) {
        break missingId;
      }

      id = com.evvotia.aeroexpress.AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.evvotia.aeroexpress.AppResources.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.evvotia.aeroexpress.AppResources.id.tvAero;
      TextView tvAero = ViewBindings.findChildViewById(rootView, id);
      if (tvAero == null) {
        break missingId;
      }

      id = com.evvotia.aeroexpress.AppResources.id.tvTrains;
      TextView tvTrains = ViewBindings.findChildViewById(rootView, id);
      if (tvTrains == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root is cast again for rootView and is
      // the same object as container.
      return new ActivityMainBinding((ConstraintLayout) rootView, aeroPager, aeroTabs, container,
          flAeroTabs, ivAero, ivTrains, llAero, llButtons, llTrains, title, toolbar, tvAero,
          tvTrains);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, e.g.
    // one ending in id/toolbar when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never partly built: either every field is set or this exception propagates.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
